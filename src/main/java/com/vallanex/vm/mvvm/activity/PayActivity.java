/*
 * Shows the VIP plan grid and a two-way payment method choice, requests an order through PayHelper
 * and reacts to the outcome. onCreate binds views and listeners, then getTypeData fills the grid
 * from the cached "price_model" JSON or from a server query, and a delayed task highlights the
 * first cell. Tapping a plan updates the shared fields price, comboId and selectVipType, and the
 * pay button hands selectVipType to PayHelper. Outcomes arrive either as mHandler messages or as
 * VmMessageEvent posts; both lead to paySuccess, which refreshes the stored VIP state, may record
 * the source url and closes with result code 265.
 */
package com.vallanex.vm.mvvm.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mobstat.StatService;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.vallanex.sniffing.bean.Result;
import com.vallanex.sniffing.utils.BaiduMTJUtils;
import com.vallanex.sniffing.utils.DialogUtils;
import com.vallanex.sniffing.utils.NetWorkHelper;
import com.vallanex.vm.R;
import com.vallanex.vm.bean.PayResult;
import com.vallanex.vm.bean.UserInfoBean;
import com.vallanex.vm.bean.VipType;
import com.vallanex.vm.bean.VmMessageEvent;
import com.vallanex.vm.mvvm.adapter.PayTypeAdapter;
import com.vallanex.vm.utils.CommonUtils;
import com.vallanex.vm.utils.PayHelper;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.RequestParams;

public class PayActivity extends AppCompatActivity {

    /**
     * Id of the selected plan as a string, copied from VipType.getId() when a plan is tapped or
     * preselected.
     */
    String comboId;
    Activity activity;
    TextView mXyTv, mVipHintTv;
    RecyclerView rvPayList;
    Button button_pay;
    RelativeLayout mWxRe, mZfbRe;
    ImageView mZfbIv, mHeadIv, mWxIv;
    /**
     * msg.what values that mHandler switches on.
     */
    public static final int SDK_PAY_FLAG = 1;
    public static final int SDK_WECHAT_FLAG = 0;

    /**
     * Name of the selected plan; sent with every order request and checked by addAssetsUrl. It
     * stays null until getTypeData or a plan tap sets it.
     */
    String selectVipType, price;
    /**
     * Read from the PAY_ID extra and reported to statistics after a confirmed payment, only when
     * not blank.
     */
    String payId = "";
    /**
     * Read from the SOURCE_URL extra; when present, 次卡 plans stay in the list and addAssetsUrl may
     * send it to the server.
     */
    String url;
    PayTypeAdapter adapter = null;
    /**
     * List handed to PayTypeAdapter; plan taps and the delayed first-cell task look plans up in it
     * by position.
     */
    List<VipType> mdata = new ArrayList<>();
    GridLayoutManager layoutManager = null;
    /**
     * Intent extra keys read in onCreate.
     */
    public static final String PAY_ID = "PAY_ID";
    public static final String SOURCE_URL = "source_url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_new_pay);
        activity = this;

        // Registers the app id with the WeChat open SDK before any WeChat order can be launched
        // from this screen.
        WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", false).registerApp("WX_APP_ID_PLACEHOLDER");

        payId = getIntent().getStringExtra(PAY_ID);

        url = getIntent().getStringExtra(SOURCE_URL);


        // The guard matters because EventBus throws when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mXyTv = findViewById(R.id.ac_vip_xy_tv);
        mVipHintTv = findViewById(R.id.ac_vip_hint_vip_tv);
        rvPayList = findViewById(R.id.rv_pay_type_list);
        button_pay = findViewById(R.id.button_pay);
        mWxRe = findViewById(R.id.ac_vip_wx_re);
        mZfbRe = findViewById(R.id.ac_vip_zfb_re);
        mZfbIv = findViewById(R.id.ac_vip_zfb_iv);
        mHeadIv = findViewById(R.id.ac_vip_head);
        mWxIv = findViewById(R.id.ac_vip_wx_iv);

        BarUtils.transparentStatusBar(this);
        adapter = new PayTypeAdapter(mdata, this);
        // Plans are laid out three per row.
        layoutManager = new GridLayoutManager(this, 3);
        rvPayList.setLayoutManager(layoutManager);
        rvPayList.setAdapter(adapter);

        // Fills the header name and avatar from the stored login, if any.
        setImgAndName();

        mXyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PayActivity.this, HintWebAct.class));
            }
        });

        // Resets each touchable child to the unselected background and grey hint, then highlights
        // the tapped cell and copies its plan into price, comboId, selectVipType and the hint
        // text. The item_vip_40 badge is shown on the tapped cell when its name contains 永 or 终,
        // and hidden on the children otherwise.
        adapter.setOnItemClickListener((v, pos) -> {
            for (View touchable : rvPayList.getTouchables()) {
                String s = ((TextView) v.findViewById(R.id.tv_vip_name)).getText().toString();
                if (s.contains("永") || s.contains("终")) {
                    v.findViewById(R.id.item_vip_40).setVisibility(View.VISIBLE);
                } else {
                    touchable.findViewById(R.id.item_vip_40).setVisibility(View.GONE);
                }
                touchable.findViewById(R.id.item_vip_bg).setBackground(getResources().getDrawable(R.drawable.bg_test));
                ((TextView) touchable.findViewById(R.id.item_vip_hint)).setTextColor(Color.parseColor("#515264"));
            }
            v.findViewById(R.id.item_vip_bg).setBackground(getResources().getDrawable(R.drawable.bg_test1));
            ((TextView) v.findViewById(R.id.item_vip_hint)).setTextColor(Color.parseColor("#ffffff"));

            VipType item = mdata.get(pos);
            NumberFormat instance = NumberFormat.getInstance();
            price = item.getMoney();
            comboId = String.valueOf(item.getId());
            // NumberFormat uses the default locale and drops trailing zeros: money "68.00" parses
            // to 68.0 and the button reads "立即支付68元". A money string that is not numeric makes
            // Float.valueOf throw.
            button_pay.setText("立即支付" + instance.format(Float.valueOf(item.getMoney())) + "元");
            selectVipType = item.getName();
            mVipHintTv.setText(item.getInfo());

        });

        // The title back arrow asks for confirmation: the first callback finishes without setting
        // a result, the second logs a statistics event unless the channel is "tencent".
        findViewById(R.id.title_left_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.getCommonDialog(PayActivity.this, "#999999",
                        true, false,
                        "现在购买即可享受优惠，并可使用VIP高速下载通道，您确定要退出吗"
                        , "放弃", "继续", () -> finish(), () -> {
                            if (!com.vallanex.sniffing.utils.SPUtils.getChannel().equals("tencent")) {
                                StatService.onEvent(PayActivity.this, "c_pay_id", "无", 1);
                            }
                        }).show();

            }
        });
        // Same view as mXyTv, so this listener replaces the one set above; both open HintWebAct.
        findViewById(R.id.ac_vip_xy_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PayActivity.this, HintWebAct.class));
            }
        });
        // The Zfb row's tag, toggled by the two row listeners below, picks the order path; any tag
        // other than "y" falls to the WeChat request.
        button_pay.setOnClickListener(view -> {
            if (mZfbRe.getTag().equals("y")) {
                PayHelper.getInstance().reqZfbOrderInfo(this, selectVipType, mHandler);
            } else {
                PayHelper.getInstance().reqWeChatOrderInfo(this, selectVipType, mHandler);
            }
        });

        // The two method rows act as a radio pair: each marks its own tag "y", the other "n", and
        // swaps the check icons.
        mWxRe.setOnClickListener(view -> {
            mWxRe.setTag("y");
            mZfbRe.setTag("n");
            mWxIv.setImageResource(R.drawable.cm_blue_check_checked);
            mZfbIv.setImageResource(R.drawable.cm_blue_check_uncheck);
        });
        mZfbRe.setOnClickListener(view -> {
            mWxRe.setTag("n");
            mZfbRe.setTag("y");
            mZfbIv.setImageResource(R.drawable.cm_blue_check_checked);
            mWxIv.setImageResource(R.drawable.cm_blue_check_uncheck);
        });

        // Waits 300 ms so the grid can lay out its first cell. If position 0 is not laid out yet,
        // for example while server data is still loading, findViewByPosition returns null and
        // nothing is highlighted, though getTypeData has still set selectVipType.
        rvPayList.postDelayed(() -> {
            View childAt = layoutManager.findViewByPosition(0);
            if (ObjectUtils.isNotEmpty(childAt)) {
                childAt.findViewById(R.id.item_vip_bg).setBackground(getResources().getDrawable(R.drawable.bg_test1));
                ((TextView) childAt.findViewById(R.id.item_vip_hint)).setTextColor(Color.parseColor("#ffffff"));
                childAt.findViewById(R.id.item_vip_40).setVisibility(View.VISIBLE);

                VipType contentBean = mdata.get(0);
                if (ObjectUtils.isNotEmpty(contentBean)) {
                    price = contentBean.getMoney();
                    comboId = String.valueOf(contentBean.getId());
                    NumberFormat instance = NumberFormat.getInstance();
                    button_pay.setText("立即支付" + instance.format(Float.valueOf(contentBean.getMoney())) + "元");
                }
            }

        }, 300);

        getTypeData();
    }

    /**
     * Reads the "isLogin" JSON; when it is blank the header is left unchanged. The name "测试账号"
     * gets the launcher icon as avatar, every other user gets handImg, both circle-cropped.
     */
    public void setImgAndName() {
        String userInfo = SPUtils.getInstance().getString("isLogin", null);

        if (StringUtils.isNotBlank(userInfo)) {
            Gson gson = new Gson();
            UserInfoBean userInfoBean = gson.fromJson(userInfo, UserInfoBean.class);
            ((TextView) findViewById(R.id.ac_vip_name)).setText("尊敬的 " + userInfoBean.getName());

            if (ObjectUtils.equals("测试账号", userInfoBean.getName())) {
                Glide.with(this).load(R.drawable.ic_launcher)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(mHeadIv);
            } else {
                Glide.with(this).load(userInfoBean.getHandImg())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(mHeadIv);
            }
        }
    }

    /**
     * With no connection only a toast is shown and the grid stays empty. A non-empty cached
     * "price_model" takes precedence over the server, and both branches filter alike: a plan is
     * kept when url is set or its name lacks 次卡. Example: plans [年卡, 次卡] with no url leave only
     * 年卡, which becomes the selected plan and its info fills the hint.
     */
    public void getTypeData() {
        if (NetworkUtils.isConnected()) {
            String priceModel = SPUtils.getInstance().getString("price_model", "");
            if (ObjectUtils.isEmpty(priceModel)) {
                RequestParams xParams = NetWorkHelper.getInstance().getXParams("http://203.0.113.10:8080/videoserver/viptype/query");
                NetWorkHelper.getInstance().requestByXutils(xParams, result -> {
                    // The response data is a JSON array string of VipType objects.
                    if (result.getCode() == 200) {
                        String data = result.getData();
                        JsonArray asJsonArray = new JsonParser().parse(data).getAsJsonArray();
                        List<VipType> mTopList = new Gson().fromJson(asJsonArray, new TypeToken<List<VipType>>() {
                        }.getType());
                        List<VipType> arrayList = new ArrayList<>();
                        for (VipType typesBean : mTopList) {
                            if (ObjectUtils.isNotEmpty(url) || !typesBean.getName().contains("次卡")) {
                                arrayList.add(typesBean);
                            }
                        }
                        selectVipType = arrayList.get(0).getName();
                        mVipHintTv.setText(arrayList.get(0).getInfo());
                        adapter.reload(arrayList);
                    } else {
                        // Any non-200 code leaves the grid empty.
                        ToastUtils.showShort("暂无数据");
                    }
                });
            } else {
                // Cached branch runs synchronously on the calling thread, unlike the server
                // callback.
                JsonArray asJsonArray = new JsonParser().parse(priceModel).getAsJsonArray();

                List<VipType> mTopList = new Gson().fromJson(asJsonArray, new TypeToken<List<VipType>>() {
                }.getType());

                List<VipType> arrayList = new ArrayList<>();
                for (VipType typesBean : mTopList) {
                    if (ObjectUtils.isNotEmpty(url) || !typesBean.getName().contains("次卡")) {
                        arrayList.add(typesBean);
                    }
                }

                selectVipType = arrayList.get(0).getName();
                mVipHintTv.setText(arrayList.get(0).getInfo());
                adapter.reload(arrayList);
            }
        } else {
            ToastUtils.showShort("网络异常，请您检查网络");
        }
    }

    /**
     * Message "200" runs paySuccess and "400" shows a failure toast; anything else, including the
     * "query_vip" that paySuccess posts, is ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VmMessageEvent eventMessage) {
        String message = eventMessage.getMessage();
        if (ObjectUtils.equals("200", message)) {
            paySuccess();
        }
        if (ObjectUtils.equals("400", message)) {
            ToastUtils.showShort("支付失败");
        }
    }

    private void paySuccess() {
        // Stores the VIP data string when the server reports VIP, or an empty string otherwise, so
        // later readers of "vip_info" see the new state.
        PayHelper.getInstance().isVIP(null, this, ((isVip, info) -> {
            if (isVip) {
                SPUtils.getInstance().put("vip_info", info.getData());
            } else {
                SPUtils.getInstance().put("vip_info", "");
            }
        }));

        addAssetsUrl();

        // On confirm: reports payId, asks other subscribers to re-query VIP, returns result 265
        // with a "count" extra and closes.
        MessageDialog.show(PayActivity.this, "提示", "支付完成", "确认").setOnOkButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                if (StringUtils.isNotBlank(payId)) {
                    BaiduMTJUtils.add(PayActivity.this, "pay_s_id", payId);
                }

                VmMessageEvent vmMessageEvent = new VmMessageEvent();
                vmMessageEvent.setMessage("query_vip");
                EventBus.getDefault().post(vmMessageEvent);

                Intent intent = new Intent();
                intent.putExtra("count", "count");
                setResult(265, intent);

                finish();
                return false;
            }
        });
    }

    /**
     * Sends the source url for the current user only when the chosen plan is a 次卡 plan and a url
     * was passed in; the response is ignored.
     */
    public void addAssetsUrl() {
        if (!selectVipType.contains("次卡"))
            return;

        if (ObjectUtils.isEmpty(url)) {
            return;
        }

        RequestParams xParams = NetWorkHelper.getInstance().getXParams("http://203.0.113.10:8080/videoserver/assetsurl/add");
        xParams.addBodyParameter("id", "" + CommonUtils.getUserId());
        xParams.addBodyParameter("url", url);

        NetWorkHelper.getInstance().requestByXutilsNotCheckResultVip(this, xParams, false,
                result -> {
                });
    }

    /**
     * SDK_PAY_FLAG carries a Map wrapped by PayResult, and only status "9000" leads to paySuccess;
     * other statuses are silent. SDK_WECHAT_FLAG carries a Result, and only a non-200 code gives
     * feedback here.
     */
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        paySuccess();
                    }
                    break;
                }

                case SDK_WECHAT_FLAG:
                    Result result = (Result) msg.obj;
                    if (result.getCode() != 200) {
                        ToastUtils.showShort("创建订单失败");
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Same confirmation as the title arrow, but the leave path returns result 265 with the "count"
     * extra before finishing.
     */
    @Override
    public void onBackPressed() {
        DialogUtils.getCommonDialog(this,
                "#999999", true, false,
                "现在开通即可享受优惠，并可使用VIP优质引擎，您确定要退出吗",
                "放弃", "继续", () -> {
                    Intent intent = new Intent();
                    intent.putExtra("count", "count");
                    setResult(265, intent);

                    finish();
                }, () -> {
                    if (!com.vallanex.sniffing.utils.SPUtils.getChannel().equals("tencent")) {
                        StatService.onEvent(PayActivity.this, "c_pay_id", "无", 1);
                    }
                }).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Unregistering stops EventBus from delivering events to, and holding, a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);//反注册EventBus
        }
    }


}
