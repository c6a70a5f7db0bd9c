/*
 * Gives a repository its own lazily created HttpClient for running requests and reaching the API.
 * The client is released through onDispose, which BaseRepositoryViewModel calls for each listed
 * repository when the view model is cleared.
 */
package com.vallanex.vm.mvvm.base.repository;

import com.vallanex.vm.bean.Result;
import com.vallanex.vm.http.APIService;
import com.vallanex.vm.http.HttpClient;
import com.vallanex.vm.http.listener.HttpClientListener;

import io.reactivex.Observable;

public abstract class BaseRepository {
    private HttpClient mClient;

    public BaseRepository() {
    }

    /**
     * 封装线程调度
     */
    public <T> void httpClient(Observable<Result<T>> observable, HttpClientListener<T> simpleRequestCallBack) {
        if (mClient == null) {
            mClient = new HttpClient();
        }
        mClient.client(observable, simpleRequestCallBack);
    }

    /**
     * 封装网络请求
     */
    public APIService api() {
        if (mClient == null) {
            mClient = new HttpClient();
        }
        return mClient.getApiService();
    }

    /**
     * 手动调用rxjava dispose
     * 继承BaseRepositoryViewModel时，会在onCleared中自动调用这个方法
     */
    public void onDispose() {
        // A repository that never made a request has no client, so there is nothing to dispose.
        if (mClient != null) {
            mClient.dispose();
        }
    }
}
