/*
 * Drives the paying screen from three entries and checks what it shows, stores and returns: a
 * download by a user who is not a member, a plan bought by a signed-in user, and a plan list
 * already stored on the device. openPay builds the screen and waits until its plan rows exist, so
 * a test can click one before anything is paid. weChatReports then delivers a payment result
 * through the WeChat entry screen. Any member record a test sets for account 1 on server is
 * cleared again by endMembership after each test.
 */
package com.vallanex.vm.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.vallanex.vm.AppTest;
import com.vallanex.vm.Media;
import com.vallanex.vm.R;
import com.vallanex.vm.mvvm.activity.FLAct;
import com.vallanex.vm.mvvm.activity.HomePlayAct;
import com.vallanex.vm.mvvm.activity.LoginActivity;
import com.vallanex.vm.mvvm.activity.PayActivity;
import com.vallanex.vm.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Jobs 6 and 7: sign-in on the way to paying, the VIP plans, paying and its results. */
public class PayTest extends AppTest {

    /**
     * Runs after every test, so a member record set for account 1 cannot change the next test's
     * plan list or stored VIP state.
     */
    @After
    public void endMembership() {
        server.setMember("1", null);
    }

    /**
     * Waits for the adapter's items and also for laid-out child rows, because the tests click rows
     * through getChildAt, which finds nothing before layout.
     */
    static PayActivity openPay(Intent intent) {
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        RecyclerView plans = pay.findViewById(R.id.rv_pay_type_list);
        waitFor(() -> plans.getAdapter().getItemCount() > 0 && plans.getChildCount() > 0);
        return pay;
    }

    /** As WeChat reports a payment's end to the app. */
    static void weChatReports(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // A fresh entry screen is built for each report, and onResp is called on it directly, so
        // the result reaches the paying screen as the SDK callback would.
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(resp);
    }

    @Test
    public void nonMemberDownloadLeadsToLoginThenToPayWhereAlipayEndsUnpaid() {
        agreePrivacy();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        Activity from = Robolectric.buildActivity(FLAct.class).setup().get();
        String video = server.baseUrl() + "/videoserver/files/sample.mp4";
        Media.playable(video, 2000);
        // Robolectric starts no activity by itself, so the player screen is built from the intent
        // the launching FLAct recorded.
        HomePlayAct.startActShowDownload(from, "城市夜景", video, video);
        HomePlayAct play = Robolectric.buildActivity(HomePlayAct.class, shadowOf(from).getNextStartedActivity()).setup().get();
        play.findViewById(R.id.btnDown).performClick();
        // With nobody signed in, the download button opens the sign-in screen instead of
        // downloading.
        Intent toLogin = awaitStarted();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        login.findViewById(R.id.login_btn).performClick();
        // Signing in stores the account name under isLogin and finishes the sign-in screen, whose
        // next started intent is the paying screen.
        assertTrue(SPUtils.getInstance().getString("isLogin").contains("测试账号"));
        assertTrue(login.isFinishing());

        PayActivity pay = openPay(shadowOf(login).getNextStartedActivity());
        RecyclerView plans = pay.findViewById(R.id.rv_pay_type_list);
        // Without membership two plans load; picking the second sets both the pay button's price
        // text and the hint below it.
        assertEquals(2, plans.getAdapter().getItemCount());
        assertEquals("尊敬的 测试账号", text(pay.findViewById(R.id.ac_vip_name)));
        plans.getChildAt(1).performClick();
        assertEquals("立即支付99元", text(pay.findViewById(R.id.button_pay)));
        assertEquals("365天内无限次下载素材、去水印、视频去重", text(pay.findViewById(R.id.ac_vip_hint_vip_tv)));

        // Clears the recorded dialogs, so the null check after paying proves that this payment
        // opened none.
        ShadowDialog.reset();
        pay.findViewById(R.id.button_pay).performClick();
        // the order is placed with the stand-in and Alipay (its stand-in) answers: not paid
        waitFor(() -> ShadowLog.getLogsForTag("msp").stream().anyMatch(log -> log.msg.contains("resultStatus=6001")));
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("", SPUtils.getInstance().getString("vip_info", ""));
        assertFalse(pay.isFinishing());

        // Choosing the WeChat row tags it y; a cancel reported after that shows the failure toast
        // and leaves the screen open.
        pay.findViewById(R.id.ac_vip_wx_re).performClick();
        assertEquals("y", pay.findViewById(R.id.ac_vip_wx_re).getTag());
        weChatReports(PayResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("支付失败", toast());
        assertFalse(pay.isFinishing());
    }

    @Test
    public void aPaymentThatSaysPaidStoresTheVipStateAndThePerUseItem() {
        AccountTest.signIn();
        // With a member record set for account 1, three plans load instead of two, and after
        // paying the stored vip_info must equal this record exactly.
        server.setMember("1", "单次下载次卡%%%2026-01-01");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra(PayActivity.SOURCE_URL, "http://example.com/paid.mp4");
        PayActivity pay = openPay(intent);
        RecyclerView plans = pay.findViewById(R.id.rv_pay_type_list);
        assertEquals(3, plans.getAdapter().getItemCount());
        plans.getChildAt(2).performClick();

        // Only the success report is sent; the completion dialog and the stored vip_info come
        // asynchronously, so the test waits for both.
        weChatReports(PayResp.ErrCode.ERR_OK);
        waitFor(() -> "支付完成".equals(Views.dialogMessage()) && !SPUtils.getInstance().getString("vip_info").isEmpty());
        assertEquals("单次下载次卡%%%2026-01-01", SPUtils.getInstance().getString("vip_info"));
        // The asset query for account 1 must list the SOURCE_URL passed in, showing that the paid
        // item was recorded on server.
        waitFor(() -> AccountTest.post("assetsurl/query", "id=1").contains("http://example.com/paid.mp4"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(pay.isFinishing());
        // Confirming the dialog finishes the screen with result code 265, the same code the leave
        // path in the next test returns.
        assertEquals(265, shadowOf(pay).getResultCode());
    }

    @Test
    public void leavingAsksFirstAndAFailedOrderIsReported() {
        AccountTest.signIn();
        // The screen reads the stored price_model list: the info text of its single plan becomes
        // the hint, and ordering that plan with WeChat ends in the order-failure toast.
        SPUtils.getInstance().put("price_model", "[{\"id\":9,\"name\":\"旧版月卡\",\"money\":\"19\",\"info\":\"旧套餐\",\"remark1\":\"39\"}]");
        PayActivity pay = openPay(new Intent(RuntimeEnvironment.getApplication(), PayActivity.class));
        assertEquals("旧套餐", text(pay.findViewById(R.id.ac_vip_hint_vip_tv)));
        pay.findViewById(R.id.ac_vip_wx_re).performClick();
        pay.findViewById(R.id.button_pay).performClick();
        waitFor(() -> "创建订单失败".equals(toast()));

        // The back icon and the back key both open a confirm dialog; its right button keeps the
        // screen, and its left button finishes it with 265.
        pay.findViewById(R.id.title_left_iv).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.tvDialogRight).performClick();
        assertFalse(pay.isFinishing());
        pay.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogLeft).performClick();
        assertTrue(pay.isFinishing());
        assertEquals(265, shadowOf(pay).getResultCode());
    }
}
