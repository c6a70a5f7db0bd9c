// Stand-in for LitePal's org.litepal.crud.LitePalSupport: the base of the models; save, update and
// delete write the model's fields to its table, and the generated id goes back into its "id" field.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.async.SaveExecutor;
import org.litepal.tablemanager.Connector;
import org.xutils.db.table.TableEntity;

import java.lang.reflect.Field;

public class LitePalSupport {
    /** Row id of this object once saved or loaded; 0 when not saved. */
    long baseObjId;

    public boolean isSaved() {
        return baseObjId > 0;
    }

    /** Forgets the row, so the next save inserts a new one. */
    public void clearSavedState() {
        baseObjId = 0;
    }

    /** Inserts the object, or writes all its fields to its row when it is already saved. */
    public boolean save() {
        try {
            SQLiteDatabase db = Connector.getDatabase();
            ContentValues values = values(false);
            String table = Connector.tableName(getClass());
            if (isSaved()) {
                db.update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)});
            } else {
                assignBaseObjId(db.insertOrThrow(table, null, values));
            }
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public SaveExecutor saveAsync() {
        return new SaveExecutor(this);
    }

    /** Writes the fields that hold other than their type's default value to row id. */
    public int update(long id) {
        ContentValues values = values(true);
        return values.size() == 0 ? 0 : Connector.getDatabase().update(Connector.tableName(getClass()),
                values, "id = ?", new String[]{String.valueOf(id)});
    }

    public int delete() {
        if (!isSaved()) {
            return 0;
        }
        int rows = Connector.getDatabase().delete(Connector.tableName(getClass()), "id = ?",
                new String[]{String.valueOf(baseObjId)});
        clearSavedState();
        return rows;
    }

    /** Called with the row id after an insert or a load; sets the model's own id field too. */
    public void assignBaseObjId(long id) {
        baseObjId = id;
        for (Field f : Connector.columns(getClass())) {
            if (f.getName().equalsIgnoreCase("id")) {
                try {
                    f.set(this, f.getType() == int.class || f.getType() == Integer.class ? (Object) (int) id : (Object) id);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    private ContentValues values(boolean skipDefaults) {
        ContentValues cv = new ContentValues();
        try {
            for (Field f : Connector.columns(getClass())) {
                Object v = f.get(this);
                if (f.getName().equalsIgnoreCase("id") || (skipDefaults && isDefault(v))) {
                    continue;
                }
                TableEntity.putValue(cv, f.getName(), v);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return cv;
    }

    private static boolean isDefault(Object v) {
        return v == null || Boolean.FALSE.equals(v) || (v instanceof Number && ((Number) v).doubleValue() == 0)
                || (v instanceof Character && (Character) v == 0);
    }
}
