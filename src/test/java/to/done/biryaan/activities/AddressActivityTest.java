/*
 * Robolectric tests of the address flow. A user faked as logged in through preferences (id 7,
 * Asha) is greeted and sees saved addresses, can add one through AddAddressActivity, and can pick
 * one into the Cart. A logged-out start shows a prompt that leads to login or sign-up, and those
 * screens refuse bad input. Helpers start activities and idle the main looper, type into fields
 * and click, and follow the intent a finished screen started into the next AddressActivity.
 */
package to.done.biryaan.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.ListView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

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
        // The address is stored before the screen starts so the list loads it; 7 matches the
        // user_id that startLoggedIn puts into preferences.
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
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_add_address, 0);
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AddAddressActivity.class.getName(), intent.getComponent().getClassName());
        // AddressActivity marks the add request with is_new_address set to true.
        assertTrue(intent.getBooleanExtra("is_new_address", false));
        AddAddressActivity add = start(AddAddressActivity.class, intent);
        // An empty submit leaves an error on the field and keeps the screen open.
        assertRefused(submit(add, R.id.btn_save), R.id.et_address);

        submit(add, R.id.btn_save, R.id.et_address, "2 Sea Face");
        assertTrue(add.isFinishing());
        // Delivers AddAddressActivity's result code and intent to the address screen, which then
        // lists "2 Sea Face" first.
        shadowOf(activity).receiveResult(intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        assertEquals("2 Sea Face", list(activity).getItemAtPosition(0));
        // A fresh start reads the database, which shows that the address was stored and not only
        // added to the old list.
        assertEquals("2 Sea Face", list(startLoggedIn()).getItemAtPosition(0));
    }

    @Test
    public void tappedAddressGoesToTheCartAndCloses() {
        app.getDbManager().addAddress(7, "1 Hill Road");
        AddressActivity activity = startLoggedIn();
        shadowOf(list(activity)).performItemClick(0);
        // Cart is one shared instance, so the chosen address can be read here without any
        // reference to the screen.
        assertEquals("1 Hill Road", Cart.getInstance().getAddress());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void promptOpensLoginOrSignUpAfterAWhileWithOrWithoutExtrasAndSkipCloses() {
        // Starting with no intent, and again with an outlet_id extra, must both give a class_name
        // pointing back to AddressActivity; any extra the start carried passes on, e.g. outlet_id
        // 5.
        Intent login = tapInPrompt(null, R.id.tv_login);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("to.done.biryaan.activities.AddressActivity", login.getStringExtra("class_name"));
        Intent signUp = tapInPrompt(new Intent().putExtra("outlet_id", 5L), R.id.tv_sign_up);
        assertEquals(SignUpActivity.class.getName(), signUp.getComponent().getClassName());
        assertEquals("to.done.biryaan.activities.AddressActivity", signUp.getStringExtra("class_name"));
        assertEquals(5L, signUp.getLongExtra("outlet_id", 0));
        // Skip for now finishes the screen without starting anything, so the started intent is
        // null.
        assertNull(tapInPrompt(null, R.id.tv_skip_for_now));
    }

    @Test
    public void signedUpUserIsGreetedWithAnEmptyList() {
        // Sign-up logs the new user in, so the next AddressActivity greets by the typed name and
        // lists nothing for the new id.
        AddressActivity address = openedAddress(signUp("9800000001"));
        assertEquals("Hi Ravi", address.getSupportActionBar().getSubtitle());
        assertEquals(0, list(address).getCount());
    }

    @Test
    public void loggedInUserIsGreeted() {
        signUp("9800000001");
        // Clearing the preferences logs the user out while the account stays in the database, so
        // only the login path can bring the name back.
        SharedPreferencesManager.getSharedPreferences(app).edit().clear().apply();
        assertEquals("Hi Ravi", openedAddress(logIn("9800000001")).getSupportActionBar().getSubtitle());
    }

    @Test
    public void emptyFieldTakenMobileAndUnknownMobileAreRefused() {
        // Email is left blank while name and mobile are filled, so only the email field gets the
        // error.
        assertRefused(submit(start(SignUpActivity.class, null), R.id.btn_sign_up,
                R.id.et_name, "Ravi", R.id.et_mobile, "9800000001"), R.id.et_email);
        signUp("9800000001");
        // With the same mobile used twice, the second sign-up is refused on the mobile field.
        assertRefused(signUp("9800000001"), R.id.et_mobile);
        // A number that was never signed up has no account.
        assertRefused(logIn("9800000002"), R.id.et_mobile);
    }

    /**
     * Taps a view of the logged-out prompt, which back leaves open; returns what starts 500 ms on.
     */
    private static Intent tapInPrompt(Intent intent, int viewId) {
        AddressActivity activity = start(AddressActivity.class, intent);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(viewId).performClick();
        // The screen finishes at the tap, before the next screen starts.
        assertTrue(activity.isFinishing());
        // The next screen starts only after a delay, so the looper runs for 500 ms before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * fromPrompt supplies the class_name extra that logIn needs to open AddressActivity
     * afterwards.
     */
    private static Activity signUp(String mobile) {
        return submit(start(SignUpActivity.class, fromPrompt()), R.id.btn_sign_up,
                R.id.et_name, "Ravi", R.id.et_email, "ravi@example.com", R.id.et_mobile, mobile);
    }

    private static Activity logIn(String mobile) {
        return submit(start(LoginActivity.class, fromPrompt()), R.id.btn_login, R.id.et_mobile, mobile);
    }

    /**
     * Types each text into the field whose id precedes it, then clicks the button.
     */
    private static Activity submit(Activity activity, int buttonId, Object... idsAndTexts) {
        // Arguments come in pairs of field id then text, e.g. (R.id.et_mobile, "9800000001").
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            ((EditText) activity.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
        }
        activity.findViewById(buttonId).performClick();
        return activity;
    }

    /**
     * Refused means there is an error on the given field and the screen is still open.
     */
    private static void assertRefused(Activity activity, int fieldId) {
        assertNotNull(((EditText) activity.findViewById(fieldId)).getError());
        assertFalse(activity.isFinishing());
    }

    private static Intent fromPrompt() {
        return new Intent().putExtra("class_name", AddressActivity.class.getName());
    }

    private static AddressActivity openedAddress(Activity from) {
        // A successful login or sign-up finishes its screen; the intent it started is then built
        // into a real AddressActivity.
        assertTrue(from.isFinishing());
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(AddressActivity.class.getName(), intent.getComponent().getClassName());
        return start(AddressActivity.class, intent);
    }

    private AddressActivity startLoggedIn() {
        // Fakes a login only through preferences: user id 7 and the name Asha, with no user row in
        // the database.
        SharedPreferencesManager.getSharedPreferences(app).edit().putBoolean("is_login", true)
                .putLong("user_id", 7).putString("prefs_user_name", "Asha").apply();
        return start(AddressActivity.class, null);
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup drives create, start and resume; the idle then runs work posted within 100 ms.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    private static ListView list(Activity activity) {
        // ListFragment lists use the platform id android.R.id.list.
        return activity.findViewById(android.R.id.list);
    }
}
