package com.vallanex.vm.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.vallanex.sniffing.bean.Result;
import com.vallanex.sniffing.utils.NetWorkHelper;

import org.xutils.http.RequestParams;

/**
 * Requests to the videoserver (and other sites) for the vm screens, on top of NetWorkHelper.
 */
public class NetHelper {
    private static final NetHelper INSTANCE = new NetHelper();

    public static NetHelper getInstance() {
        return INSTANCE;
    }

    public interface Callback {
        void success(Result result) throws Exception;
    }

    public interface ICallBack {
        void onCallBack(String result) throws Exception;

        void onError();
    }

    public interface ICallBackByResult {
        void onCallBack(com.vallanex.vm.bean.Result result) throws Exception;

        void onErrors();
    }

    public RequestParams getXParams(String url) {
        return NetWorkHelper.getInstance().getXParams(url);
    }

    /** POST; the callback gets only replies with code 200. */
    public void requestByXutils(Context context, RequestParams params, Callback callback) {
        request(params, callback, true);
    }

    /** POST; the callback gets every reply, whatever its code. */
    public void requestByXutilsNoCheck(Context context, RequestParams params, Callback callback) {
        request(params, callback, false);
    }

    private void request(RequestParams params, Callback callback, boolean onlySuccess) {
        NetWorkHelper.getInstance().requestByXutils(params, result -> {
            if (!onlySuccess || result.isSuccess()) {
                callback.success(result);
            }
        });
    }

    /** The body of the reply as it is, unparsed; onError when the request fails. */
    public void requestByXutilsNotCheckResult(Context context, RequestParams params, boolean isGet, ICallBack callBack) {
        NetWorkHelper.getInstance().send(params, isGet, body -> {
            try {
                if (body == null) {
                    callBack.onError();
                } else {
                    callBack.onCallBack(body);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /** The reply parsed, whatever its code; onErrors when the request fails or can't be parsed. */
    public void requestByXutilsNotCheckResultVip(Context context, RequestParams params, boolean isGet, ICallBackByResult callBack) {
        NetWorkHelper.getInstance().send(params, isGet, body -> {
            com.vallanex.vm.bean.Result<?> result = null;
            try {
                result = body == null ? null : new Gson().fromJson(body, com.vallanex.vm.bean.Result.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (result == null) {
                    callBack.onErrors();
                } else {
                    callBack.onCallBack(result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
