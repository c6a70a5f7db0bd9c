// Stand-in for xUtils 3's org.xutils.db.Selector: SELECT of one entity table with a WHERE
// clause, an ORDER BY and a LIMIT.
package org.xutils.db;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.db.table.TableEntity;
import org.xutils.ex.DbException;

import java.util.List;

public final class Selector<T> {
    private final DbManager db;
    private final TableEntity<T> table;
    private WhereBuilder where;
    private final StringBuilder orderBy = new StringBuilder();
    private int limit = -1;

    public Selector(DbManager db, TableEntity<T> table) {
        this.db = db;
        this.table = table;
    }

    public Selector<T> where(WhereBuilder whereBuilder) {
        where = whereBuilder;
        return this;
    }

    public Selector<T> where(String columnName, String op, Object value) {
        return where(WhereBuilder.b(columnName, op, value));
    }

    public Selector<T> and(String columnName, String op, Object value) {
        if (where == null) {
            return where(columnName, op, value);
        }
        where.and(columnName, op, value);
        return this;
    }

    public Selector<T> orderBy(String columnName) {
        return orderBy(columnName, false);
    }

    public Selector<T> orderBy(String columnName, boolean desc) {
        orderBy.append(orderBy.length() == 0 ? "" : ", ").append('"').append(columnName).append(desc ? "\" DESC" : "\" ASC");
        return this;
    }

    public Selector<T> limit(int limit) {
        this.limit = limit;
        return this;
    }

    public List<T> findAll() throws DbException {
        String w = where == null ? "" : where.toString();
        return db.query(table, w.isEmpty() ? null : w, where == null ? null : where.getArgs(),
                orderBy.length() == 0 ? null : orderBy.toString(), limit < 0 ? null : String.valueOf(limit));
    }

    public T findFirst() throws DbException {
        limit = 1;
        List<T> list = findAll();
        return list.isEmpty() ? null : list.get(0);
    }
}
