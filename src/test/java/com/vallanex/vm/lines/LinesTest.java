/*
 * Drives the film-lines search screen against a local HTTP server that plays the line sites:
 * siteAnswers starts it and points the default ProxySelector at it, so each seek_all request the
 * app makes is logged in asked and answered with the current lines text, while seek_near gets
 * NEAR. The helpers search, loadMore, filter and tick click through SearchLinesActivity and then
 * wait on the size of asked, so each test counts its own search requests in order. The last test
 * follows a result into ContentActivity's line detail and its nearby lines. closeSite runs after
 * each test to undo the proxy.
 */
package com.vallanex.vm.lines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.sun.net.httpserver.HttpServer;
import com.vallanex.vm.AppTest;
import com.vallanex.vm.R;
import com.vallanex.vm.mvvm.activity.BrowDetailAct;
import com.vallanex.vm.mvvm.activity.ContentActivity;
import com.vallanex.vm.mvvm.activity.SearchLinesActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The film-lines search, its filters and paging, and the line detail. */
public class LinesTest extends AppTest {
    /**
     * One search result whose start is in milliseconds: 83500 ms is 83 whole seconds, shown as
     * 01:23. Its play_list holds three name and URL pairs, with `1 between a name and its URL and
     * `0 between pairs, yet the tests expect two sites listed.
     */
    static final String LINES = "{\"msg\":\"Ok\",\"items\":[{\"sentence\":{\"sentence_id\":77,\"json_sub_item\":{\"start\":83500,\"zh\":\"你好\",\"en\":\"Hello\"}},"
            + "\"subTableInfo\":{\"title\":\"字幕A\",\"play_list\":\"优酷视频`1http://v.youku.example/1`0咪咕视频`1http://migu.example`0腾讯视频`1http://v.qq.example/2\"},"
            + "\"subTableItem\":{\"id\":\"12\",\"title\":\"电影A\",\"local_img\":\"p1\"}}]}";
    /**
     * Two nearby lines; the second has the same start and text as the result in LINES, and the
     * detail test expects it drawn in colorAccent while the first is drawn in text777.
     */
    static final String NEAR = "{\"nearSentenceList\":[{\"json_sub_item\":{\"start\":80000,\"zh\":\"前一句\",\"en\":\"Before\"}},"
            + "{\"json_sub_item\":{\"start\":83500,\"zh\":\"你好\",\"en\":\"Hello\"}}]}";
    /**
     * The selector in place before the test, put back by closeSite so later tests are not sent
     * through this server.
     */
    private final ProxySelector old = ProxySelector.getDefault();
    private HttpServer site;
    /**
     * Search request URIs only, in the order the server saw them; synchronized because the server
     * adds to it on its own thread while the test thread reads its size.
     */
    private final List<String> asked = Collections.synchronizedList(new ArrayList<>());
    /** What the site answers to a search; null: it fails. */
    private volatile String lines = LINES;

    /** Stands in for the line sites (not reachable here): requests to them go to a local proxy. */
    private void siteAnswers() throws IOException {
        // Answers seek_all with the current lines, seek_near with NEAR and anything else with
        // null; only seek_all URIs are recorded, so asked.size() counts search pages alone.
        site = site(uri -> {
            String q = uri.toString();
            if (q.contains("seek_all")) asked.add(q);
            return q.contains("seek_all") ? (lines == null ? null : lines.getBytes(StandardCharsets.UTF_8)) : q.contains("seek_near") ? NEAR.getBytes(StandardCharsets.UTF_8) : null;
        });
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(uri.getHost().endsWith("127.0.0.1") ? Proxy.NO_PROXY : new Proxy(Proxy.Type.HTTP, site.getAddress()));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
    }

    /**
     * Runs after every test: restores the old selector and stops the server at once; site stays
     * null in tests that never call siteAnswers.
     */
    @After
    public void closeSite() {
        ProxySelector.setDefault(old);
        if (site != null) site.stop(0);
    }

    /**
     * Opens a fresh search screen, types the words and clicks line_back, which the tests use to
     * start the search; returns without waiting for the answer.
     */
    private SearchLinesActivity search(String words) {
        SearchLinesActivity act = Robolectric.buildActivity(SearchLinesActivity.class).setup().get();
        ((EditText) act.findViewById(R.id.edit_search)).setText(words);
        act.findViewById(R.id.line_back).performClick();
        return act;
    }

    /**
     * Asks for the next page; asks is the total number of search requests expected afterwards,
     * counting every earlier one. Waiting first for RefreshState.None keeps the new load from
     * overlapping the previous one.
     */
    private void loadMore(SearchLinesActivity act, int asks) {
        SmartRefreshLayout refresh = act.findViewById(R.id.refreshLayout);
        waitFor(() -> refresh.getState() == RefreshState.None);
        refresh.autoLoadMore();
        waitFor(() -> asked.size() == asks);
    }

    /** Taps option i of the filter popup that the filter tab opens. */
    private void filter(SearchLinesActivity act, int tab, int i, int asks) {
        act.findViewById(tab).performClick();
        row(act.findViewById(R.id.filterRv), i).performClick();
        waitFor(() -> asked.size() == asks);
    }

    /** Whether option i of the filter popup shows its tick; the tap outside closes it again. */
    private int tick(SearchLinesActivity act, int tab, int i) {
        // Returns the tick icon's visibility constant, VISIBLE or GONE, not a boolean; clicking
        // the popup's parent view closes it so the next tab click opens it afresh.
        act.findViewById(tab).performClick();
        RecyclerView options = act.findViewById(R.id.filterRv);
        int shown = row(options, i).findViewById(R.id.ivIcon).getVisibility();
        ((View) options.getParent()).performClick();
        return shown;
    }

    @Test
    public void unreachableSiteEndsInEmptyView() {
        // Without siteAnswers the default selector is in place, so the search cannot reach the
        // sites and must end with the empty view shown and the loading view gone.
        SearchLinesActivity act = search("我爱你");
        waitFor(() -> act.findViewById(R.id.ac_null_lin).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, act.findViewById(R.id.acSearchLoadLin).getVisibility());
    }

    @Test
    public void searchFiltersAndLoadsMore() throws IOException {
        siteAnswers();
        SearchLinesActivity act = search("你好");
        RecyclerView list = act.findViewById(R.id.historyRv);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        View row = row(list, 0);
        assertEquals("01:23 你好/Hello", text(row.findViewById(R.id.nameTv)));
        assertEquals(2, ((RecyclerView) row.findViewById(R.id.resourceRv)).getAdapter().getItemCount());
        // The search words go out percent-encoded as UTF-8 with pageNum=0, followed by a
        // title_filter parameter.
        assertTrue(asked.get(0).contains("query=%E4%BD%A0%E5%A5%BD&pageNum=0&title_filter"));

        // The first load-more asks pageNum=2, not 1, and its result is appended, giving two rows.
        loadMore(act, 2);
        assertTrue(asked.get(1).contains("&pageNum=2&"));
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        // Year option 4 sends year_filter=2020 and starts again at pageNum=0.
        filter(act, R.id.tvYear, 4, 3);
        assertTrue(asked.get(2).contains("&pageNum=0&year_filter=2020&"));
        // Type option 1 adds tag_filter and keeps the year; its answer replaces the list, back to
        // one row, and the next load-more again asks pageNum=2.
        filter(act, R.id.tvType, 1, 4);
        assertTrue(asked.get(3).contains("&year_filter=2020&tag_filter=%E5%96%9C%E5%89%A7&"));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        loadMore(act, 5);
        assertTrue(asked.get(4).contains("&pageNum=2&"));

        // the chosen year shows its tick, and again clears it; the clear tab drops the rest
        assertEquals(View.VISIBLE, tick(act, R.id.tvYear, 4));
        // Tapping the chosen year a second time drops year_filter from the next request.
        filter(act, R.id.tvYear, 4, 6);
        assertFalse(asked.get(5).contains("year_filter"));
        // tvClear sends a seventh request, this time with no tag_filter.
        act.findViewById(R.id.tvClear).performClick();
        waitFor(() -> asked.size() == 7);
        assertFalse(asked.get(6).contains("tag_filter"));

        // a year picked with the box empty is refused, and leaves no tick
        ((EditText) act.findViewById(R.id.edit_search)).setText("");
        // With the box empty the year tap sends nothing, so the total stays at seven.
        filter(act, R.id.tvYear, 4, 7);
        assertEquals(View.GONE, tick(act, R.id.tvYear, 4));
    }

    @Test
    public void failedOrOfflineLoadMoreEndsAndAnEmptyAnswerEmptiesTheList() throws IOException {
        siteAnswers();
        SearchLinesActivity act = search("你好");
        RecyclerView list = act.findViewById(R.id.historyRv);
        waitFor(() -> list.getChildCount() == 1);
        // A null answer makes the second request fail; the next load-more then asks the same page
        // again.
        lines = null;
        loadMore(act, 2);
        lines = LINES; // the page that failed is asked for again
        loadMore(act, 3);
        assertTrue(asked.get(2).contains("&pageNum=2&"));

        ConnectivityManager net = (ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes the app see no connection, so the load-more ends and a
        // toast reports the network error.
        shadowOf(net).setActiveNetworkInfo(null);
        SmartRefreshLayout refresh = act.findViewById(R.id.refreshLayout);
        waitFor(() -> refresh.getState() == RefreshState.None);
        refresh.autoLoadMore();
        waitFor(() -> refresh.getState() == RefreshState.None);
        assertEquals("网络异常，请检查网络", toast());

        // A new search whose answer has an empty items array clears the list and shows the empty
        // view.
        lines = "{\"msg\":\"Ok\",\"items\":[]}";
        act.findViewById(R.id.line_back).performClick();
        waitFor(() -> act.findViewById(R.id.ac_null_lin).getVisibility() == View.VISIBLE);
        waitFor(() -> list.getChildCount() == 0);
    }

    @Test
    public void resultOpensItsDetail() throws IOException {
        siteAnswers();
        SearchLinesActivity act = search("你好");
        RecyclerView list = act.findViewById(R.id.historyRv);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // A tap on the result starts ContentActivity with key_fragment 9, the line detail page.
        row(list, 0).performClick();
        Intent detail = started();
        assertEquals(9, detail.getIntExtra("key_fragment", 0));

        // The detail is built from that intent alone: the film title in book-title marks, the
        // 01:23 start and the Chinese and English line joined by a slash.
        ContentActivity content = Robolectric.buildActivity(ContentActivity.class, detail).setup().get();
        assertEquals("台词详情", content.getSupportActionBar().getTitle().toString());
        assertEquals("《电影A》", ((TextView) content.findViewById(R.id.goodsName)).getText().toString());
        assertEquals("01:23", ((TextView) content.findViewById(R.id.goodsPrice)).getText().toString());
        assertEquals("你好/Hello", ((TextView) content.findViewById(R.id.goodsLines)).getText().toString());
        RecyclerView sites = content.findViewById(R.id.ticketList);
        assertEquals(2, sites.getAdapter().getItemCount());
        // The first site's button text has two leading spaces before the site name; clicking it
        // opens BrowDetailAct.
        Button youku = row(sites, 0).findViewById(R.id.ivBtn);
        assertEquals("  优酷视频", youku.getText().toString());
        youku.performClick();
        assertEquals(BrowDetailAct.class.getName(), started().getComponent().getClassName());

        // Nearby lines load from seek_near after the screen opens, hence the wait; the line
        // matching the result is coloured colorAccent and the other text777.
        RecyclerView near = content.findViewById(R.id.linesList);
        waitFor(() -> near.getAdapter().getItemCount() == 2);
        TextView before = row(near, 0).findViewById(R.id.tvContent);
        TextView current = row(near, 1).findViewById(R.id.tvContent);
        assertEquals(content.getColor(R.color.text777), before.getCurrentTextColor());
        assertEquals(content.getColor(R.color.colorAccent), current.getCurrentTextColor());
    }
}
