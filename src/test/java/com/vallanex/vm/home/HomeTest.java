/*
 * Exercises MainActivity's home tab against the test HTTP server. home() agrees to the privacy
 * prompt, builds the activity, keeps it in main for later finish() calls, and waits for five
 * category tabs. The tests point NetWorkHelper.SERVER_ADDRESS at a closed port or at small servers
 * from site(). That lets them check the cached categories and lists, the error view, load-more
 * that keeps its rows, the shortcut tiles and the intents a row sends. One test hands a
 * picked-files result straight to the fragment and watches the progress dialog and the failure
 * toast.
 */
package com.vallanex.vm.home;

import static com.vallanex.vm.home.Pager.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sun.net.httpserver.HttpServer;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.vallanex.sniffing.utils.NetWorkHelper;
import com.vallanex.sniffing.utils.SPUtils;
import com.vallanex.videoengine.model.MatterItem;
import com.vallanex.vm.AppTest;
import com.vallanex.vm.MainActivity;
import com.vallanex.vm.R;
import com.vallanex.vm.mvvm.activity.ContentActivity;
import com.vallanex.vm.mvvm.activity.HomePlayAct;
import com.vallanex.vm.mvvm.activity.QSYAct;
import com.vallanex.vm.mvvm.activity.SearchLinesActivity;
import com.vallanex.vm.mvvm.activity.SearchMatterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Jobs 2 and 3: the home tab's categories, shortcut tiles and material lists. */
public class HomeTest extends AppTest {

    /**
     * Replaced by each home() call; tests that call home() again finish the previous activity
     * first.
     */
    private MainActivity main;

    private View home() {
        agreePrivacy();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = main.getSupportFragmentManager().findFragmentByTag("mHomeFragment").getView();
        // Five labels is the count the server's categories give, so reaching it means the category
        // data, fresh or cached, has been applied.
        waitFor(() -> texts(home.findViewById(R.id.magicIndicator)).size() == 5);
        return home;
    }

    /**
     * started() returns null when nothing was launched, so a missing launch fails here with a null
     * pointer rather than passing.
     */
    private String startedClass() {
        Intent next = started();
        return next.getComponent().getClassName();
    }

    @Test
    public void categoriesBecomeTabsAndTilesOpenTheirScreens() {
        View home = home();
        assertEquals(List.of("常用", "美食", "风景", "旅行", "萌宠"), texts(home.findViewById(R.id.magicIndicator)));
        // The home items are also stored under home_item_data, the cache the offline test relies
        // on.
        assertTrue(SPUtils.getData("home_item_data", "").contains("城市夜景延时"));

        home.findViewById(R.id.layoutLocalMov0).performClick();
        Intent sites = started();
        assertEquals(ContentActivity.class.getName(), sites.getComponent().getClassName());
        // The first tile opens ContentActivity with fragment key 21 rather than an activity of its
        // own.
        assertEquals(21, sites.getIntExtra("key_fragment", 0));
        home.findViewById(R.id.layoutLocalMov1).performClick();
        assertEquals(QSYAct.class.getName(), startedClass());
        home.findViewById(R.id.layoutLocalMov2).performClick();
        assertEquals(SearchLinesActivity.class.getName(), startedClass());
        home.findViewById(R.id.lineSearch).performClick();
        assertEquals(SearchMatterActivity.class.getName(), startedClass());
        home.findViewById(R.id.layoutLocalMov3).performClick();
        idle();
        // The fourth tile switches MainActivity to the fragment tagged mVqcFragment instead of
        // starting an activity, so idle() must run before the visibility check.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("mVqcFragment").isVisible());
    }

    @Test
    public void offlineOrUnreadableTheTabsAndListsComeFromTheCacheAndWithoutOneTheErrorShows() throws Exception {
        // With nothing cached yet and an address on port 9 that gets no answer, the exception
        // layout shows and the bottom section is hidden.
        SPUtils.putData(NetWorkHelper.SERVER_ADDRESS, "http://127.0.0.1:9/");
        agreePrivacy();
        View none = Robolectric.buildActivity(MainActivity.class).setup().get()
                .getSupportFragmentManager().findFragmentByTag("mHomeFragment").getView();
        waitFor(() -> none.findViewById(R.id.fgExceptionTopRe).isShown());
        assertEquals(View.GONE, none.findViewById(R.id.homeBotLin).getVisibility());

        SPUtils.putData(NetWorkHelper.SERVER_ADDRESS, server.baseUrl());
        // One run against the test server fills the cache; finishing it lets the next home() build
        // a new activity that has to read that cache while offline.
        home();
        main.finish();
        SPUtils.putData(NetWorkHelper.SERVER_ADDRESS, "http://127.0.0.1:9/");
        View home = home();
        assertEquals(List.of("常用", "美食", "风景", "旅行", "萌宠"), texts(home.findViewById(R.id.magicIndicator)));
        RecyclerView picks = page(home.findViewById(R.id.viewPager), 0).getView().findViewById(R.id.rvTaskList);
        // The first page's three items come back from the cache.
        assertEquals(3, picks.getAdapter().getItemCount());

        main.finish();
        // This server answers code 200 with data "{}", which holds no categories; 美食 still shows
        // as the second tab, so the cached categories fill in.
        HttpServer unreadable = site(uri -> "{\"code\":200,\"msg\":\"\",\"data\":\"{}\"}".getBytes(StandardCharsets.UTF_8));
        SPUtils.putData(NetWorkHelper.SERVER_ADDRESS, "http://127.0.0.1:" + unreadable.getAddress().getPort() + "/");
        home = home();
        assertEquals("美食", texts(home.findViewById(R.id.magicIndicator)).get(1));
        unreadable.stop(0);
    }

    @Test
    public void md5ChangeKeepsTheScreenFreeAndTellsOfAFileItCouldNotChange() throws Exception {
        home();
        File dir = Files.createTempDirectory("picked").toFile();
        File video = new File(dir, "a.mp4");
        // A three-byte file is picked together with the folder that holds it.
        Files.write(video.toPath(), new byte[]{1, 2, 3});
        // the second pick is a folder: nothing can be appended to it
        Intent picked = new Intent().putStringArrayListExtra("extra_result_selection_path", new ArrayList<>(List.of(video.getPath(), dir.getPath())));
        // Request code 1098 delivers the picked paths straight to the fragment's result handler,
        // with no picker activity involved.
        main.getSupportFragmentManager().findFragmentByTag("mHomeFragment").onActivityResult(1098, Activity.RESULT_OK, picked);
        Dialog progress = ShadowDialog.getLatestDialog();
        // The file growing past three bytes shows the first pick was changed.
        waitFor(() -> video.length() > 3);
        Thread.sleep(300);
        idle();
        // After a real sleep and an idle the dialog must still be up; advancing the main looper
        // two seconds then closes it, so its closing is scheduled with a delay rather than held on
        // the main thread.
        assertTrue("the dialog stays a while without holding the main thread", progress.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(progress.isShowing());
        assertEquals("转化失败", toast());
    }

    @Test
    public void eachTypeListsItsItemsLoadsMoreAndOpensThem() throws Exception {
        // One server covers both failing next pages in the loop below: a non-200 code, and a notes
        // list with nothing in it.
        HttpServer noVideo = site(uri -> "{\"code\":201,\"msg\":\"\",\"data\":\"{\\\"success\\\":true,\\\"data\\\":{\\\"notes\\\":[]}}\"}"
                .getBytes(StandardCharsets.UTF_8));
        View home = home();
        RecyclerView picks = page(home.findViewById(R.id.viewPager), 0).getView().findViewById(R.id.rvTaskList);
        assertEquals(3, picks.getAdapter().getItemCount());
        // Rows on the first page open HomePlayAct with downloads on and a preview URL ending in
        // matter- plus one digit and .mp4.
        row(picks, 0).performClick();
        Intent play = started();
        assertEquals(HomePlayAct.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getBooleanExtra("download", false));
        assertTrue(play.getStringExtra("preview_url").matches(".*/matter-\\d\\.mp4"));

        // food keeps the first detail intent (tab 1) and travel the last (tab 3), for the
        // favourite check after the loop.
        Intent food = null, travel = null;
        for (int tab : new int[]{1, 3}) { // 美食 from pixabay/getData, 旅行 from redbook/getNewList
            View page = page(home.findViewById(R.id.viewPager), tab).getView();
            RecyclerView list = page.findViewById(R.id.rvTaskList);
            // The tab's list loads only after its page is shown, so the adapter may still be null
            // at first.
            waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
            SmartRefreshLayout refresh = page.findViewById(R.id.refreshLayout);
            // Starting a load leaves the layout in PullUpToLoad until the next page returns; an
            // empty second page ends in None with three rows kept and the empty view hidden.
            assertTrue(refresh.autoLoadMore());
            assertEquals(RefreshState.PullUpToLoad, refresh.getState());
            waitFor(() -> refresh.getState() == RefreshState.None);
            assertEquals("page 2 is empty: the list stays", 3, list.getAdapter().getItemCount());
            assertEquals(View.GONE, page.findViewById(R.id.llEmpty).getVisibility());
            // a next page that the server refuses (美食) or that holds no video note (旅行) keeps it too
            SPUtils.putData(NetWorkHelper.SERVER_ADDRESS, "http://127.0.0.1:" + noVideo.getAddress().getPort() + "/");
            assertTrue(refresh.autoLoadMore());
            waitFor(() -> refresh.getState() == RefreshState.None);
            assertEquals(3, list.getAdapter().getItemCount());
            assertEquals(View.GONE, page.findViewById(R.id.llEmpty).getVisibility());
            // The address is reset before the click so the detail screen and the next tab use the
            // test server again.
            SPUtils.putData(NetWorkHelper.SERVER_ADDRESS, server.baseUrl());
            row(list, 0).performClick();
            Intent detail = started();
            assertEquals(16, detail.getIntExtra("key_fragment", 0));
            // Tab 1 items carry type 引擎3 and tab 3 items 引擎5.
            assertEquals(tab == 1 ? "引擎3" : "引擎5", ((MatterItem) detail.getSerializableExtra("pojo")).getType());
            food = food == null ? detail : food;
            travel = detail;
        }
        noVideo.stop(0);
        // The thumbnail name is rebuilt from the rendition's 320 by 240 size.
        assertTrue("thumbnail named width x height", ((MatterItem) food.getSerializableExtra("pojo")).getImgUrl().endsWith("_320x240.jpg"));
        ContentActivity shown = Robolectric.buildActivity(ContentActivity.class, food).setup().get();
        waitFor(() -> shown.findViewById(R.id.fgDetailLoadView).getVisibility() == View.GONE);
        // As in DetailTest, a GONE player view shows the preview was found.
        assertEquals("the detail found the preview", View.GONE, shown.findViewById(R.id.player).getVisibility());
        // favourites are kept by URL: favouriting the 美食 item leaves the 旅行 one unmarked
        shown.findViewById(R.id.collectLin).performClick();
        // The travel item's click must toast 收藏成功; had the food favourite marked it too, this
        // click would have removed it instead.
        Robolectric.buildActivity(ContentActivity.class, travel).setup().get().findViewById(R.id.collectLin).performClick();
        assertEquals("收藏成功", toast());
    }
}
