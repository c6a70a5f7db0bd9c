/*
 * Every read and write goes through sp(), the private "initData" file opened from
 * DownloadInit.globalContext, so that context must be set before any call. getData and putData
 * choose the typed accessor from the runtime type of the default or value and store anything else
 * as a string. The same class also gives the download folder, the audit flag derived from a stored
 * JSON setting, and the manifest channel.
 */
package com.vallanex.sniffing.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.blankj.utilcode.util.AppUtils;
import com.vallanex.sniffing.DownloadInit;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * The app's own settings store, the "initData" preferences, which YSUtils.revokePolicy clears.
 */
public class SPUtils {
    private static final String NAME = "initData";

    /**
     * Looked up on each call rather than cached; it depends on globalContext being set.
     */
    private static SharedPreferences sp() {
        return DownloadInit.globalContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getData(String key, T def) {
        SharedPreferences sp = sp();
        Object value;
        // The default's type picks the getter, so a key must be read with a default of the type it
        // was stored as: putData("n", 5L) then getData("n", 0) calls getInt on a long and throws
        // ClassCastException.
        if (def instanceof Integer) {
            value = sp.getInt(key, (Integer) def);
        } else if (def instanceof Boolean) {
            value = sp.getBoolean(key, (Boolean) def);
        } else if (def instanceof Long) {
            value = sp.getLong(key, (Long) def);
        } else if (def instanceof Float) {
            value = sp.getFloat(key, (Float) def);
        } else {
            // A null default, or any other type, reads as a string; a non-String, non-null default
            // such as a Double fails on the cast.
            value = sp.getString(key, (String) def);
        }
        // Unchecked: the caller's T must match what the chosen getter returned.
        return (T) value;
    }

    public static void putData(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Other objects are saved by toString(); a null value stores a null string, which
            // SharedPreferences treats as removing the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates the in-memory values at once and writes to disk in the background.
        editor.apply();
    }

    /** Downloads go to Download/<app name>/ on the shared storage. */
    public static String getSavePath() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // Ends with a separator so callers can append a file name directly.
        return new File(dir, AppUtils.getAppName()).getAbsolutePath() + File.separator;
    }

    /**
     * Audit mode: the server's audit_state config row, saved by WelcomeActivity, has cValue "1".
     */
    public static boolean isAudit() {
        String state = getData("audit_state", "");
        // An unset setting reads as "", so audit mode is off.
        if (StringUtils.isBlank(state)) {
            return false;
        }
        try {
            // Only a JSON object with cValue exactly "1" turns audit mode on; other values or
            // malformed JSON give false.
            return "1".equals(new JSONObject(state).optString("cValue"));
        } catch (JSONException e) {
            return false;
        }
    }

    /** The release channel, from the manifest's CHANNEL meta-data. */
    public static String getChannel() {
        try {
            Context context = DownloadInit.globalContext;
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Without any meta-data the channel is "".
            if (info.metaData != null) {
                // A missing CHANNEL entry becomes the string "null" through String.valueOf, not
                // "".
                return String.valueOf(info.metaData.get("CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
}
