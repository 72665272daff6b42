/*
 * Shows the address step for an outlet. onCreate reads the outlet name and id from the launching
 * intent and then takes one of three paths. With login disabled in resources it uses the cart's
 * user; with a saved login it rebuilds the user from shared preferences and stores it in the cart;
 * otherwise it shows a login, sign-up or skip dialog. The first two paths place an AddressFragment
 * that receives the same extras. The menu's add action opens AddAddressActivity, and its result is
 * handed back to that fragment.
 */
package to.done.biryaan.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import to.done.biryaan.DoneApp;
import to.done.biryaan.R;
import to.done.biryaan.personaldetails.AddressFragment;
import to.done.lib.cart.Cart;
import to.done.lib.database.DBManager;
import to.done.lib.database.entities.user.User;
import to.done.lib.network.RequestService;
import to.done.lib.network.utils.SharedPreferencesManager;
import to.done.lib.ui.FontTextView;
import to.done.lib.utils.Toolbox;

public class AddressActivity extends AppBaseActivity {
    private final String TAG = this.getClass().getSimpleName();
    private Context context;
    private Cart cart;
    private User user;
    private String greeting;

    private Bundle bdl;
    private SharedPreferences sharedPreferences;
    private DBManager dbManager;
    private RequestService requestService;
    private AddressFragment frag;
    private AlertDialog dialog;
    private boolean isLogin;

    private Menu menu;
    private long outletId;
    private String outletName;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_address);
        ButterKnife.bind(this);
        setAppActionBar(toolbar);
        toolbar.getWrapper().getContext().setTheme(R.style.AppTheme_Toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        sharedPreferences = SharedPreferencesManager.getSharedPreferences(this);
        // An absent "is_login" preference counts as not logged in.
        isLogin = sharedPreferences.getBoolean("is_login", false);
        requestService = ((DoneApp) context.getApplicationContext()).getRequestService();
        dbManager = ((DoneApp) context.getApplicationContext()).getDbManager();
        cart = Cart.getInstance();
        // Extras are null when the activity starts without any. In that case outletId stays 0,
        // outletName stays null, and callFragment passes null arguments.
        bdl = getIntent().getExtras();
        if (bdl != null) {
            outletName = bdl.getString("outlet_name");
            outletId = bdl.getLong("outlet_id");
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The resource flag is checked first, so when login is disabled the saved login state is
        // never read.
        if(!getResources().getBoolean(R.bool.enable_login)){
            user  = cart.getUser();
            callFragment();
        }else if (isLogin) {
            user = new User();
            // When the preferences lack these keys, the id falls back to -1 and the name, email
            // and phone fall back to null.
            user.setId(sharedPreferences.getLong("user_id", -1));
            user.setName(sharedPreferences.getString("prefs_user_name", null));
            user.setPrimaryEmail(sharedPreferences.getString("prefs_user_email", null));
            user.setPrimaryPhone(sharedPreferences.getString("last_used_mobile", null));
            // Storing the rebuilt user in the Cart singleton lets any code that reads
            // Cart.getInstance() see it.
            cart.setUser(user);
            callFragment();
        } else
            checkLogin();
    }

    /**
     * replace swaps whatever is in the container for a new fragment tagged "address_details", so a
     * second call leaves only one fragment. Its arguments are the activity's extras bundle, which
     * may be null.
     */
    private void callFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        frag = new AddressFragment();
        frag.setArguments(bdl);
        ft.replace(R.id.container, frag, "address_details");
        ft.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Built when the delayed task runs, after onCreate has chosen the user. A user
                // named Asha gives "Hi Asha", and a null user gives "Hi ".
                greeting = "Hi " + (user == null ? "" : user.getName());
                Toolbox.changeActionBarTitle(context, getResources().getString(R.string.address_details), greeting);
                Toolbox.changeActionBarButton(context, 2);
                Toolbox.actionBarBackgroundColor(context, R.color.transparent, 0);
                getAppActionBar().setDisplayHomeAsUpEnabled(true);
                getAppActionBar().setDisplayShowHomeEnabled(true);
            }
        }, 100);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Kept so getMenu can hand it out. It stays null until this callback has run.
        this.menu = menu;
        getMenuInflater().inflate(R.menu.menu_address, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the add-address item is handled here, and every item still goes on to the default
        // handling.
        if (item.getItemId() == R.id.action_add_address) {
            addAddress();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish after the default back handling ends this activity on every back press, including
        // from the toolbar arrow.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded with its request code, whatever the result code. frag must
        // already have been set by callFragment.
        frag.addAddressToList(requestCode, data);
    }

    public Menu getMenu() {
        return menu;
    }

    /**
     * Sends outlet_id and is_new_address=true under request code 1, and onActivityResult forwards
     * that code to the fragment. The new screen enters from the bottom while this one stays in
     * place.
     */
    public void addAddress() {
        Bundle bundle = new Bundle();
        bundle.putLong("outlet_id", outletId);
        bundle.putBoolean("is_new_address", true);
        Intent intent = new Intent(this, AddAddressActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1);
        overridePendingTransition(R.anim.bottom_to_top_enter, R.anim.no_exit);
    }

    public void checkLogin() {
        // A bundle is created when there were no extras, so the login and sign-up buttons can add
        // class_name to it.
        if (bdl == null) bdl = new Bundle();
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppTheme_Dailog);
        View view = LayoutInflater.from(context).inflate(R.layout.dailog_login_signup, null);
        builder.setView(view);
        // The dialog cannot be cancelled, so it closes only through one of its three buttons.
        builder.setCancelable(false);

        FontTextView tvLogin = ButterKnife.findById(view, R.id.tv_login);
        FontTextView tvSignUp = ButterKnife.findById(view, R.id.tv_sign_up);
        FontTextView tvSkip = ButterKnife.findById(view, R.id.tv_skip_for_now);

        dialog = builder.create();

        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddressActivity.this, LoginActivity.class);
                // getClass() here is the listener, which shares the activity's package, and TAG is
                // the activity's simple name. Together they give
                // "to.done.biryaan.activities.AddressActivity".
                bdl.putString("class_name", getClass().getPackage().getName()+"."+TAG);
                intent.putExtras(bdl);
                startActivityDelayed(intent);
                dialog.dismiss();
                // This activity finishes at once, while the delayed runnable launches the login
                // screen 500 ms later.
                finish();
            }
        });

        tvSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddressActivity.this, SignUpActivity.class);
                bdl.putString("class_name", getClass().getPackage().getName()+"."+TAG);
                intent.putExtras(bdl);
                startActivityDelayed(intent);
                dialog.dismiss();
                finish();
            }
        });

        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping closes the dialog and leaves the screen without placing the address
                // fragment.
                dialog.dismiss();
                finish();
            }
        });

        dialog.show();
    }
    /**
     * Posts the start 500 ms later on the calling thread's handler and applies a fade transition
     * once the new screen is started.
     */
    private void startActivityDelayed(final Intent intent) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        }, 500);
    }


}
