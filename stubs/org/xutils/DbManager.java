// Stand-in for xUtils 3's org.xutils.DbManager: an Android SQLite database opened from a DaoConfig
// (name, version, open/upgrade/table-created listeners) and the small annotation ORM over it.
package org.xutils;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.xutils.db.Selector;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.db.table.TableEntity;
import org.xutils.ex.DbException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DbManager {
    private final DaoConfig config;
    private final SQLiteDatabase database;
    private final Map<Class<?>, TableEntity<?>> tables = new HashMap<>();

    DbManager(Context context, DaoConfig config) {
        this.config = config;
        database = context.openOrCreateDatabase(config.getDbName(), Context.MODE_PRIVATE, null);
        try {
            if (config.openListener != null) {
                config.openListener.onDbOpened(this);
            }
            int old = database.getVersion();
            if (old != config.getDbVersion()) {
                // With no upgrade listener the tables are kept here, whereas xUtils drops the
                // whole database when the version changes and no upgrade listener is set.
                if (old != 0 && config.upgradeListener != null) {
                    config.upgradeListener.onUpgrade(this, old, config.getDbVersion());
                }
                database.setVersion(config.getDbVersion());
            }
        } catch (DbException e) {
            throw new IllegalStateException(e);
        }
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    /** The table of entityType, created (and reported to the TableCreateListener) on first use. */
    @SuppressWarnings("unchecked")
    public synchronized <T> TableEntity<T> getTable(Class<T> entityType) throws DbException {
        TableEntity<T> table = (TableEntity<T>) tables.get(entityType);
        if (table == null) {
            table = new TableEntity<>(entityType);
            try {
                boolean exists = DatabaseUtils.longForQuery(database,
                        "SELECT count(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                        new String[]{table.getName()}) > 0;
                if (!exists) {
                    database.execSQL(table.createTableSql());
                    if (config.tableCreateListener != null) {
                        config.tableCreateListener.onTableCreated(this, table);
                    }
                }
            } catch (RuntimeException e) {
                throw new DbException(e);
            }
            tables.put(entityType, table);
        }
        return table;
    }

    /** Inserts the entity; an auto id is set back on it. */
    public void save(Object entity) throws DbException {
        // The class of the object picks the table even when it is a List, whereas xUtils saves
        // each element of a List passed to save.
        TableEntity<?> t = getTable(entity.getClass());
        long rowId = run(() -> database.insertOrThrow(quote(t.getName()), null, t.toValues(entity)));
        if (t.isAutoId()) {
            t.setAutoId(entity, rowId);
        }
    }

    /** Updates the row with the entity's id, or inserts it when there is none. */
    public void saveOrUpdate(Object entity) throws DbException {
        // As in save, a List is not split into its elements here, unlike in xUtils.
        TableEntity<?> t = getTable(entity.getClass());
        if (!t.hasIdValue(entity)) {
            save(entity);
        } else {
            run(() -> database.insertWithOnConflict(quote(t.getName()), null, t.toValues(entity),
                    SQLiteDatabase.CONFLICT_REPLACE));
        }
    }

    public int delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException {
        TableEntity<?> t = getTable(entityType);
        return run(() -> database.delete(quote(t.getName()), whereBuilder == null ? null : whereBuilder.toString(),
                whereBuilder == null ? null : whereBuilder.getArgs()));
    }

    public <T> Selector<T> selector(Class<T> entityType) throws DbException {
        return new Selector<>(this, getTable(entityType));
    }

    public <T> List<T> query(TableEntity<T> table, String where, String[] args, String limit) throws DbException {
        try (Cursor c = database.query(quote(table.getName()), null, where, args, null, null, null, limit)) {
            List<T> list = new ArrayList<>();
            while (c.moveToNext()) {
                list.add(table.fromCursor(c));
            }
            return list;
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new DbException(e);
        }
    }

    private interface Sql<R> {
        R run();
    }

    private static <R> R run(Sql<R> sql) throws DbException {
        try {
            return sql.run();
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    private static String quote(String name) {
        return "\"" + name + "\"";
    }

    public interface DbOpenListener {
        void onDbOpened(DbManager db) throws DbException;
    }

    public interface DbUpgradeListener {
        void onUpgrade(DbManager db, int oldVersion, int newVersion) throws DbException;
    }

    public interface TableCreateListener {
        void onTableCreated(DbManager db, TableEntity<?> table);
    }

    public static class DaoConfig {
        private String dbName = "xUtils.db";
        private int dbVersion = 1;
        private DbOpenListener openListener;
        private DbUpgradeListener upgradeListener;
        private TableCreateListener tableCreateListener;

        public String getDbName() {
            return dbName;
        }

        public DaoConfig setDbName(String dbName) {
            this.dbName = dbName;
            return this;
        }

        public int getDbVersion() {
            return dbVersion;
        }

        public DaoConfig setDbVersion(int dbVersion) {
            this.dbVersion = dbVersion;
            return this;
        }

        public DaoConfig setDbOpenListener(DbOpenListener listener) {
            this.openListener = listener;
            return this;
        }

        public DaoConfig setDbUpgradeListener(DbUpgradeListener listener) {
            this.upgradeListener = listener;
            return this;
        }

        public DaoConfig setTableCreateListener(TableCreateListener listener) {
            this.tableCreateListener = listener;
            return this;
        }
    }
}
