/*
 * Receives a request's outcome: the whole Result on success, or the Throwable on failure.
 */
package com.vallanex.vm.http.listener;

import com.vallanex.vm.bean.Result;

public interface HttpClientListener<T> {
    void onSuccess(Result<T> result);

    void onError(Throwable e);
}
