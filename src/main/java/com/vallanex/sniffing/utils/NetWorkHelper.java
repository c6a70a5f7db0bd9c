package com.vallanex.sniffing.utils;

import com.google.gson.Gson;
import com.vallanex.sniffing.bean.Result;

import org.apache.commons.lang3.StringUtils;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.net.URI;
import java.util.Map;

/**
 * HTTP requests of the sniffing part, and the server address setting: getXParams points the
 * videoserver addresses that the code names at the "server_address" setting when one is set.
 */
public class NetWorkHelper {
    /** Setting (in SPUtils) holding the videoserver address, e.g. http://127.0.0.1:8080/. */
    public static final String SERVER_ADDRESS = "server_address";

    private static final NetWorkHelper INSTANCE = new NetWorkHelper();

    public static NetWorkHelper getInstance() {
        return INSTANCE;
    }

    public interface ICallBack {
        void onCallBack(Result result) throws Exception;
    }

    public interface ICallBackByVIP {
        void onCallBack(boolean isVip, Result info);
    }

    /** Hands the body of a reply on, or null when the request failed. */
    public interface IBody {
        void onBody(String body);
    }

    public RequestParams getXParams(String url) {
        String address = SPUtils.getData(SERVER_ADDRESS, "");
        if (StringUtils.isNotBlank(address)) {
            url = url.replaceFirst("^http://203\\.0\\.113\\.(1|10):8080/", address.endsWith("/") ? address : address + "/");
        }
        return new RequestParams(url);
    }

    /** Sends the request and hands the body, or null on failure, to body on the main thread. */
    public void send(RequestParams params, boolean isGet, IBody body) {
        Callback.CommonCallback<String> callback = new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                body.onBody(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                if (!isOnCallback) {
                    body.onBody(null);
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        };
        if (isGet) {
            x.http().get(params, callback);
        } else {
            x.http().post(params, callback);
        }
    }

    /** Parses a reply into a Result and hands it to callBack; failed requests are only logged. */
    private void sendForResult(RequestParams params, boolean isGet, ICallBack callBack) {
        send(params, isGet, body -> {
            if (body == null) {
                return;
            }
            try {
                callBack.onCallBack(new Gson().fromJson(body, Result.class));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public void requestByXutils(RequestParams params, ICallBack callBack) {
        sendForResult(params, false, callBack);
    }

    public void requestByXutilString(RequestParams params, ICallBack callBack) {
        sendForResult(params, true, callBack);
    }

    public void requestByXutilsNotCheckResultVip(android.content.Context context, RequestParams params,
                                                 boolean isGet, ICallBack callBack) {
        sendForResult(params, isGet, callBack);
    }

    /** Synchronous GET; the body, or "" when the request failed. */
    public String requestByXutilsGet(RequestParams params) {
        try {
            return x.http().getSync(params, String.class);
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }
    }

    /** Synchronous GET of a web page; the body, or "" when the request failed. */
    public String requestByXutilsGet(String url) {
        return get(url, null);
    }

    /** Synchronous GET with the request headers of the xigua site. */
    public String requestXiguaByXutilsGet(String url) {
        return get(url, XiGuaWebUrlHelper.getInstance().getHeadMapByXG(url));
    }

    private String get(String url, Map<String, String> headers) {
        RequestParams params = new RequestParams(url);
        params.addHeader("User-Agent", "Mozilla/5.0 (Linux; Android 10) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/97.0.4692.99 Mobile Safari/537.36");
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                params.addHeader(header.getKey(), header.getValue());
            }
        }
        return requestByXutilsGet(params);
    }

    /** The site root of url, sent as Referer. */
    public String getReferer(String url) {
        try {
            URI uri = new URI(url);
            return uri.getScheme() + "://" + uri.getHost() + "/";
        } catch (Exception e) {
            return url;
        }
    }
}
