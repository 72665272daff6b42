package to.done.biryaan.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import to.done.biryaan.Contact.ContactUsActivityTest;
import to.done.biryaan.DoneApp;
import to.done.biryaan.R;
import to.done.lib.cart.Cart;
import to.done.lib.network.utils.SharedPreferencesManager;

@RunWith(RobolectricTestRunner.class)
public class AddressActivityTest {
    private final DoneApp app = (DoneApp) RuntimeEnvironment.getApplication();

    @Test
    public void showsTheUsersSavedAddressesAndGreetsAndClosesOnBack() {
        app.getDbManager().addAddress(7, "1 Hill Road");
        AddressActivity activity = startLoggedIn();
        assertEquals("Address Details", activity.getSupportActionBar().getTitle());
        assertEquals("Hi Asha", activity.getSupportActionBar().getSubtitle());
        assertEquals("1 Hill Road", list(activity).getItemAtPosition(0));
        ContactUsActivityTest.clickBackArrow((Toolbar) activity.findViewById(R.id.toolbar));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void addedAddressIsListedAndKeptAndAnEmptyOneIsRefused() {
        AddressActivity activity = startLoggedIn();
        ArrayList<View> items = new ArrayList<>();
        activity.findViewById(R.id.toolbar).findViewsWithText(items, "Add Address", View.FIND_VIEWS_WITH_TEXT);
        items.get(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AddAddressActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("is_new_address", false));
        AddAddressActivity add = start(AddAddressActivity.class, intent);
        EditText etAddress = add.findViewById(R.id.et_address);
        add.findViewById(R.id.btn_save).performClick();
        assertNotNull(etAddress.getError());
        assertFalse(add.isFinishing());

        etAddress.setText("2 Sea Face");
        add.findViewById(R.id.btn_save).performClick();
        assertTrue(add.isFinishing());
        shadowOf(activity).receiveResult(intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        assertEquals("2 Sea Face", list(activity).getItemAtPosition(0));
        assertEquals("2 Sea Face", list(startLoggedIn()).getItemAtPosition(0));
    }

    @Test
    public void tappedAddressGoesToTheCartAndCloses() {
        app.getDbManager().addAddress(7, "1 Hill Road");
        AddressActivity activity = startLoggedIn();
        shadowOf(list(activity)).performItemClick(0);
        assertEquals("1 Hill Road", Cart.getInstance().getAddress());
        assertTrue(activity.isFinishing());
    }

    private AddressActivity startLoggedIn() {
        SharedPreferencesManager.getSharedPreferences(app).edit().putBoolean("is_login", true)
                .putLong("user_id", 7).putString("prefs_user_name", "Asha").apply();
        return start(AddressActivity.class, null);
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    private static ListView list(Activity activity) {
        return activity.findViewById(android.R.id.list);
    }
}
