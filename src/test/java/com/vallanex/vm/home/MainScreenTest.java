/*
 * Checks MainActivity's bottom tabs, startup requests, EventBus handlers and double-back exit.
 * tabs(), clickTab() and shown() are package helpers that read the tab labels, press a tab by
 * label and find the visible tab fragment. The first test turns on show_courses to get the 网课 tab.
 * The second turns on goods_charge, which puts 商品 in that place, and sets a membership for user 5
 * that it clears at the end.
 */
package com.vallanex.vm.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPUtils;
import com.vallanex.sniffing.bean.MessageEvent;
import com.vallanex.sniffing.bean.VideoInfo;
import com.vallanex.sniffing.ui.DownloadFg;
import com.vallanex.vm.AppTest;
import com.vallanex.vm.MainActivity;
import com.vallanex.vm.R;
import com.vallanex.vm.mvvm.activity.LoginActivity;
import com.vallanex.vm.mvvm.activity.TaskListAct;
import com.vallanex.vm.mvvm.fragment.CoursesFg;
import com.vallanex.vm.mvvm.fragment.HomeFragment;
import com.vallanex.vm.mvvm.fragment.MyFragment;
import com.vallanex.vm.mvvm.fragment.VqcFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.List;

/** Job 1: MainActivity's tabs, startup work, event handlers and double back. */
public class MainScreenTest extends AppTest {

    static List<String> tabs(MainActivity main) {
        return texts(main.findViewById(R.id.mBottomNavigationView));
    }

    /**
     * Labels are TextViews two levels inside the clickable item, so the grandparent gets the
     * click; a name with no match clicks nothing but still idles.
     */
    static void clickTab(MainActivity main, String name) {
        for (TextView t : views(main.findViewById(R.id.mBottomNavigationView), TextView.class)) {
            if (t.getText().toString().equals(name)) ((View) t.getParent().getParent()).performClick();
        }
        idle();
    }

    /**
     * Only fragments in fragmentContent with an m-prefixed tag count, which leaves out any other
     * fragment the manager holds; the result is null when all of them are hidden.
     */
    static Fragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fragmentContent && f.getTag() != null && f.getTag().startsWith("m") && !f.isHidden()) return f;
        }
        return null;
    }

    @Test
    public void tabsSwitchStartupWorkRunsAndEventsAreHandled() {
        agreePrivacy();
        SPUtils.getInstance().put("show_courses", "1");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(List.of("首页", "去重", "网课", "下载", "我的"), tabs(main));
        assertTrue(shown(main) instanceof HomeFragment);
        clickTab(main, "去重");
        assertTrue(shown(main) instanceof VqcFragment);
        clickTab(main, "网课");
        assertTrue(shown(main) instanceof CoursesFg);
        clickTab(main, "下载");
        assertTrue(shown(main) instanceof DownloadFg);
        clickTab(main, "我的");
        assertTrue(shown(main) instanceof MyFragment);

        // Startup stores ELEMENT_STR as a JSON array and writes vip_info and price_model, both
        // empty here because no user is signed in.
        waitFor(() -> SPUtils.getInstance().getString("ELEMENT_STR").startsWith("["));
        waitFor(() -> SPUtils.getInstance().contains("vip_info") && SPUtils.getInstance().contains("price_model"));
        assertEquals("", SPUtils.getInstance().getString("vip_info"));
        assertEquals("", SPUtils.getInstance().getString("price_model"));
        // (that startup pauses the downloads a restart cut off: DownloadTabTest)

        EventBus.getDefault().post(new MessageEvent("web_qc", "/sdcard/a.mp4"));
        // The web_qc event with a path starts TaskListAct carrying that path under key.
        Intent qc = shadowOf(main).getNextStartedActivity();
        assertEquals(TaskListAct.class.getName(), qc.getComponent().getClassName());
        assertEquals("/sdcard/a.mp4", qc.getStringExtra("key"));
        VideoInfo info = new VideoInfo();
        info.setSourcePageUrl("https://www.douyin.com/video/1?x=1");
        // A download event from a signed-out user leads to LoginActivity instead.
        EventBus.getDefault().post(new MessageEvent("on_event_download", info));
        assertEquals(LoginActivity.class.getName(), awaitStarted().getComponent().getClassName());

        // A back press away from home returns to HomeFragment first; only the next press shows the
        // exit toast, and it does not finish.
        main.onBackPressed();
        idle();
        assertTrue(shown(main) instanceof HomeFragment);
        main.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // the app ends its process on the second press: keep this test's process alive
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            main.onBackPressed();
        } finally {
            System.setSecurityManager(null);
        }
        assertTrue(main.isFinishing());
    }

    @Test
    public void goodsTabTakesTheCoursesPlaceAndAMembersVipStateIsKept() {
        agreePrivacy();
        // goods_charge set to 1 puts 商品 where 网课 was in the tab bar.
        SPUtils.getInstance().put("goods_charge", "1");
        login("5");
        server.setMember("5", "VIP年卡%%%2026-01-01");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(List.of("首页", "去重", "下载", "商品", "我的"), tabs(main));
        clickTab(main, "下载");
        clickTab(main, "商品");
        assertTrue("the goods page is empty: the last page stays", shown(main) instanceof DownloadFg);
        clickTab(main, "我的");
        assertTrue(shown(main) instanceof MyFragment);
        // The member's VIP text reaches vip_info after startup, the same string the server was
        // given.
        waitFor(() -> !SPUtils.getInstance().getString("vip_info", "").isEmpty());
        assertEquals("VIP年卡%%%2026-01-01", SPUtils.getInstance().getString("vip_info"));
        server.setMember("5", null);
    }
}
