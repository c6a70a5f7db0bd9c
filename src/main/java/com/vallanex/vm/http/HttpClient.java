package com.vallanex.vm.http;

import android.os.Handler;
import android.os.Looper;

import com.vallanex.vm.bean.Result;
import com.vallanex.vm.http.listener.HttpClientListener;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs the mvvm layer's requests on an io thread and delivers their results on the main thread;
 * dispose() drops the requests still running.
 */
public class HttpClient {
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private final APIService mApiService = new APIService() {
    };

    public <T> void client(Observable<Result<T>> observable, HttpClientListener<T> listener) {
        Handler main = new Handler(Looper.getMainLooper());
        mDisposables.add(observable.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(main::post))
                .subscribe(listener::onSuccess, listener::onError));
    }

    public APIService getApiService() {
        return mApiService;
    }

    public void dispose() {
        mDisposables.clear();
    }
}
