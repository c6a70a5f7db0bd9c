// Stand-in for xUtils 3's org.xutils.common.Callback: the request callbacks.
package org.xutils.common;

public interface Callback {

    interface CommonCallback<ResultType> extends Callback {
        void onSuccess(ResultType result);

        /** isOnCallback: the error was thrown by onSuccess itself. */
        void onError(Throwable ex, boolean isOnCallback);

        /** Not called here: the app cancels no request. */
        void onCancelled(CancelledException cex);

        /** Runs last, after success or error. */
        void onFinished();
    }

    class CancelledException extends RuntimeException {
    }
}
