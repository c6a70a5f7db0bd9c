package com.vallanex.sniffing.db;

/** The videos that the page sniffer found on the last page, in the xUtils database. */
public class DBYoutubeHelper {
    private static final DBYoutubeHelper INSTANCE = new DBYoutubeHelper();

    public static DBYoutubeHelper getInstance() {
        return INSTANCE;
    }

    /** Forgets them all, before a new page is sniffed. */
    public void delete() {
        try {
            XUtilsDBBase.getInstance().getDbManager().getDatabase().execSQL("DELETE FROM youtube");
        } catch (Exception e) {
            // no table yet: nothing was stored
        }
    }
}
