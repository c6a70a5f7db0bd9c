/*
 * Tests SearchMatterActivity. search() types a word and fires the IME search action, page() turns
 * the result pager to one engine's page, and listShown() waits for that page's list to show a
 * given count. engines() seeds the engine list before each test, and names() reads the saved
 * history words newest first from LitePal. The tests cover engine tabs, hot words, history limit
 * and clearing, load-more, opening a result, HTML result pages read through the PageWeb shadow,
 * and a reply that is not JSON.
 */
package com.vallanex.vm.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sun.net.httpserver.HttpServer;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.vallanex.sniffing.utils.NetWorkHelper;
import com.vallanex.videoengine.model.MatterItem;
import com.vallanex.videoengine.parser.PixabayParser;
import com.vallanex.vm.AppTest;
import com.vallanex.vm.R;
import com.vallanex.vm.bean.SearchHistoryBean;
import com.vallanex.vm.mvvm.activity.SearchMatterActivity;
import com.vallanex.vm.mvvm.adapter.MatterAdapter;
import com.vallanex.vm.utils.CommonUtils;

import org.junit.Before;
import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.List;

/** Job 4: material search with hot words, history and one results page per engine. */
public class SearchTest extends AppTest {

    /**
     * Runs before each test so the activity finds two engines; the HTML page test overwrites it
     * with ids 6 and 7.
     */
    @Before
    public void engines() {
        // as WelcomeActivity saves the server's engine/query answer
        SPUtils.getInstance().put("engine", "[{\"id\":3,\"name\":\"引擎3\",\"sort\":1},{\"id\":5,\"name\":\"引擎5\",\"sort\":2}]");
    }

    private SearchMatterActivity search(String word) {
        SearchMatterActivity act = Robolectric.buildActivity(SearchMatterActivity.class).setup().get();
        EditText box = act.findViewById(R.id.edit_search);
        box.setText(word);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        return act;
    }

    private static View page(SearchMatterActivity act, int index) {
        return Pager.page(act.findViewById(R.id.viewPager), index).getView();
    }

    private static RecyclerView listShown(View page, int count) {
        RecyclerView list = page.findViewById(R.id.rvTaskList);
        // Both conditions are needed: the count alone could match before the centre layout shows.
        waitFor(() -> page.findViewById(R.id.centerLayout).isShown() && list.getAdapter().getItemCount() == count);
        return list;
    }

    @Test
    public void aWordGivesOnePagePerEngineThatListsLoadsMoreAndOpens() {
        SearchMatterActivity act = search("火锅");
        // The tab labels read 引擎1 and 引擎2 although the saved names are 引擎3 and 引擎5.
        assertEquals(List.of("引擎1", "引擎2"), texts(act.findViewById(R.id.magicIndicator)));
        // the search refills the hot words, once each
        assertEquals(CommonUtils.getHotData().size(), ((RecyclerView) act.findViewById(R.id.acSearchHintRv)).getAdapter().getItemCount());
        View pixabay = page(act, 0);
        // The first engine returns one hit for 火锅, and loading more leaves that single row.
        RecyclerView list = listShown(pixabay, 1);
        assertEquals("美食, 火锅, 冒热气", ((MatterAdapter) list.getAdapter()).getItem(0).getTitle());
        SmartRefreshLayout refresh = pixabay.findViewById(R.id.refreshLayout);
        assertTrue(refresh.autoLoadMore());
        assertEquals(RefreshState.PullUpToLoad, refresh.getState());
        waitFor(() -> refresh.getState() == RefreshState.None);
        assertEquals(1, list.getAdapter().getItemCount());
        row(list, 0).performClick();
        Intent detail = started();
        assertEquals(16, detail.getIntExtra("key_fragment", 0));
        assertEquals("https://pixabay.com/videos/id-101/", ((MatterItem) detail.getSerializableExtra("pojo")).getItemUrl());

        // The second engine shows its empty hint for this word, and the typed word is saved to
        // history.
        View redbook = page(act, 1);
        waitFor(() -> redbook.findViewById(R.id.emptyHint).isShown());
        assertEquals(List.of("火锅"), names());
    }

    @Test
    public void historyKeepsTheTenNewestHotWordsSearchAndAnEmptyWordIsNotKept() {
        // Twelve words with rising timestamps: only the ten newest are listed, 词11 first.
        for (int i = 0; i < 12; i++) new SearchHistoryBean("词" + i, 1000 + i).save();
        SearchMatterActivity act = Robolectric.buildActivity(SearchMatterActivity.class).setup().get();
        RecyclerView history = act.findViewById(R.id.historyRv);
        assertEquals(10, history.getAdapter().getItemCount());
        assertEquals(List.of("词11"), texts(row(history, 0)));
        // tvClear deletes every saved word, hides the list and toasts 已清除.
        act.findViewById(R.id.tvClear).performClick();
        idle();
        assertEquals(List.of(), names());
        assertEquals(View.GONE, history.getVisibility());
        assertEquals("已清除", toast());

        RecyclerView hot = act.findViewById(R.id.acSearchHintRv);
        assertEquals(CommonUtils.getHotData().size(), hot.getAdapter().getItemCount());
        // Row 3 of the hot words holds 旅行; tapping it fills the box and searches, giving three
        // results on the second page, yet names() below shows nothing is saved.
        row(hot, 3).findViewById(R.id.item_search_tv).performClick();
        assertEquals("旅行", ((EditText) act.findViewById(R.id.edit_search)).getText().toString());
        listShown(page(act, 1), 3);
        EditText box = act.findViewById(R.id.edit_search);
        // An empty word still searches and the second page shows its empty hint, but nothing is
        // saved.
        box.setText("");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View redbook = page(act, 1);
        waitFor(() -> redbook.findViewById(R.id.emptyHint).isShown());
        assertEquals("hot words and an empty word are not kept", List.of(), names());
    }

    @Test
    @Config(shadows = PageWeb.class)
    public void douyinAndToutiaoPagesGiveTheirItems() {
        // Engines 6 and 7 read their results from web pages, and PageWeb gives both pages the same
        // HTML.
        SPUtils.getInstance().put("engine", "[{\"id\":6,\"name\":\"引擎6\",\"sort\":1},{\"id\":7,\"name\":\"引擎7\",\"sort\":2}]");
        PageWeb.page = "<html><body><ul>"
                + "<li class=\"search-result-card\"><a href=\"//www.douyin.com/video/7001\"><img src=\"//p3.douyinpic.com/a.jpg\">"
                + "<span>00:15</span> <span>1.2万</span> <p>海边日落延时@风景摄影师</p></a></li>"
                + "<li class=\"search-result-card\"><a href=\"//www.douyin.com/video/7002\"><img src=\"//p3.douyinpic.com/b.jpg\">"
                + "<span>00:30</span> <span>3万</span> <p>搞笑日常@路人甲</p></a></li></ul>"
                + "<div class=\"result-content\"><a class=\"text-underline-hover\" href=\"/search/jump?url=1\">城市夜景车流DOU+小助手</a>"
                + "<img src=\"https://p1.toutiaoimg.com/c.jpg\"></div>"
                + "<div class=\"result-content\">无障碍 阅读模式</div></body></html>";
        SearchMatterActivity act = search("风景");
        RecyclerView douyin = listShown(page(act, 0), 1);
        MatterItem dy = ((MatterAdapter) douyin.getAdapter()).getItem(0);
        // The title keeps only the text before @, and the protocol-relative links gain https:.
        assertEquals(List.of("海边日落延时", "https://www.douyin.com/video/7001", "https://p3.douyinpic.com/a.jpg", "引擎6"),
                List.of(dy.getTitle(), dy.getItemUrl(), dy.getImgUrl(), dy.getType()));
        RecyclerView toutiao = listShown(page(act, 1), 1);
        MatterItem tt = ((MatterAdapter) toutiao.getAdapter()).getItem(0);
        // The title drops the DOU+小助手 suffix, the relative link is joined to the search host, and
        // the second result-content block, which has no link, gives no item.
        assertEquals(List.of("城市夜景车流", "https://so.toutiao.com/search/jump?url=1", "https://p1.toutiaoimg.com/c.jpg", "引擎7"),
                List.of(tt.getTitle(), tt.getItemUrl(), tt.getImgUrl(), tt.getType()));
    }

    @Test
    public void pixabayThumbnailsHaveTheRenditionSizeAndAReplyThatIsNoJsonGivesNoItems() throws Exception {
        // Against the normal test server, the first hit's thumbnail name carries the rendition
        // size 320x240.
        assertEquals("https://i.vimeocdn.com/video/1001_320x240.jpg", new PixabayParser().getListData(null, "火锅", 1).get(0).getImgUrl());
        HttpServer site = site(uri -> "<html>502 Bad Gateway</html>".getBytes());
        // The server address lives in the sniffing module's SPUtils, hence the full name beside
        // the imported one.
        com.vallanex.sniffing.utils.SPUtils.putData(NetWorkHelper.SERVER_ADDRESS, "http://127.0.0.1:" + site.getAddress().getPort() + "/");
        try {
            // A reply that is HTML rather than JSON yields an empty list, not an exception.
            assertEquals(List.of(), new PixabayParser().getListData(null, "火锅", 1));
        } finally {
            site.stop(0);
        }
    }

    /**
     * Newest first by timestamp, the order the history list is checked in.
     */
    private static List<String> names() {
        List<String> names = new java.util.ArrayList<>();
        for (SearchHistoryBean b : LitePal.order("timestamp desc").find(SearchHistoryBean.class)) names.add(b.getName());
        return names;
    }
}
