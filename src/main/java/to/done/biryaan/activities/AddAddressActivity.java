/*
 * Screen with one address field and a save button. Saving a non-blank address stores it in the
 * database under the cart user's id, returns it to the caller as the "address" extra with
 * RESULT_OK, and closes the screen.
 */
package to.done.biryaan.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import to.done.biryaan.DoneApp;
import to.done.biryaan.R;
import to.done.lib.cart.Cart;

/**
 * Saves one new address for the cart's user and hands it back as the "address" extra.
 */
public class AddAddressActivity extends AppBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        final EditText etAddress = ButterKnife.findById(this, R.id.et_address);
        ButterKnife.findById(this, R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means an address of only spaces counts as empty, so it is refused
                // with an error on the field and the screen stays open.
                String address = etAddress.getText().toString().trim();
                if (address.isEmpty()) {
                    etAddress.setError("Please enter the address");
                    return;
                }
                ((DoneApp) getApplication()).getDbManager().addAddress(Cart.getInstance().getUser().getId(), address);
                setResult(RESULT_OK, new Intent().putExtra("address", address));
                finish();
            }
        });
    }
}
