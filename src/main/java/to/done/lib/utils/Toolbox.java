/*
 * Static helpers that log at debug level and change the support action bar of the activity passed
 * as the context: its title and subtitle, its back arrow, and its background colour with
 * elevation.
 */
package to.done.lib.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

/**
 * Logging and action bar helpers. The context passed in is the activity whose bar is changed.
 */
public class Toolbox {

    public static void LOG(String tag, String message) {
        Log.d(tag, message);
    }

    public static void changeActionBarTitle(Context context, String title, String subtitle) {
        ActionBar actionBar = getActionBar(context);
        actionBar.setTitle(title);
        actionBar.setSubtitle(subtitle);
    }

    /**
     * Mode 2 shows the back arrow.
     */
    public static void changeActionBarButton(Context context, int mode) {
        // Any mode other than 2, such as 0 or 1, hides the arrow.
        getActionBar(context).setDisplayHomeAsUpEnabled(mode == 2);
    }

    public static void actionBarBackgroundColor(Context context, int colorRes, float elevation) {
        ActionBar actionBar = getActionBar(context);
        // colorRes is a colour resource id, which is resolved to a colour value before the
        // drawable is made.
        actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, colorRes)));
        actionBar.setElevation(elevation);
    }

    private static ActionBar getActionBar(Context context) {
        // The cast throws ClassCastException for a context that is not an AppCompatActivity.
        return ((AppCompatActivity) context).getSupportActionBar();
    }
}
