/*
 * Walks the my tab of MainActivity: it selects tab 3, finds MyFragment by its tag and checks,
 * through Views.clickAndNext, which screen or ContentActivity page each entry starts. The
 * signed-out labels come first; then a sign-in from the tab is replayed while the server is held,
 * so the tab resumes with the new name but the old VIP label, and switches to the member label
 * only once the reply arrives.
 */
package com.vallanex.vm.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.vallanex.vm.AppTest;
import com.vallanex.vm.MainActivity;
import com.vallanex.vm.R;
import com.vallanex.vm.mvvm.activity.ContentActivity;
import com.vallanex.vm.mvvm.activity.GRAct;
import com.vallanex.vm.mvvm.activity.HelpFeedBackAct;
import com.vallanex.vm.mvvm.activity.LoginActivity;
import com.vallanex.vm.mvvm.activity.PriAct;
import com.vallanex.vm.mvvm.activity.StarActivity;
import com.vallanex.vm.mvvm.fragment.MyFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Job 1: the my tab of MainActivity and what each of its entries opens. */
public class MyTabTest extends AppTest {

    @Test
    public void myTabShowsUserAndOpensEachEntry() {
        agreePrivacy();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ((BottomNavigationBar) main.findViewById(R.id.mBottomNavigationView)).selectTab(3);
        idle();
        MyFragment my = (MyFragment) main.getSupportFragmentManager().findFragmentByTag("mMineFragment");
        View root = my.getView();
        assertEquals("未登录，点击登录", text(root.findViewById(R.id.tvName)));
        assertEquals("未开通VIP", text(root.findViewById(R.id.tvVip)));

        assertEquals(LoginActivity.class.getName(), Views.clickAndNext(main, root, R.id.llHead).getComponent().getClassName());
        // The key_fragment extra picks the ContentActivity page: 22 account, 24 purchased items,
        // 18 MD5 change.
        assertEquals(22, Views.clickAndNext(main, root, R.id.tvUserInfo).getIntExtra("key_fragment", 0));
        assertEquals(24, Views.clickAndNext(main, root, R.id.tvAssets).getIntExtra("key_fragment", 0));
        Intent md = Views.clickAndNext(main, root, R.id.tvMd);
        assertEquals(ContentActivity.class.getName(), md.getComponent().getClassName());
        assertEquals(18, md.getIntExtra("key_fragment", 0));
        assertEquals(StarActivity.class.getName(), Views.clickAndNext(main, root, R.id.tvStar).getComponent().getClassName());
        assertEquals(HelpFeedBackAct.class.getName(), Views.clickAndNext(main, root, R.id.tvContact).getComponent().getClassName());
        assertEquals(PriAct.class.getName(), Views.clickAndNext(main, root, R.id.tvPri).getComponent().getClassName());
        assertEquals(GRAct.class.getName(), Views.clickAndNext(main, root, R.id.tvGr).getComponent().getClassName());
        // Share opens a system chooser rather than a named screen.
        assertEquals(Intent.ACTION_CHOOSER, Views.clickAndNext(main, root, R.id.tvShare).getAction());
        root.findViewById(R.id.tvRevoke).performClick();
        assertTrue(Views.dialogMessage().startsWith("您已同意隐私政策，是否撤回？"));

        // signing in from the tab as a member: the tab resumes before the VIP reply is in
        server.setMember("1", "VIP年卡");
        // While signed out the head opens LoginActivity; that intent builds the sign-in screen
        // used below.
        Intent login = Views.clickAndNext(main, root, R.id.llHead);
        synchronized (server) { // the stand-in answers no request until this block ends
            Robolectric.buildActivity(LoginActivity.class, login).setup().get().findViewById(R.id.login_btn).performClick();
            // Pausing and resuming the controller redraws the tab from the stored login.
            controller.pause().resume();
        }
        assertEquals("测试账号", text(root.findViewById(R.id.tvName)));
        assertEquals("未开通VIP", text(root.findViewById(R.id.tvVip)));
        waitFor(() -> text(root.findViewById(R.id.tvVip)).equals("VIP会员"));
        // Once signed in, the head opens the account page instead of sign-in.
        assertEquals(22, Views.clickAndNext(main, root, R.id.llHead).getIntExtra("key_fragment", 0));
        server.setMember("1", null);
    }
}
