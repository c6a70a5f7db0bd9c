// Stand-in for xUtils 3's org.xutils.db.sqlite.WhereBuilder: a WHERE clause built from
// (column, operator, value) terms; the values go to SQLite as parameters.
package org.xutils.db.sqlite;

import org.xutils.db.table.TableEntity;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WhereBuilder {
    private final StringBuilder sql = new StringBuilder();
    private final List<String> args = new ArrayList<>();

    private WhereBuilder() {
    }

    public static WhereBuilder b() {
        return new WhereBuilder();
    }

    public static WhereBuilder b(String columnName, String op, Object value) {
        return new WhereBuilder().append(null, columnName, op, value);
    }

    public WhereBuilder and(String columnName, String op, Object value) {
        return append("AND", columnName, op, value);
    }

    public WhereBuilder or(String columnName, String op, Object value) {
        return append("OR", columnName, op, value);
    }

    public String[] getArgs() {
        return args.toArray(new String[0]);
    }

    /** op: =, !=, <>, <, <=, >, >=, like, not like, in, not in, between (value: 2 items). */
    private WhereBuilder append(String join, String column, String op, Object value) {
        if (sql.length() > 0) {
            sql.append(' ').append(join == null ? "AND" : join).append(' ');
        }
        sql.append('"').append(column).append("\" ");
        String o = op.trim().toUpperCase();
        if (value == null && (o.equals("=") || o.equals("IS"))) {
            sql.append("IS NULL");
        } else if (value == null && (o.equals("!=") || o.equals("<>") || o.equals("IS NOT"))) {
            sql.append("IS NOT NULL");
        } else if (o.equals("IN") || o.equals("NOT IN") || o.equals("BETWEEN")) {
            List<Object> items = items(value);
            if (o.equals("BETWEEN")) {
                sql.append("BETWEEN ? AND ?");
                items = items.subList(0, 2);
            } else {
                sql.append(o).append(" (");
                for (int i = 0; i < items.size(); i++) {
                    sql.append(i == 0 ? "?" : ", ?");
                }
                sql.append(')');
            }
            for (Object item : items) {
                args.add(String.valueOf(TableEntity.toDbValue(item)));
            }
        } else {
            sql.append(o).append(" ?");
            args.add(String.valueOf(TableEntity.toDbValue(value)));
        }
        return this;
    }

    private static List<Object> items(Object value) {
        List<Object> list = new ArrayList<>();
        if (value instanceof Iterable) {
            for (Object o : (Iterable<?>) value) {
                list.add(o);
            }
        } else if (value != null && value.getClass().isArray()) {
            for (int i = 0; i < Array.getLength(value); i++) {
                list.add(Array.get(value, i));
            }
        } else {
            list.addAll(Arrays.asList(value));
        }
        return list;
    }

    @Override
    public String toString() {
        return sql.toString();
    }
}
