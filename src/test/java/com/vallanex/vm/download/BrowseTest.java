/*
 * Robolectric tests of the site directory in ContentActivity and of BrowAct, the in-app browser,
 * driven against the shared test server. The shadow WebView fetches no pages, so pageRequests
 * feeds URLs straight into the page's WebViewClient, which is how the browser's video detection
 * sees them. findAndPick chains these steps: open a site with find on, feed it an image request
 * and a video request, then choose the single found video from the download dialog. The tests
 * cover the directory, the membership check on downloads, and a browser with find off.
 */
package com.vallanex.vm.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.vallanex.sniffing.db.table.DBDownloadHelper;
import com.vallanex.sniffing.ui.BrowAct;
import com.vallanex.vm.MainActivity;
import com.vallanex.vm.AppTest;
import com.vallanex.vm.R;
import com.vallanex.vm.mvvm.activity.BrowDetailAct;
import com.vallanex.vm.mvvm.activity.ContentActivity;
import com.vallanex.vm.mvvm.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 3 and 4: the site directory and the in-app browser. */
public class BrowseTest extends AppTest {

    @Test
    public void siteDirectoryListsTheServersSitesByTypeAndOpensOneInTheBrowser() {
        // Test expects three type rows from the server's directory data, and a known first site
        // under the second type.
        ContentActivity page = content(21);
        waitFor(() -> page.findViewById(R.id.websiteList) != null
                && ((RecyclerView) page.findViewById(R.id.websiteList)).getAdapter() != null);
        RecyclerView types = page.findViewById(R.id.websiteList);
        assertEquals(3, types.getAdapter().getItemCount());
        // Each type row holds its own nested RecyclerView of sites, so row 1 is the second type
        // and its sites are read from that inner list.
        RecyclerView sites = row(types, 1).findViewById(R.id.tmpList);
        assertEquals("长视频", text(row(types, 1).findViewById(R.id.tvType)));
        assertEquals("哔哩哔哩", text(row(sites, 0).findViewById(R.id.btnSiteName)));

        // Clicking a site row starts BrowAct with the site's address in the url extra;
        // getNextStartedActivity returns that recorded intent.
        row(sites, 0).performClick();
        Intent brow = shadowOf(page).getNextStartedActivity();
        assertEquals(BrowAct.class.getName(), brow.getComponent().getClassName());
        assertEquals("https://www.bilibili.com", brow.getStringExtra("url"));
    }

    static WebView web(BrowAct brow) {
        // The webView id is a container whose first child is the WebView, so a layout change there
        // breaks this cast.
        return (WebView) ((ViewGroup) brow.findViewById(R.id.webView)).getChildAt(0);
    }

    /** The page of the browser asks for url, as its video player would. */
    static void pageRequests(BrowAct brow, String url) {
        // A page's request reaches the browser only through shouldInterceptRequest.
        shadowOf(web(brow)).getWebViewClient().shouldInterceptRequest(web(brow), request(url));
    }

    /** Opens a site with find on, lets its page request a video and picks it for download. */
    static BrowAct findAndPick(String site, String video) {
        // The find extra set to true turns on video detection for this browser.
        BrowAct brow = Robolectric.buildActivity(BrowAct.class, new Intent(RuntimeEnvironment.getApplication(), BrowAct.class)
                .putExtra("url", site).putExtra("find", true)).setup().get();
        assertEquals(site, shadowOf(web(brow)).getLastLoadedUrl());
        // The image request comes first, and the button later reads (1), so an image is not
        // counted as a found video.
        pageRequests(brow, site + "/videoserver/files/cover.png");
        pageRequests(brow, video);
        Button download = brow.findViewById(R.id.btnDownload);
        // The download button appears only after detection has found a video, which happens off
        // the calling thread.
        waitFor(download::isShown);
        assertEquals("下载视频(1)", download.getText().toString());
        download.performClick();
        // Clicking the button shows a list dialog of found videos; item 0 is the only entry here.
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(choice.getListView()).performItemClick(0);
        return brow;
    }

    @Test
    public void browserFindsThePagesVideoAndDownloadsItBehindTheVipCheck() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        Robolectric.buildActivity(MainActivity.class).setup();
        String video = server.baseUrl() + "/videoserver/files/sample.mp4";
        // Before any membership login the pick must not queue a download: the app starts
        // LoginActivity instead and the download table stays empty.
        findAndPick(server.baseUrl(), video);
        waitFor(() -> LoginActivity.class.getName().equals(next()));
        assertTrue(DBDownloadHelper.getInstance().getDownloadData().isEmpty());

        // With a yearly membership set on the server, the same pick goes through and ends as one
        // completed record for that URL.
        DownloadTest.loginAsMember();
        findAndPick(server.baseUrl(), video);
        assertEquals(video, DownloadTest.complete(1).get(0).getUrl());
    }

    static String next() {
        Intent intent = started();
        // Gives null when nothing was started, so waitFor can poll this until the expected
        // activity appears.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void withFindOffTheBrowserOnlyBrowsesAndKeepsAppLinksOut() throws Exception {
        // The third argument false turns find off; started() then gives the intent startBrow
        // launched, and BrowDetailAct is built from it.
        BrowDetailAct.startBrow(RuntimeEnvironment.getApplication(), "https://www.iqiyi.com", false);
        BrowAct brow = Robolectric.buildActivity(BrowDetailAct.class, started()).setup().get();
        // Even a video request must leave the download button hidden when find is off.
        pageRequests(brow, server.baseUrl() + "/videoserver/files/sample.mp4");
        // The check is a negative one, so the test gives any detection a second and drains the
        // main looper before looking.
        Thread.sleep(1000);
        idle();
        assertFalse(brow.findViewById(R.id.btnDownload).isShown());

        // A link with an app scheme is overridden, which keeps the WebView from loading it, while
        // an ordinary https link returns false and loads as normal.
        assertTrue(shadowOf(web(brow)).getWebViewClient().shouldOverrideUrlLoading(web(brow), request("iqiyi://mobile/player")));
        assertFalse(shadowOf(web(brow)).getWebViewClient().shouldOverrideUrlLoading(web(brow), request("https://www.iqiyi.com/v_1.html")));
    }
}
