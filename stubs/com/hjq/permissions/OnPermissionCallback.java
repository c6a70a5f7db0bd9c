// Stand-in for XXPermissions' com.hjq.permissions.OnPermissionCallback: the result of a request,
// on the main thread.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** permissions: those granted; all: every requested one was granted. */
    void onGranted(List<String> permissions, boolean all);

    /** permissions: those denied; never: a runtime one was denied with "don't ask again". */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
