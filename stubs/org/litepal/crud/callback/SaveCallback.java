// Stand-in for LitePal's org.litepal.crud.callback.SaveCallback: told on the main thread whether
// an async save stored the object.
package org.litepal.crud.callback;

public interface SaveCallback {
    void onFinish(boolean success);
}
