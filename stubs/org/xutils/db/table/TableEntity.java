// Stand-in for xUtils 3's org.xutils.db.table.TableEntity: the table of an entity class, read
// from its @Table and @Column annotations, and the copying of fields to and from SQLite rows.
package org.xutils.db.table;

import android.content.ContentValues;
import android.database.Cursor;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public final class TableEntity<T> {
    private final Class<T> entityType;
    private final String name;
    private final Map<String, Field> columns = new LinkedHashMap<>();
    private Field id;
    private boolean autoId;

    public TableEntity(Class<T> entityType) {
        this.entityType = entityType;
        Table table = entityType.getAnnotation(Table.class);
        name = table != null ? table.name() : entityType.getSimpleName();
        for (Class<?> c = entityType; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                Column col = f.getAnnotation(Column.class);
                if (col == null || columns.containsKey(col.name())) {
                    continue;
                }
                f.setAccessible(true);
                columns.put(col.name(), f);
                if (col.isId()) {
                    id = f;
                    autoId = col.autoGen() && isInteger(f.getType());
                }
            }
        }
        if (id == null) {
            throw new IllegalArgumentException(entityType + " has no @Column(isId = true)");
        }
    }

    public String getName() {
        return name;
    }

    public boolean isAutoId() {
        return autoId;
    }

    public String createTableSql() {
        StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(name).append("\" (");
        for (Map.Entry<String, Field> e : columns.entrySet()) {
            if (sb.charAt(sb.length() - 1) != '(') {
                sb.append(", ");
            }
            sb.append('"').append(e.getKey()).append("\" ").append(sqlType(e.getValue().getType()));
            if (e.getValue() == id) {
                sb.append(autoId ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
            }
        }
        return sb.append(')').toString();
    }

    public Object getIdValue(Object entity) {
        try {
            return id.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** True when the id field holds a value (not null, and not 0 for an auto id). */
    public boolean hasIdValue(Object entity) {
        Object v = getIdValue(entity);
        return v != null && !(autoId && ((Number) v).longValue() == 0);
    }

    public void setAutoId(Object entity, long value) {
        try {
            Class<?> t = id.getType();
            id.set(entity, t == int.class || t == Integer.class ? (Object) (int) value : (Object) value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The entity's columns; the auto id only when set. */
    public ContentValues toValues(Object entity) {
        ContentValues cv = new ContentValues();
        try {
            for (Map.Entry<String, Field> e : columns.entrySet()) {
                if (e.getValue() == id && autoId && !hasIdValue(entity)) {
                    continue;
                }
                putValue(cv, e.getKey(), e.getValue().get(entity));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return cv;
    }

    public T fromCursor(Cursor cursor) throws ReflectiveOperationException {
        Constructor<T> ctor = entityType.getDeclaredConstructor();
        ctor.setAccessible(true);
        T entity = ctor.newInstance();
        for (Map.Entry<String, Field> e : columns.entrySet()) {
            int i = cursor.getColumnIndex(e.getKey());
            if (i >= 0) {
                readValue(cursor, i, entity, e.getValue());
            }
        }
        return entity;
    }

    private static boolean isInteger(Class<?> t) {
        return t == int.class || t == Integer.class || t == long.class || t == Long.class;
    }

    public static String sqlType(Class<?> t) {
        if (isInteger(t) || t == short.class || t == Short.class || t == byte.class || t == Byte.class
                || t == boolean.class || t == Boolean.class || Date.class.isAssignableFrom(t)) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        // char and Character fall to TEXT here, and readValue then sets them from getString,
        // whereas xUtils converts them to and from an INTEGER.
        return t == byte[].class ? "BLOB" : "TEXT";
    }

    /** A Java value as SQLite stores it: booleans as 1/0, dates as epoch milliseconds. */
    public static Object toDbValue(Object v) {
        if (v instanceof Boolean) {
            return (Boolean) v ? 1L : 0L;
        }
        if (v instanceof Date) {
            return ((Date) v).getTime();
        }
        if (v instanceof Float || v instanceof Double) {
            return ((Number) v).doubleValue();
        }
        if (v instanceof Number) {
            return ((Number) v).longValue();
        }
        return v == null || v instanceof byte[] ? v : v.toString();
    }

    public static void putValue(ContentValues cv, String column, Object value) {
        Object v = toDbValue(value);
        if (v == null) {
            cv.putNull(column);
        } else if (v instanceof Long) {
            cv.put(column, (Long) v);
        } else if (v instanceof Double) {
            cv.put(column, (Double) v);
        } else if (v instanceof byte[]) {
            cv.put(column, (byte[]) v);
        } else {
            cv.put(column, (String) v);
        }
    }

    /** Sets field f of entity from column i; a NULL leaves a primitive field as it is. */
    public static void readValue(Cursor c, int i, Object entity, Field f) throws IllegalAccessException {
        Class<?> t = f.getType();
        if (c.isNull(i)) {
            if (!t.isPrimitive()) {
                f.set(entity, null);
            }
        } else if (t == int.class || t == Integer.class) {
            f.set(entity, c.getInt(i));
        } else if (t == long.class || t == Long.class) {
            f.set(entity, c.getLong(i));
        } else if (t == short.class || t == Short.class) {
            f.set(entity, c.getShort(i));
        } else if (t == byte.class || t == Byte.class) {
            f.set(entity, (byte) c.getInt(i));
        } else if (t == boolean.class || t == Boolean.class) {
            f.set(entity, c.getInt(i) != 0);
        } else if (t == float.class || t == Float.class) {
            f.set(entity, c.getFloat(i));
        } else if (t == double.class || t == Double.class) {
            f.set(entity, c.getDouble(i));
        } else if (Date.class.isAssignableFrom(t)) {
            f.set(entity, new Date(c.getLong(i)));
        } else if (t == byte[].class) {
            f.set(entity, c.getBlob(i));
        } else {
            f.set(entity, c.getString(i));
        }
    }
}
