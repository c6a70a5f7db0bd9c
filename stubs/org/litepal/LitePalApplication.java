// Stand-in for LitePal's org.litepal.LitePalApplication (LitePal is not on Maven Central): holds the
// application context that LitePal.initialize was given.
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {
    static Context sContext;

    public LitePalApplication() {
        sContext = this;
    }

    public static Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("call LitePal.initialize(Context) first");
        }
        return sContext;
    }
}
