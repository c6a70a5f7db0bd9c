// Stand-in for XXPermissions' com.hjq.permissions.Permission (not on Maven Central): the
// permission names the app asks for.
package com.hjq.permissions;

public final class Permission {
    /** Special: all-files access (Settings screen on Android 11+, storage permissions before). */
    public static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";
    /** Special: the app's notifications are enabled (Settings screen). */
    public static final String NOTIFICATION_SERVICE = "android.permission.NOTIFICATION_SERVICE";
    public static final String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    public static final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    public static final String CAMERA = "android.permission.CAMERA";

    private Permission() {
    }
}
