/*
 * Robolectric test that first checks that the application is a DoneApp with a database manager and
 * a request service. It then launches every activity the manifest lists as a launcher for this
 * package. After each start it runs the main looper for 100 ms and records the screen's name, the
 * visible non-empty texts of its window, and those of the latest showing dialog. The whole
 * transcript must equal one expected string, so both the order of screens and the order of texts
 * matter.
 */
package to.done.biryaan;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: under DoneApp, each launcher screen of the manifest opens and prints its texts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsEachLauncherScreen() throws Exception {
        DoneApp app = (DoneApp) RuntimeEnvironment.getApplication();
        assertNotNull(app.getDbManager());
        assertNotNull(app.getRequestService());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        StringBuilder shown = new StringBuilder();
        // Activities are visited in the order the package manager returns them, and the expected
        // string fixes that order: ContactUsActivity, then AddressActivity.
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(launcher, 0)) {
            Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, new Intent(launcher).setClass(app, type)).setup().get();
            // Lets main-thread work posted within 100 ms run, so a dialog it shows is also read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            shown.append(type.getSimpleName()).append(':');
            appendTexts(activity.getWindow().getDecorView(), shown);
            // getLatestDialog can still return a dialog from an earlier screen; dismissing each
            // one here keeps it out of the next screen's line.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                appendTexts(dialog.getWindow().getDecorView(), shown.append(" / dialog:"));
                dialog.dismiss();
            }
            shown.append('\n');
        }
        System.out.print(shown);
        assertEquals("ContactUsActivity: [Call For Enquiry] [Head Office] [02240001000] [Bandra] [02240002000] "
                + "[Andheri] [02240003000]\nAddressActivity: [Address Details] [Add Address] [Hi ] / dialog: "
                + "[Login] [Sign Up] [Skip for now]\n", shown.toString());
    }

    private static void appendTexts(View view, StringBuilder shown) {
        // The walk is depth-first with the parent before its children. Hidden or empty TextViews
        // are skipped, so "Hi " appears with no name when nobody is logged in.
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            shown.append(" [").append(((TextView) view).getText()).append(']');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            appendTexts(((ViewGroup) view).getChildAt(i), shown);
        }
    }
}
