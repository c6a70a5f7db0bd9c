// Stand-in for xUtils 3 (org.xutils:xutils), which Maven Central does not serve: the entry point
// to the HTTP and database parts the app uses.
package org.xutils;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

public final class x {
    private static final HttpManager HTTP = new HttpManager();
    private static final Map<String, DbManager> DBS = new HashMap<>();

    private x() {
    }

    /** Call once from Application.onCreate: x.Ext.init(this). */
    public static class Ext {
        private static Application app;

        public static void init(Application application) {
            synchronized (x.class) {
                app = application;
                DBS.clear();
            }
        }
    }

    public static Application app() {
        if (Ext.app == null) {
            throw new IllegalStateException("call x.Ext.init(Application) first");
        }
        return Ext.app;
    }

    public static HttpManager http() {
        return HTTP;
    }

    /** One DbManager per database name, opened on first use. */
    public static synchronized DbManager getDb(DbManager.DaoConfig config) {
        DbManager db = DBS.get(config.getDbName());
        if (db == null) {
            db = new DbManager(app(), config);
            DBS.put(config.getDbName(), db);
        }
        return db;
    }
}
