// Stand-in for LitePal's org.litepal.crud.async.SaveExecutor: runs a save on a worker thread and
// reports it to the listener on the main thread (also when listen is called after it finished).
package org.litepal.crud.async;

import android.os.Handler;
import android.os.Looper;

import org.litepal.crud.LitePalSupport;
import org.litepal.crud.callback.SaveCallback;

public class SaveExecutor {
    private SaveCallback callback;
    private Boolean result;

    public SaveExecutor(LitePalSupport model) {
        new Thread(() -> finish(model.save()), "litepal-save").start();
    }

    public synchronized void listen(SaveCallback callback) {
        this.callback = callback;
        report();
    }

    private synchronized void finish(boolean success) {
        result = success;
        report();
    }

    private void report() {
        if (callback != null && result != null) {
            SaveCallback cb = callback;
            boolean success = result;
            callback = null;
            new Handler(Looper.getMainLooper()).post(() -> cb.onFinish(success));
        }
    }
}
