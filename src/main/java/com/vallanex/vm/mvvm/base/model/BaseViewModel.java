/*
 * Base view model that shares one lazily created HttpClient between request dispatch and API
 * access, and reports screen events through a common status LiveData. Subclasses call httpClient
 * or api to run requests. stopRefreshOrLoad and finish publish ViewModelStatus codes, which an
 * observer such as the one ViewModelFactoryUtils registers turns into refresh-layout or activity
 * actions. onCleared disposes the client and drops the owner reference.
 */
package com.vallanex.vm.mvvm.base.model;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import com.vallanex.vm.bean.Result;
import com.vallanex.vm.http.APIService;
import com.vallanex.vm.http.HttpClient;
import com.vallanex.vm.http.listener.HttpClientListener;
import com.vallanex.vm.mvvm.base.livedata.BaseLiveData;

import io.reactivex.Observable;

/**
 *  #ViewModel基类
 */
public abstract class BaseViewModel extends ViewModel {
    /**
     * 公共请求类型livedata
     */
    public BaseLiveData<ViewModelStatus> mCommonStatusLiveData = new BaseLiveData<>();
    /**
     * Created on first use by either httpClient or api, so both go through the same client, and
     * onCleared disposes it only if it was ever created.
     */
    private HttpClient mClient;
    private LifecycleOwner mOwner;


    //结束刷新
    public void stopRefreshOrLoad( boolean isNoData){
        // true publishes NO_MORE_DATA and false publishes STOP_REFRESH_LOAD; neither status
        // carries a message.
        if (isNoData){
            mCommonStatusLiveData.setValue(new ViewModelStatus(ViewModelStatus.NO_MORE_DATA));
        }else {
            mCommonStatusLiveData.setValue(new ViewModelStatus(ViewModelStatus.STOP_REFRESH_LOAD));
        }
    }

    //关闭Activity
    public void finish( ){
          mCommonStatusLiveData.setValue(new ViewModelStatus(ViewModelStatus.FINISH_ACTIVITY));
    }

    public LifecycleOwner getOwner() {
        return mOwner;
    }

    public void setOwner(LifecycleOwner owner) {
        this.mOwner = owner;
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
     * 释放网络请求并解除对 LifecycleOwner 的引用，防止内存泄漏
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        if (mClient != null) {
            mClient.dispose();
        }
        mOwner = null;
    }

    /**
     * 公共状态
     * */
    public static class  ViewModelStatus{
        //停止刷新或者加载
        public final static int STOP_REFRESH_LOAD = 1;
        //关闭当前Activity
        public final static int  FINISH_ACTIVITY = 2;
        //没有更多数据
        public final static int  NO_MORE_DATA = 3;
        //状态码
        private int status;
        //提示信息
        private String  message;

        public ViewModelStatus(int status) {
            this.status = status;
        }

        public ViewModelStatus() {
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
