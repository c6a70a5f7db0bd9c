/*
 * Views items on the content screen and favourites one of them, then opens the star screen and
 * checks its two tabs, favourites and viewing history, with the newest first. view builds a
 * ContentActivity with key_fragment 16 and a MatterItem for the given title. fragment and list
 * reach a tab's list through its index in the fragment manager: page 0 holds favourites and page 1
 * holds history.
 */
package com.vallanex.vm.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.vallanex.videoengine.model.MatterItem;
import com.vallanex.vm.AppTest;
import com.vallanex.vm.R;
import com.vallanex.vm.bean.CollectBean;
import com.vallanex.vm.mvvm.activity.ContentActivity;
import com.vallanex.vm.mvvm.activity.StarActivity;
import com.vallanex.vm.mvvm.fragment.CollectFragment;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 3: favourites and history (StarActivity, CollectFragment) of what was viewed, latest first. */
public class StarTest extends AppTest {

    static ContentActivity view(String title) {
        MatterItem item = new MatterItem();
        item.setTitle(title);
        // Putting the title in the query string gives each title its own item URL, so two titles
        // never share one entry.
        item.setItemUrl(server.baseUrl() + "/videoserver/files/sample.mp4?" + title);
        item.setImgUrl(server.baseUrl() + "/videoserver/files/cover.png");
        item.setType("引擎3");
        item.setClarity("高清");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class);
        intent.putExtra("pojo", item);
        intent.putExtra("key_fragment", 16);
        return Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
    }

    @Test
    public void favouritesAndHistoryListWhatWasViewed() {
        agreePrivacy();
        view("海边日落").findViewById(R.id.collectLin).performClick();
        view("城市夜景");
        // Moving the clock on one second gives the repeat view of the first title a later time, so
        // it sorts to the top of the history.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        view("海边日落");
        idle();

        StarActivity star = Robolectric.buildActivity(StarActivity.class).setup().get();
        idle();
        RecyclerView favourites = list(star, 0);
        RecyclerView history = list(star, 1);
        assertEquals(1, favourites.getAdapter().getItemCount());
        // Three views of two titles make two history rows: the repeated title is counted once and
        // is listed first.
        assertEquals(2, history.getAdapter().getItemCount());
        assertEquals("海边日落", ((CollectBean) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) history.getAdapter()).getItem(0)).getName());

        row(favourites, 0).performClick();
        Intent detail = shadowOf(star).getNextStartedActivity();
        assertEquals(16, detail.getIntExtra("key_fragment", 0));
        assertEquals("海边日落", ((MatterItem) detail.getSerializableExtra("pojo")).getTitle());
        // removing and adding it again there shows in the list behind
        View collect = Robolectric.buildActivity(ContentActivity.class, detail).setup().get().findViewById(R.id.collectLin);
        collect.performClick();
        assertEquals(0, favourites.getAdapter().getItemCount());
        collect.performClick();
        assertEquals(1, favourites.getAdapter().getItemCount());

        // Clearing history after confirming empties that tab and shows its empty animation, while
        // LitePal still holds exactly one row with resource = 1.
        fragment(star, 1).getView().findViewById(R.id.btnClear).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, history.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, fragment(star, 1).getView().findViewById(R.id.animationView).getVisibility());
        assertEquals(1, LitePal.where("resource = 1").find(CollectBean.class).size());
    }

    @Test
    public void recreatedTabsKeepTheirOwnLists() {
        agreePrivacy();
        view("海边日落").findViewById(R.id.collectLin).performClick();
        view("城市夜景");
        idle();
        // recreate rebuilds the activity and its fragments; each tab must still show its own
        // count, 1 and 2, and not the other tab's count.
        StarActivity star = Robolectric.buildActivity(StarActivity.class).setup().recreate().get();
        idle();
        assertEquals(1, list(star, 0).getAdapter().getItemCount());
        assertEquals(2, list(star, 1).getAdapter().getItemCount());
    }

    static CollectFragment fragment(StarActivity star, int page) {
        // Relies on getFragments returning the tabs in page order.
        return (CollectFragment) star.getSupportFragmentManager().getFragments().get(page);
    }

    static RecyclerView list(StarActivity star, int page) {
        return fragment(star, page).getView().findViewById(R.id.rvTaskList);
    }
}
