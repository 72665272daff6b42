/*
 * Builds the app-wide services once per process. onCreate starts Crashlytics, then init gets the
 * shared DBManager, sets up DoneVolley and builds a RequestService over that manager. Activities
 * reach these services by casting the application context to DoneApp.
 */
package to.done.biryaan;

import android.app.Application;

import com.crashlytics.android.Crashlytics;

import java.util.Date;

import to.done.lib.database.DBManager;
import to.done.lib.network.RequestService;
import to.done.lib.network.utils.DoneVolley;
import to.done.lib.utils.Toolbox;

/**
 * Application class to initialize RequestService.
 */
public class DoneApp extends Application {
    private static final String TAG = DoneApp.class.getSimpleName();
    private static DBManager dbManager;
    private static RequestService requestService;

    /**
     * Fixed when the class is first initialized, which happens before onCreate runs.
     */
    private static final long startTime = new Date().getTime();

    @Override
    public void onCreate() {
        super.onCreate();
        Crashlytics.start(this);
        init();
        Toolbox.LOG(TAG, "onCreate called");
    }

    private void init() {
        dbManager = DBManager.getInstance(this);
        DoneVolley.init(this);
        requestService = new RequestService(dbManager, getApplicationContext());
    }

    public DBManager getDbManager() {
        // The helper is refreshed against the application context on every call, before the shared
        // manager is returned.
        dbManager.refreshHelper(getApplicationContext());
        return dbManager;
    }

    public RequestService getRequestService() {
        return requestService;
    }

}
