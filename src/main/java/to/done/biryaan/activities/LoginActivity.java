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
     * Stores the user under the keys that AddressActivity reads, opens the screen named by the
     * class_name extra with this screen's extras, and closes this screen. Sign up uses it too.
     */
    static void logIn(Activity activity, User user) {
        SharedPreferencesManager.getSharedPreferences(activity).edit()
                .putBoolean("is_login", true)
                .putLong("user_id", user.getId())
                .putString("prefs_user_name", user.getName())
                .putString("prefs_user_email", user.getPrimaryEmail())
                .putString("last_used_mobile", user.getPrimaryPhone())
                .apply();
        Bundle extras = activity.getIntent().getExtras();
        Intent intent = new Intent().setClassName(activity, extras.getString("class_name"));
        intent.putExtras(extras);
        activity.startActivity(intent);
        activity.finish();
    }
}
