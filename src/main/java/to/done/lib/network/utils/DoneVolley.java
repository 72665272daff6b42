/*
 * Each init call creates a new Volley request queue and keeps it in a static field, replacing any
 * earlier queue.
 */
package to.done.lib.network.utils;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds the app's one Volley request queue.
 */
public class DoneVolley {
    private static RequestQueue requestQueue;

    public static void init(Context context) {
        requestQueue = Volley.newRequestQueue(context);
    }
}
