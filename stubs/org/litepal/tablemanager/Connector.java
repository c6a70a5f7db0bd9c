// Stand-in for LitePal's org.litepal.tablemanager.Connector: the SQLite database of the models,
// with each model's table made (or given its new columns) from its fields on first use.
package org.litepal.tablemanager;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePalApplication;
import org.litepal.crud.LitePalSupport;
import org.xutils.db.table.TableEntity;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Connector {
    private static SQLiteDatabase database;
    private static final Map<Class<?>, List<Field>> COLUMNS = new HashMap<>();

    private Connector() {
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (database == null) {
            // The file name is fixed here, whereas LitePal takes the database name and version
            // from litepal.xml.
            database = LitePalApplication.getContext().openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
            COLUMNS.clear();
        }
        return database;
    }

    /** Forgets the open database (LitePal.initialize with a new context). */
    public static synchronized void reset() {
        database = null;
    }

    /** The model's table, quoted for SQL. */
    public static String tableName(Class<?> model) {
        return "\"" + model.getSimpleName() + "\"";
    }

    /** The model's stored fields ("id" among them), its table made or extended on first use. */
    public static synchronized List<Field> columns(Class<?> model) {
        SQLiteDatabase db = getDatabase();
        List<Field> fields = COLUMNS.get(model);
        if (fields != null) {
            return fields;
        }
        fields = new ArrayList<>();
        for (Class<?> c = model; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && storable(f.getType())) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        String table = tableName(model);
        // Each model's table is made on the model's first use here, whereas LitePal creates the
        // tables of the classes listed in litepal.xml when it opens the database.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT)");
        Set<String> have = new HashSet<>();
        try (Cursor c = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
            while (c.moveToNext()) {
                have.add(c.getString(c.getColumnIndexOrThrow("name")).toLowerCase());
            }
        }
        for (Field f : fields) {
            if (!have.contains(f.getName().toLowerCase())) {
                db.execSQL("ALTER TABLE " + table + " ADD COLUMN \"" + f.getName() + "\" "
                        + TableEntity.sqlType(f.getType()));
            }
        }
        COLUMNS.put(model, fields);
        return fields;
    }

    private static boolean storable(Class<?> t) {
        return t == String.class || !"TEXT".equals(TableEntity.sqlType(t));
    }
}
