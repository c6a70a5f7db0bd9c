/*
 * Receives the Intent WeChat starts it with and passes it to the WeChat SDK, which calls onResp
 * with the result. onResp turns a payment result into a VmMessageEvent on EventBus's default bus,
 * then finishes.
 */
package com.vallanex.vm.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vallanex.vm.bean.VmMessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Started by WeChat with the result of a payment: tells PayActivity "200" (paid) or "400" (failed
 * or cancelled), as WeChat reports it, and closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The false argument turns off the SDK's signature check.
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", false);
        // When the SDK cannot dispatch the Intent, onResp is never called, so the activity closes
        // here instead.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // This keeps getIntent current when an existing instance is reused for a new result.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Other response types post nothing but still reach finish below.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            VmMessageEvent event = new VmMessageEvent();
            // Every errCode other than ERR_OK, cancel included, becomes "400".
            event.setMessage(resp.errCode == BaseResp.ErrCode.ERR_OK ? "200" : "400");
            EventBus.getDefault().post(event);
        }
        finish();
    }
}
