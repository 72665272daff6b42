package to.done.biryaan.activities;

import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

/**
 * Base of the app's screens. Each screen brings its own Toolbar as the action bar.
 */
public class AppBaseActivity extends AppCompatActivity {

    public void setAppActionBar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    public ActionBar getAppActionBar() {
        return getSupportActionBar();
    }
}
