// Stand-in for LitePal's org.litepal.LitePal: initialisation and the static queries and deletes
// the app calls; the models are kept in SQLite (see tablemanager.Connector).
package org.litepal;

import android.content.Context;

import org.litepal.tablemanager.Connector;

import java.util.Arrays;
import java.util.List;

public class LitePal {
    private LitePal() {
    }

    /** Call once from Application.onCreate. */
    public static void initialize(Context context) {
        LitePalApplication.sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Connector.reset();
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static FluentQuery order(String column) {
        return new FluentQuery().order(column);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return new FluentQuery().find(modelClass);
    }

    public static int delete(Class<?> modelClass, long id) {
        return deleteAll(modelClass, "id = ?", String.valueOf(id));
    }

    /** conditions: a WHERE clause with ? and then its values; none deletes every row. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        Connector.columns(modelClass);
        boolean where = conditions != null && conditions.length > 0;
        return Connector.getDatabase().delete(Connector.tableName(modelClass),
                where ? conditions[0] : null, where ? Arrays.copyOfRange(conditions, 1, conditions.length) : null);
    }
}
