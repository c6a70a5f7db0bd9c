/*
 * Decides whether the user may open paid content and starts Alipay or WeChat payments. isThrough
 * trims the URL and asks isVIP. A negative answer sends the user to the pay screen, or to the
 * login screen when no login is stored. The two order methods fetch order data from the server,
 * pass it to the payment SDK, and report back by posting a Message to the caller's Handler, tagged
 * SDK_PAY_FLAG or SDK_WECHAT_FLAG.
 */
package com.vallanex.vm.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.Gson;
import com.vallanex.sniffing.utils.NetWorkHelper;
import com.vallanex.sniffing.utils.SPUtils;
import com.vallanex.vm.mvvm.activity.LoginActivity;
import com.vallanex.vm.mvvm.activity.PayActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.xutils.http.RequestParams;

public class PayHelper {
    private static PayHelper payHelper = new PayHelper();
    private PayHelper(){}

    public static synchronized PayHelper getInstance(){
        return payHelper;
    }

    /**
     * runnable runs only when isVIP reports true or the audit flag from the sniffing SPUtils is
     * set; otherwise the user is sent to another screen and runnable never runs.
     */
    public void isThrough(String url, Context context,Runnable runnable) {
        if (StringUtils.isNotBlank(url)) {
            try {
                // Drops the query string, e.g. "a/b?x=1" becomes "a/b"; a url made only of
                // question marks splits to an empty array, and the catch then leaves url
                // unchanged.
                url = url.split("\\?")[0];
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A separate copy is needed because url is reassigned above and so cannot be captured by
        // the lambda.
        String finalUrl = url;
        PayHelper.getInstance().isVIP(url, context, (isVip, resultInfo) -> {
            if (isVip) {
                runnable.run();
            }
            else {
                if (SPUtils.isAudit()){
                    runnable.run();
                }else {

                    // A non-empty "isLogin" value in the blankj store opens PayActivity with the
                    // trimmed URL, after vip_info is cleared; a missing or empty one opens
                    // LoginActivity with the TO_PAY extra.
                    if (ObjectUtils.isNotEmpty(com.blankj.utilcode.util.SPUtils.getInstance().getString("isLogin", null))) {
                        com.blankj.utilcode.util.SPUtils.getInstance().put("vip_info", "");
                        Intent intent = new Intent(context, PayActivity.class);
                        intent.putExtra("source_url", finalUrl);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, LoginActivity.class);
                        intent.putExtra(LoginActivity.TO_PAY_VALUE,LoginActivity.TO_PAY);
                        ActivityUtils.startActivity(intent);
                    }
                }
            }
        });
    }

    //判断是否是vip
    public void isVIP(String url, Context context, NetWorkHelper.ICallBackByVIP callBackByVIP){
            // Posts user id and URL; every response branch calls callBackByVIP exactly once,
            // passing true only when the request succeeded and data is non-empty and not the
            // literal text "null" or "NULL".
            RequestParams params = NetWorkHelper.getInstance().getXParams("http://203.0.113.1:8080/videoserver/vip/getvipinfo");
            params.addBodyParameter("user_id", "" + CommonUtils.getUserId());
            params.addBodyParameter("url", url);
            NetWorkHelper.getInstance().requestByXutilsNotCheckResultVip(context, params,false, (info) -> {
                if (info.isSuccess()) {
                    String data = info.getData();
                    if (ObjectUtils.isNotEmpty(data)&&(!data.equals("null")&&!data.equals("NULL"))){
                        callBackByVIP.onCallBack(true,info);
                    }else {
                        callBackByVIP.onCallBack(false,info);
                    }
                } else if (info.getCode() == 201) {
                    // A 201 reply still counts as not VIP, but its data is first kept under
                    // "sub_vip_info" in the blankj store.
                    com.blankj.utilcode.util.SPUtils.getInstance().put("sub_vip_info", info.getData());
                    callBackByVIP.onCallBack(false,info);
                }else {
                    callBackByVIP.onCallBack(false,info);
                }
            });
    }

    //支付宝请求信息
    public static final int SDK_PAY_FLAG = 1;
    /**
     * Used as Message.what for WeChat results, next to SDK_PAY_FLAG for Alipay, so one Handler can
     * tell the two apart.
     */
    public static final int SDK_WECHAT_FLAG = 0;
    /**
     * context must be an Activity, because PayTask is built from a cast of it.
     */
    public void reqZfbOrderInfo(Context context, String goodsName, Handler handler){
        RequestParams params1 = NetWorkHelper.getInstance().getXParams("http://203.0.113.1:8080/videoserver/alipay/placeOreder");
        params1.addBodyParameter("goods_name", goodsName);
        params1.addBodyParameter("user_id", "" + CommonUtils.getUserId());
        NetWorkHelper.getInstance().requestByXutils(params1, (info) -> {

                // payV2 blocks until the payment finishes, so it runs on its own thread and its
                // result map is posted back through the Handler as msg.obj.
                Runnable payRunnable = () -> {
                    // 构造PayTask 对象
                    PayTask alipay = new PayTask((Activity) context);
                    // 调用支付接口，获取支付结果
                    if (ObjectUtils.isEmpty(info.getData())){
                        // With no order data the thread ends without posting, so the Handler never
                        // hears about this attempt.
                        return;
                    }
                    Map<String, String> result = alipay.payV2(info.getData(), true);

                    Log.i("msp", result.toString());


                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    handler.sendMessage(msg);
                };

                Thread payThread = new Thread(payRunnable);
                payThread.start();
        });
    }

    //微信请求信息
    public void reqWeChatOrderInfo(Context context, String vipType,Handler handler){
        // Exactly one Message is created before the request, and every path below sends it exactly
        // once.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        RequestParams params1 = NetWorkHelper.getInstance().getXParams("http://203.0.113.1:8080/videoserver/wechat/apppay");
        params1.addBodyParameter("viptype", vipType);
        params1.addBodyParameter("user_id", "" + CommonUtils.getUserId());
        Message msg1 = new Message();
        NetWorkHelper.getInstance().requestByXutilsNotCheckResultVip(context, params1, false, (info) -> {
            if (info.isSuccess()) {
                String data = info.getData();
                String appId = null, partnerId = null, prepayId = null;
                String packageValue = null, nonceStr = null, timeStamp = null;
                String extData = null, sign = null;

                Gson gson = new Gson();
                // Gson returns null for null or empty data, which skips the SDK call and falls
                // through to the plain reply below.
                Map<String, String> tempMap = gson.fromJson(data, Map.class);
                if (tempMap != null) {
                    appId = tempMap.get("appid");
                    partnerId = tempMap.get("partnerid");
                    prepayId = tempMap.get("prepayid");
                    packageValue = tempMap.get("package");
                    nonceStr = tempMap.get("noncestr");
                    timeStamp = tempMap.get("timestamp");
                    extData = tempMap.get("extdata");
                    sign = tempMap.get("sign");

                    PayReq payReq = new PayReq();
                    payReq.appId = appId;//微信开放平台审核通过的应用APPID
                    payReq.partnerId = partnerId;//微信支付分配的商户号
                    payReq.prepayId = prepayId;//微信返回的支付交易会话ID
                    payReq.packageValue = packageValue;
                    payReq.nonceStr = nonceStr;//随机字符串
                    payReq.timeStamp = timeStamp;//时间戳
                    payReq.extData = extData;//自定义数据字段
                    payReq.sign = sign;//签名
                    // sendReq only reports whether the request was passed to WeChat, not whether
                    // the payment succeeded.
                    boolean b = msgApi.sendReq(payReq);
                    Log.e("lxy_t", "" + b);
                    if (b) {
                        msg1.what = SDK_WECHAT_FLAG;
                        msg1.obj = info;
                        handler.sendMessage(msg1);
                        // Returning here keeps the same Message from being sent a second time,
                        // which Android refuses for a message already in use.
                        return;
                    }


                }
            }
            // A failed request, empty data and a refused sendReq all end here with the same what
            // and the raw reply, so the Handler must inspect info to tell them apart from success.
            msg1.what = SDK_WECHAT_FLAG;
            msg1.obj = info;
            handler.sendMessage(msg1);
        });
    }


}
