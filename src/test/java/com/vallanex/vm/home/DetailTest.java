/*
 * Drives the material detail screen through Robolectric and checks what its controls leave behind.
 * detail() starts ContentActivity with a MatterItem under "pojo" and fragment key 16, then waits
 * for the loading view to go away. The tests click the favourite, report and download controls and
 * check LitePal rows, toasts and started intents. rows() counts CollectBean rows by URL and
 * resource; as the assertions read them, resource 2 is the viewing history and resource 1 the
 * favourites. The first test takes a signed-out user through a refused storage permission, sign-in
 * and the pay screen. The second sets a membership on the test server for user 8 so the download
 * gets recorded, and clears it at the end.
 */
package com.vallanex.vm.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AppOpsManager;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.vallanex.sniffing.db.table.DBDownloadHelper;
import com.vallanex.videoengine.model.MatterItem;
import com.vallanex.vm.AppTest;
import com.vallanex.vm.R;
import com.vallanex.vm.bean.CollectBean;
import com.vallanex.vm.mvvm.activity.ContentActivity;
import com.vallanex.vm.mvvm.activity.LoginActivity;
import com.vallanex.vm.mvvm.activity.PayActivity;
import com.vallanex.vm.mvvm.activity.ReportBackAct;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 5: the material detail screen (ContentActivity key 16). */
public class DetailTest extends AppTest {

    /** A pixabay result, as PixabayParser makes it from the stand-in's hit 101. */
    private MatterItem pixabayItem() {
        MatterItem item = new MatterItem();
        item.setItemUrl("https://pixabay.com/videos/id-101/?lang=zh");
        // The remark carries the rendition JSON the detail screen reads its preview from; its URL
        // points at the test server's sample file, the same URL the member test later looks up in
        // the download table.
        item.setRemark("{\"small\":{\"url\":\"" + server.baseUrl() + "/videoserver/files/sample.mp4\",\"width\":320,\"height\":240}}");
        item.setImgUrl("https://i.vimeocdn.com/video/1001_320x320.jpg");
        // This title must match what aMemberDownloadsTheLargestRendition expects as the download's
        // source page title.
        item.setTitle("美食, 火锅, 冒热气");
        item.setType("引擎3");
        return item;
    }

    /**
     * setup() creates, starts and resumes the activity, and the wait on fgDetailLoadView means
     * callers get the screen only after its content has loaded; the extras are the same pair the
     * list screens send, key 16 as HomeTest and SearchTest assert.
     */
    private ContentActivity detail(MatterItem item) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class);
        intent.putExtra("pojo", item);
        intent.putExtra("key_fragment", 16);
        ContentActivity act = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
        waitFor(() -> act.findViewById(R.id.fgDetailLoadView).getVisibility() == View.GONE);
        return act;
    }

    /**
     * Both conditions must match, and the resource number goes in as a string because where()
     * takes string arguments, so rows(url, 1) queries with "1".
     */
    private static int rows(String url, int resource) {
        return LitePal.where("url = ? and resource = ?", url, "" + resource).find(CollectBean.class).size();
    }

    @Test
    public void detailPreviewsKeepsHistoryFavouritesReportsAndSendsNonMembersToPay() {
        MatterItem item = pixabayItem();
        ContentActivity act = detail(item);
        assertEquals("素材详情", ((android.widget.TextView) act.findViewById(R.id.title_name_tv)).getText().toString());
        assertEquals("the preview plays in player1", View.GONE, act.findViewById(R.id.player).getVisibility());
        // Just opening the detail already writes one resource-2 row for the item's URL.
        assertEquals(1, rows(item.getItemUrl(), 2));

        // The control toggles: the first click adds a resource-1 row with toast 收藏成功, the second
        // removes it with 取消收藏, so the two clicks must stay in this order.
        act.findViewById(R.id.collectLin).performClick();
        idle();
        assertEquals("收藏成功", toast());
        assertEquals(1, rows(item.getItemUrl(), 1));
        act.findViewById(R.id.collectLin).performClick();
        idle();
        assertEquals("取消收藏", toast());
        assertEquals(0, rows(item.getItemUrl(), 1));

        act.findViewById(R.id.reportTv).performClick();
        Intent report = started();
        assertEquals(ReportBackAct.class.getName(), report.getComponent().getClassName());
        // the report goes out as FeedbackTest.reportReachesTheServerOnce sends it
        assertEquals(item.getId(), report.getIntExtra("key", -1));

        // With all-files access refused, the download click first asks for permission; pressing
        // the negative button must leave no activity started.
        allFilesAccess(AppOpsManager.MODE_ERRORED);
        act.findViewById(R.id.btnDown).performClick();
        waitFor(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("权限申请"));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertNull("no storage access, no download", started());
        // Once access is allowed, a signed-out user goes to LoginActivity; after login("7"), which
        // gives no membership, the same click leads to PayActivity.
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        act.findViewById(R.id.btnDown).performClick();
        assertEquals(LoginActivity.class.getName(), awaitStarted().getComponent().getClassName());
        login("7");
        act.findViewById(R.id.btnDown).performClick();
        Intent pay = awaitStarted();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen gets the item URL with its ?lang query dropped.
        assertEquals("https://pixabay.com/videos/id-101/", pay.getStringExtra("source_url"));
    }

    @Test
    public void aMemberDownloadsTheLargestRendition() {
        login("8");
        // Membership is set before the screen opens and reset at the end, so later tests see a
        // non-member again.
        server.setMember("8", "VIP年卡%%%2026-01-01");
        ContentActivity act = detail(pixabayItem());
        act.findViewById(R.id.btnDown).performClick();
        String url = server.baseUrl() + "/videoserver/files/sample.mp4";
        // The member's click records a download of the remark's rendition URL; the test waits
        // until DBDownloadHelper has it, then checks the title carried over from the item.
        waitFor(() -> DBDownloadHelper.getInstance().getDownloadInfoByUrl(url) != null);
        assertEquals("美食, 火锅, 冒热气", DBDownloadHelper.getInstance().getDownloadInfoByUrl(url).getSourcePageTitle());
        server.setMember("8", null);
    }
}
