// Stand-in for xUtils 3's org.xutils.db.Selector: SELECT of one entity table with a WHERE clause.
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
    private String limit;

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

    public List<T> findAll() throws DbException {
        return db.query(table, where == null ? null : where.toString(), where == null ? null : where.getArgs(), limit);
    }

    public T findFirst() throws DbException {
        limit = "1";
        List<T> list = findAll();
        return list.isEmpty() ? null : list.get(0);
    }
}
