// Stand-in for xUtils 3's org.xutils.db.sqlite.WhereBuilder: a WHERE clause of one (column, operator,
// value) term; the value goes to SQLite as a parameter.
package org.xutils.db.sqlite;

import org.xutils.db.table.TableEntity;

public class WhereBuilder {
    private final String sql;
    private final String[] args;

    private WhereBuilder(String sql, String... args) {
        this.sql = sql;
        this.args = args;
    }

    /** op: =, !=, <>, <, <=, >, >=, like; a null value with =, != or <> tests IS (NOT) NULL. */
    public static WhereBuilder b(String columnName, String op, Object value) {
        String column = "\"" + columnName + "\" ";
        String o = op.trim().toUpperCase();
        if (value == null && (o.equals("=") || o.equals("IS"))) {
            return new WhereBuilder(column + "IS NULL");
        }
        if (value == null && (o.equals("!=") || o.equals("<>") || o.equals("IS NOT"))) {
            return new WhereBuilder(column + "IS NOT NULL");
        }
        return new WhereBuilder(column + o + " ?", String.valueOf(TableEntity.toDbValue(value)));
    }

    public String[] getArgs() {
        return args;
    }

    @Override
    public String toString() {
        return sql;
    }
}
