// Stand-in for LitePal's org.litepal.LitePalApplication (LitePal is not on Maven Central): holds the
// application context that LitePal.initialize was given.
package org.litepal;

import android.content.Context;

public class LitePalApplication {
    static Context sContext;

    public static Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("call LitePal.initialize(Context) first");
        }
        return sContext;
    }
}
