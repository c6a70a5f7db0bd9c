/*
 * Reaches the download_info table through the DbManager of XUtilsDBBase. One shared instance looks
 * tasks up by url, saves them, deletes them by taskId, and sorts them into unfinished and complete
 * lists by their status string.
 */
package com.vallanex.sniffing.db.table;

import com.vallanex.sniffing.bean.DownloadInfo;
import com.vallanex.sniffing.db.XUtilsDBBase;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * The download tasks, stored as DownloadInfo rows in the xUtils database of XUtilsDBBase. A
 * database error is logged; reads then give nothing.
 */
public class DBDownloadHelper {
    private static final DBDownloadHelper INSTANCE = new DBDownloadHelper();

    public static DBDownloadHelper getInstance() {
        return INSTANCE;
    }

    private DbManager db() {
        return XUtilsDBBase.getInstance().getDbManager();
    }

    public DownloadInfo getDownloadInfoByUrl(String url) {
        try {
            // findFirst gives null when no row has this url, the same value that a database error
            // gives, so callers cannot tell the two apart.
            return db().selector(DownloadInfo.class).where("url", "=", url).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void addOrUpdate(DownloadInfo downloadInfo) {
        try {
            // Inserts the row when its taskId is new and updates it otherwise; an error is only
            // printed, so the caller never learns that a save failed.
            db().saveOrUpdate(downloadInfo);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void delete(String taskId) {
        try {
            db().delete(DownloadInfo.class, WhereBuilder.b("taskId", "=", taskId));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /** Tasks not complete yet: waiting, downloading, paused or failed. */
    public List<DownloadInfo> getDownloadData() {
        // In SQL a row with a null status matches neither != nor =, so such a row appears in
        // neither this list nor the complete list.
        return find(WhereBuilder.b("status", "!=", "complete"));
    }

    public List<DownloadInfo> getCompleteData() {
        return find(WhereBuilder.b("status", "=", "complete"));
    }

    private List<DownloadInfo> find(WhereBuilder where) {
        try {
            return db().selector(DownloadInfo.class).where(where).findAll();
        } catch (DbException e) {
            e.printStackTrace();
            // On an error the caller gets an empty list rather than an exception.
            return new ArrayList<>();
        }
    }
}
