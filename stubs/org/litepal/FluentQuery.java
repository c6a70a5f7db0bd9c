// Stand-in for LitePal's org.litepal.FluentQuery: where(...).order(...).find(Class)
// over a model's table; where takes SQL with ? and its values as parameters.
package org.litepal;

import android.database.Cursor;

import org.litepal.crud.LitePalSupport;
import org.litepal.tablemanager.Connector;
import org.xutils.db.table.TableEntity;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FluentQuery {
    String[] conditions;
    String order;

    public FluentQuery where(String... conditions) {
        this.conditions = conditions;
        return this;
    }

    public FluentQuery order(String column) {
        this.order = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        List<Field> fields = Connector.columns(modelClass);
        String where = conditions == null || conditions.length == 0 ? null : conditions[0];
        String[] args = where == null ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
        List<T> list = new ArrayList<>();
        try (Cursor c = Connector.getDatabase().query(Connector.tableName(modelClass), null,
                where, args, null, null, order)) {
            // Needs a no-argument constructor, unlike LitePal, which picks the constructor with
            // the fewest parameters and passes default values, so a model without one fails only
            // here, with IllegalStateException.
            Constructor<T> ctor = modelClass.getDeclaredConstructor();
            ctor.setAccessible(true);
            while (c.moveToNext()) {
                T model = ctor.newInstance();
                for (Field f : fields) {
                    int i = c.getColumnIndex(f.getName());
                    if (i >= 0) {
                        TableEntity.readValue(c, i, model, f);
                    }
                }
                if (model instanceof LitePalSupport) {
                    ((LitePalSupport) model).assignBaseObjId(c.getLong(c.getColumnIndexOrThrow("id")));
                }
                list.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }
}
