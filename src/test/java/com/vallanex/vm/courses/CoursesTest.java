/*
 * Tests the courses tab of MainActivity, the per-type course pages, the course search and the
 * course page shown by ContentActivity. coursesTab marks privacy as agreed, stores show_courses as
 * "1", builds MainActivity, selects tab index 2 and finds the fragment by its tag. The activity
 * controller is kept in a field so a test can later detach and reattach the fragment or take the
 * activity through pause, stop and destroy. The counts, names and prices asserted come from the
 * server's replies, which arrive asynchronously, so each test waits for an adapter or a visibility
 * change before reading.
 */
package com.vallanex.vm.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vallanex.vm.AppTest;
import com.vallanex.vm.MainActivity;
import com.vallanex.vm.R;
import com.vallanex.vm.bean.CourseBean;
import com.vallanex.vm.mvvm.activity.ContentActivity;
import com.vallanex.vm.mvvm.activity.SearchCoursesActivity;
import com.vallanex.vm.mvvm.fragment.CoursesFg;
import com.vallanex.vm.mvvm.fragment.StudyItemFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** The courses tab, its course pages and the course search. */
public class CoursesTest extends AppTest {

    /**
     * Set by coursesTab and used by remakeView and the destroy step, so those may only be called
     * after coursesTab.
     */
    private ActivityController<MainActivity> main;

    /** The courses tab, as the user opens it in the main screen. */
    private CoursesFg coursesTab() {
        agreePrivacy();
        // Stored before the activity is built, so MainActivity starts with the courses setting
        // already in place.
        SPUtils.getInstance().put("show_courses", "1");
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ((BottomNavigationBar) main.get().findViewById(R.id.mBottomNavigationView)).selectTab(2);
        idle();
        return (CoursesFg) main.get().getSupportFragmentManager().findFragmentByTag("mCoursesFg");
    }

    /** The fragment's view destroyed and made again, as on a return from the back stack. */
    private void remakeView(CoursesFg courses) {
        // Detaching destroys the fragment's view and attaching creates a new one while the
        // fragment instance stays; commitNow applies each step before the next one runs.
        main.get().getSupportFragmentManager().beginTransaction().detach(courses).commitNow();
        main.get().getSupportFragmentManager().beginTransaction().attach(courses).commitNow();
    }

    @Test
    public void coursesTabShowsServerTypesAndOpensACourse() {
        CoursesFg courses = coursesTab();
        ViewPager pager = courses.getView().findViewById(R.id.viewPager);
        // The pager gets its adapter only after the course types arrive, so counting before this
        // would fail.
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(3, pager.getAdapter().getCount());

        // Child fragment 0 is the page of the first type; row 1 is its second course, the paid
        // one.
        RecyclerView list = courses.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.rvTaskList);
        assertEquals(2, list.getAdapter().getItemCount());
        View paid = row(list, 1);
        assertEquals("剪辑转场与调色进阶", text(paid.findViewById(R.id.tvName)));
        assertEquals("39.9元", text(paid.findViewById(R.id.newMoneyTv)));
        paid.performClick();
        Intent page = started();
        // key_fragment 3 selects the course page in ContentActivity, the same value
        // coursePageLoadsTheUrlWithItsPrice uses.
        assertEquals(3, page.getIntExtra("key_fragment", 0));
        assertEquals(server.baseUrl() + "/videoserver/files/course-2.mp4", page.getStringExtra("key_url"));
        assertEquals(39.9f, page.getFloatExtra("key_price", 0), 0.001f);

        // The button opens a web page in the same way, with its address under key_url.
        courses.getView().findViewById(R.id.sourseMe).performClick();
        assertEquals("https://m.study.163.com/user/setting.htm#/home", started().getStringExtra("key_url"));
    }

    @Test
    public void aViewMadeAgainHasOnePagePerTypeAndAReplyAfterLeavingIsDropped() {
        CoursesFg courses = coursesTab();
        waitFor(() -> ((ViewPager) courses.getView().findViewById(R.id.viewPager)).getAdapter() != null);
        remakeView(courses);
        ViewPager pager = courses.getView().findViewById(R.id.viewPager);
        waitFor(() -> pager.getAdapter() != null);
        // After the view is remade there must still be three pages and three indicator labels, one
        // per type, not the earlier ones added again.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, texts(courses.getView().findViewById(R.id.magicIndicator)).size());

        // The view is made again and the activity destroyed at once, so the reply for the new view
        // arrives after everything is gone.
        remakeView(courses);
        main.pause().stop().destroy();
        // Wall-clock time is used so the reply really has time to come in; the test passes only if
        // handling it after the destroy throws nothing.
        long replied = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > replied);
    }

    @Test
    public void freeCoursesComeFirstInATypePage() {
        // Prices in list order a 9, b 0, c 5, d 0; newInstance must sort the given list in place,
        // moving the free b and d ahead of a and c, each pair keeping its order: bdac.
        List<CourseBean> beans = new Gson().fromJson("[{\"name\":\"a\",\"price\":9},{\"name\":\"b\",\"price\":0},{\"name\":\"c\",\"price\":5},{\"name\":\"d\",\"price\":0}]",
                new TypeToken<List<CourseBean>>() {}.getType());
        StudyItemFragment.newInstance("剪辑", beans);
        StringBuilder order = new StringBuilder();
        for (CourseBean bean : beans) order.append(bean.getName());
        assertEquals("bdac", order.toString());
    }

    @Test
    public void courseSearchFindsMatchesRemembersTheWordAndShowsEmpty() {
        SearchCoursesActivity act = Robolectric.buildActivity(SearchCoursesActivity.class).setup().get();
        EditText box = act.findViewById(R.id.edit_search);
        // lineBack acts as the search button; with an empty box it only shows a toast and the
        // loading view stays hidden.
        act.findViewById(R.id.lineBack).performClick();
        assertEquals("请您输入搜索内容", toast());
        assertEquals(View.GONE, act.findViewById(R.id.acSearchLoadLin).getVisibility());

        box.setText("账号");
        act.findViewById(R.id.lineBack).performClick();
        View data = act.findViewById(R.id.acSearchDataLin);
        waitFor(() -> data.getVisibility() == View.VISIBLE);
        RecyclerView found = act.findViewById(R.id.rvTaskList);
        assertEquals(1, found.getAdapter().getItemCount());
        // The searched word becomes the first entry of the history list.
        assertEquals("账号", text(row(act.findViewById(R.id.acSearchHintRv), 0).findViewById(R.id.item_search_tv)));

        row(found, 0).performClick();
        // The single hit's price reaches the course page as a float extra.
        assertEquals(19.9f, started().getFloatExtra("key_price", 0), 0.001f);

        box.setText("量子力学");
        act.findViewById(R.id.lineBack).performClick();
        // A word with no matches shows the empty view and hides the data view again.
        waitFor(() -> act.findViewById(R.id.llEmpty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, data.getVisibility());
    }

    @Test
    public void coursePageLoadsTheUrlWithItsPrice() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class);
        intent.putExtra("key_fragment", 3);
        intent.putExtra("key_url", server.baseUrl() + "/videoserver/files/sample.mp4");
        // A boxed Float selects the Serializable overload of putExtra; the stored object is still
        // a Float.
        intent.putExtra("key_price", Float.valueOf(59f));
        AppCompatActivity act = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
        android.webkit.WebView web = act.findViewById(R.id.webView);
        assertEquals(server.baseUrl() + "/videoserver/files/sample.mp4", shadowOf(web).getLastLoadedUrl());
        assertEquals("59.0元", act.getSupportActionBar().getSubtitle().toString());

        // The same intent is reused with the price overwritten by 0, for which the action bar
        // shows no subtitle.
        intent.putExtra("key_price", Float.valueOf(0f));
        act = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
        assertNull(act.getSupportActionBar().getSubtitle());
    }
}
