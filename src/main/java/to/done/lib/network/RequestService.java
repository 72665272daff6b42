package to.done.lib.network;

import android.content.Context;

import to.done.lib.database.DBManager;

/**
 * Keeps the database manager and the context that the app's requests work with.
 */
public class RequestService {
    private final DBManager dbManager;
    private final Context context;

    public RequestService(DBManager dbManager, Context context) {
        this.dbManager = dbManager;
        this.context = context;
    }
}
