/*
 * Provides one process-wide xUtils database configuration and hands out DbManager instances built
 * from it. The configuration turns on write-ahead logging when the database opens and logs each
 * table it creates.
 */
package com.vallanex.sniffing.db;

import android.util.Log;

import org.xutils.DbManager;
import org.xutils.db.table.TableEntity;
import org.xutils.x;

public class XUtilsDBBase{



    /*
     * ====================================================================================================
     * 单例
     * ====================================================================================================
     */
    private static class SingletonHolder {
        /**
         * The holder class is initialised on the first call to getInstance, so the JVM creates
         * this instance exactly once without explicit locking.
         */
        private static XUtilsDBBase instance = new XUtilsDBBase();
    }

    public static XUtilsDBBase getInstance() {
        return SingletonHolder.instance;
    }


    /**
     * Built once in the constructor and reused by every getDbManager call.
     */
    DbManager.DaoConfig m_daoConfig;

    private XUtilsDBBase() {
        // The upgrade listener is empty, so raising the version runs no migration code here.
        m_daoConfig = new DbManager.DaoConfig().setDbName("cdDB").setDbVersion(9)
                .setDbOpenListener(new DbManager.DbOpenListener() {
                    @Override/* 开启WAL */
                    public void onDbOpened(DbManager db) {
                        // Runs on every open, so each DbManager returned below uses WAL mode.
                        db.getDatabase().enableWriteAheadLogging();
                    }
                }).setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                    @Override
                    public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                    }
                }).setTableCreateListener(new DbManager.TableCreateListener() {
                    @Override
                    public void onTableCreated(DbManager db, TableEntity<?> table) {
                        Log.i("JAVA", "onTableCreated：" + table.getName());
                    }
                });
    }

    public DbManager getDbManager() {
        // Every call passes the same shared config, so all callers reach cdDB with the listeners
        // above.
        return x.getDb(m_daoConfig);
    }
}
