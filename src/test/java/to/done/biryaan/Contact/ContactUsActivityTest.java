/*
 * Robolectric test of ContactUsActivity. It checks that the toolbar colour is transparent and that
 * the list shows one row per entry of the phone_number array. It also checks that a tap starts a
 * call only once CALL_PHONE is granted and that the back arrow finishes the screen. clickBackArrow
 * is shared with AddressActivityTest.
 */
package to.done.biryaan.Contact;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.widget.ImageButton;
import android.widget.ListView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import to.done.biryaan.R;

@RunWith(RobolectricTestRunner.class)
public class ContactUsActivityTest {

    @Test
    public void listsEachPlaceCallsOnlyWithPermissionAndClosesOnBack() {
        ContactUsActivity activity = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // A colour value of 0 is fully transparent.
        assertEquals(0, ((ColorDrawable) toolbar.getBackground()).getColor());
        ListView list = activity.findViewById(R.id.lv_contact);
        String[] numbers = activity.getResources().getStringArray(R.array.phone_number);
        // getChildCount counts only laid-out rows, so this holds only while every number fits on
        // screen.
        assertEquals(numbers.length, list.getChildCount());

        shadowOf(list).performItemClick(1);
        // Without the permission, the first tap starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        shadowOf(list).performItemClick(1);
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // Position 1 maps to numbers[1], the second entry of the array.
        assertEquals("tel:" + numbers[1], call.getDataString());

        clickBackArrow(toolbar);
        assertTrue(activity.isFinishing());
    }

    /**
     * Clicks every ImageButton among the toolbar's direct children, and the navigation button is
     * one of them.
     */
    public static void clickBackArrow(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
    }
}
