/*
 * Login screen: the trimmed mobile number is looked up in the database, and an unknown number puts
 * an error on the field. A match goes through logIn, which sign-up also uses. logIn saves the user
 * into the default preferences, then restarts the caller's intent aimed at the activity named by
 * its class_name extra, and finishes the current screen.
 */
package to.done.biryaan.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import to.done.biryaan.DoneApp;
import to.done.biryaan.R;
import to.done.lib.database.entities.user.User;
import to.done.lib.network.utils.SharedPreferencesManager;

/**
 * Logs in the user whose account has the given mobile number.
 */
public class LoginActivity extends AppBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        final EditText etMobile = ButterKnife.findById(this, R.id.et_mobile);
        ButterKnife.findById(this, R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exact match with the stored phone text counts; the entered number is
                // trimmed but otherwise used as typed.
                User user = ((DoneApp) getApplication()).getDbManager()
                        .getUserByPhone(etMobile.getText().toString().trim());
                if (user == null) {
                    etMobile.setError("No account with this mobile");
                    return;
                }
                logIn(LoginActivity.this, user);
            }
        });
    }

    /**
     * Stores the user where AddressActivity reads it, then opens class_name with the same extras.
     */
    static void logIn(Activity activity, User user) {
        // apply() writes to disk in the background but updates the in-memory preferences at once,
        // so the next screen already reads the new login.
        SharedPreferencesManager.getSharedPreferences(activity).edit()
                .putBoolean("is_login", true)
                .putLong("user_id", user.getId())
                .putString("prefs_user_name", user.getName())
                .putString("prefs_user_email", user.getPrimaryEmail())
                .putString("last_used_mobile", user.getPrimaryPhone())
                .apply();
        // Copying the current intent carries all its extras, such as outlet_id, over to the next
        // screen; the class_name extra must be present.
        Intent intent = new Intent(activity.getIntent());
        activity.startActivity(intent.setClassName(activity, intent.getStringExtra("class_name")));
        activity.finish();
    }
}
