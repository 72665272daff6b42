/*
 * Sign-up screen. On a tap, name, email and mobile must each be non-blank, and the mobile must not
 * already belong to an account. A User is then built from the trimmed fields, inserted, given its
 * new row id and logged in through LoginActivity.logIn, which needs the incoming intent's
 * class_name extra.
 */
package to.done.biryaan.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import to.done.biryaan.DoneApp;
import to.done.biryaan.R;
import to.done.lib.database.DBManager;
import to.done.lib.database.entities.user.User;

/**
 * Makes an account from a name, email and mobile number, then logs it in.
 */
public class SignUpActivity extends AppBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        final EditText etName = ButterKnife.findById(this, R.id.et_name);
        final EditText etEmail = ButterKnife.findById(this, R.id.et_email);
        final EditText etMobile = ButterKnife.findById(this, R.id.et_mobile);
        ButterKnife.findById(this, R.id.btn_sign_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are checked in order and only the first blank one gets the error; for
                // example, a blank email with the name filled marks only the email.
                for (EditText field : new EditText[]{etName, etEmail, etMobile}) {
                    if (field.getText().toString().trim().isEmpty()) {
                        field.setError("Required");
                        return;
                    }
                }
                DBManager dbManager = ((DoneApp) getApplication()).getDbManager();
                String mobile = etMobile.getText().toString().trim();
                // This check comes before the insert because the phone column is UNIQUE and
                // addUser uses insertOrThrow, which throws on a duplicate.
                if (dbManager.getUserByPhone(mobile) != null) {
                    etMobile.setError("This mobile already has an account");
                    return;
                }
                User user = new User();
                user.setName(etName.getText().toString().trim());
                user.setPrimaryEmail(etEmail.getText().toString().trim());
                user.setPrimaryPhone(mobile);
                // The row id from the insert is put back on the user so that logIn stores the real
                // id.
                user.setId(dbManager.addUser(user));
                LoginActivity.logIn(SignUpActivity.this, user);
            }
        });
    }
}
