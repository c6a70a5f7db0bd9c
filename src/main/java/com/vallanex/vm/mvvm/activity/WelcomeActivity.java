/*
 * Runs the startup screen: once the privacy dialog's callback fires, it sends requests to a config
 * server, stores each answer in key-value preferences, and then moves on to MainActivity. Four
 * requests start together in that callback. The engine response then starts the audit_state
 * request, so audit_state is always fetched after the engine call returns. The audit_state and
 * goods_charge responses each post message 1 to mhandler, which opens MainActivity and finishes
 * this screen. Several values are written both to the app's SPUtils store and to the sniffing
 * module's store, so both modules read the same keys.
 */
package com.vallanex.vm.mvvm.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.vallanex.vm.MainActivity;
import com.vallanex.vm.R;
import com.vallanex.vm.bean.Configs;
import com.vallanex.vm.bean.EngineSort;
import com.vallanex.vm.databinding.ActivityWelcomeBinding;
import com.vallanex.vm.mvvm.base.BaseActivity;
import com.vallanex.vm.utils.CommonUtils;
import com.vallanex.vm.utils.NetHelper;
import com.vallanex.vm.utils.StatusTitleUtil;

import java.util.List;

import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 启动页面
 */
public class WelcomeActivity extends BaseActivity<ActivityWelcomeBinding> {


    @Override
    public int getRootViewId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initEvent() {

        // An instance that is not the root of its task and was started with an action closes at
        // once. It skips the startup requests and the jump to MainActivity. A task-root instance,
        // or one with a null action, carries on.
        if (!this.isTaskRoot() && getIntent().getAction() != null) {
            finish();
            return;
        }

        try {
            // 适配刘海屏并全屏显示
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                // On API 28 and above, SHORT_EDGES lets the window draw into the display cutout
                // along the short edges instead of leaving a black band there.
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                getWindow().setAttributes(lp);
            } else {
                // requestFeature throws if the window's content has already been added. The
                // surrounding catch logs that, so a failure here never stops the dialog and the
                // requests below.
                getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        StatusTitleUtil.setStateTitle(this);


        showDialogProtocol();
    }

    public void showDialogProtocol() {
        // Nothing is fetched or stored until the dialog's callback runs. The order of these calls
        // does not decide the order in which their responses arrive.
        CommonUtils.showPriDialog(this, () -> {
            requestElement();
            requestShowCourses();

            requestGoodsChanger();


            requestEngine();

        });


    }

    private void requestShowCourses() {
        RequestParams params = NetHelper.getInstance().getXParams("http://203.0.113.1:8080/videoserver//config/query");
        params.addBodyParameter("key", "show_courses");
        NetHelper.getInstance().requestByXutils(this, params, (result) -> {
            String data = result.getData();
            // show_courses always ends up as a string. Data {"cValue":"1"} stores "1", while empty
            // data or an empty cValue stores "".
            if (ObjectUtils.isNotEmpty(data)) {
                JSONObject jsonObject = new JSONObject(data);
                Object cValue = jsonObject.get("cValue");
                if (ObjectUtils.isNotEmpty(cValue)) {
                    SPUtils.getInstance().put("show_courses", (String) cValue);
                } else {
                    SPUtils.getInstance().put("show_courses", "");
                }
            } else {
                SPUtils.getInstance().put("show_courses", "");
            }
        });

    }

    public void requestEngine() {
        // Both stores are cleared before the request, so a request that never succeeds leaves
        // engine empty rather than holding a value from an earlier launch.
        SPUtils.getInstance().put("engine", "");
        com.vallanex.sniffing.utils.SPUtils.putData("engine", "");

        RequestParams params = NetHelper.getInstance().getXParams("http://203.0.113.1:8080/videoserver//engine/query");
        NetHelper.getInstance().requestByXutilsNoCheck(this, params, (result) -> {
            if (result.getCode() == 200) {
                String data = result.getData();
                JsonParser parser = new JsonParser();
                JsonArray array = parser.parse(data).getAsJsonArray();
                Gson gson = new Gson();

                // The list is decoded only to check that it has at least one entry. The raw data
                // string is what gets stored, so "[]" stores nothing and engine stays "".
                List<EngineSort> elements = gson.fromJson(array, new TypeToken<List<EngineSort>>() {
                }.getType());
                if (ObjectUtils.isNotEmpty(elements)) {
                    SPUtils.getInstance().put("engine", result.getData());
                    com.vallanex.sniffing.utils.SPUtils.putData("engine", result.getData());
                }
            }
            // Called after the code check, whatever the code was. A non-200 engine answer still
            // leads on to audit_state and from there to MainActivity.
            requestConfig();
        });

    }


    public void requestElement() {
        RequestParams params = NetHelper.getInstance().getXParams("http://203.0.113.1:8080/videoserver//element/query");
        NetHelper.getInstance().requestByXutils(this, params, (result) -> {
            // The raw data string is stored as received, with no emptiness check.
            SPUtils.getInstance().put("ELEMENT_STR", result.getData());
        });
    }

    public void requestConfig() {
        RequestParams params = NetHelper.getInstance().getXParams("http://203.0.113.1:8080/videoserver//config/query");
        params.addBodyParameter("key", "audit_state");
        NetHelper.getInstance().requestByXutils(this, params, (result) -> {
            SPUtils.getInstance().put("audit_state", result.getData());
            com.vallanex.sniffing.utils.SPUtils.putData("audit_state", result.getData());
            // The 500 ms delay runs after both audit_state writes, so MainActivity starts with the
            // value already stored.
            mhandler.sendMessageDelayed(mhandler.obtainMessage(1), 500);
        });

    }

    /**
     * Message 1 opens MainActivity and finishes this screen. requestConfig and requestGoodsChanger
     * each post it 500 ms after their own response; only the first one opens MainActivity.
     */
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // finish() from the first message makes isFinishing() true. That is what turns
                    // the later message into a no-op instead of a second MainActivity start.
                    if (isFinishing()) {
                        break;
                    }
                    Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                    startActivity(intent);

                    finish();
                    break;
            }
        }
    };

    public void requestGoodsChanger() {
        RequestParams params = NetHelper.getInstance().getXParams("http://203.0.113.1:8080/videoserver//config/query");
        params.addBodyParameter("key", "goods_charge");
        NetHelper.getInstance().requestByXutils(this, params, (result) -> {
            String data = result.getData();
            // The response data is decoded as a Configs object, and only its cValue is kept under
            // goods_charge in both stores.
            Configs configs = new Gson().fromJson(data, Configs.class);
            SPUtils.getInstance().put("goods_charge", configs.getcValue());
            com.vallanex.sniffing.utils.SPUtils.putData("goods_charge", configs.getcValue());
            mhandler.sendMessageDelayed(mhandler.obtainMessage(1), 500);
        });

    }
}
