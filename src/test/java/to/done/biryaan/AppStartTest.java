package to.done.biryaan;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start: under DoneApp, each launcher activity of the manifest is started as the
 * launcher would, and what its screen shows is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    @SuppressWarnings("unchecked")
    public void startsEachLauncherScreen() throws Exception {
        DoneApp app = (DoneApp) RuntimeEnvironment.getApplication();
        assertNotNull(app.getDbManager());
        assertNotNull(app.getRequestService());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<String> screens = new ArrayList<>();
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(launcher, 0)) {
            Class<Activity> type = (Class<Activity>) Class.forName(info.activityInfo.name);
            Activity activity = Robolectric.buildActivity(type, new Intent(launcher).setClass(app, type)).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            List<String> texts = new ArrayList<>();
            collectTexts(activity.getWindow().getDecorView(), texts);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                collectTexts(dialog.getWindow().getDecorView(), texts);
                dialog.dismiss();
            }
            screens.add(type.getSimpleName() + ": [" + bar.getTitle() + " | " + bar.getSubtitle() + "] " + texts);
            System.out.println(screens.get(screens.size() - 1));
        }
        assertEquals("[ContactUsActivity: [Call For Enquiry | null] [Call For Enquiry, Head Office, 02240001000, "
                + "Bandra, 02240002000, Andheri, 02240003000], AddressActivity: [Address Details | Hi ] "
                + "[Address Details, Add Address, Hi , Login, Sign Up, Skip for now]]", screens.toString());
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
