/*
 * Opens each policy page and checks its title and the address loaded into statement_wv. open
 * builds the activity, expects a loading dialog to be showing, then calls the WebView client's
 * onPageFinished itself and expects the dialog closed. Two pages load bundled assets, one of them
 * with query parameters, and three load from the app's server.
 */
package com.vallanex.vm.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;

import com.vallanex.vm.AppTest;
import com.vallanex.vm.R;
import com.vallanex.vm.mvvm.activity.FLAct;
import com.vallanex.vm.mvvm.activity.GRAct;
import com.vallanex.vm.mvvm.activity.HintWebAct;
import com.vallanex.vm.mvvm.activity.PriAct;
import com.vallanex.vm.mvvm.activity.StatementAct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Job 5: the policy pages load their pages in the WebView, under their titles. */
public class PagesTest extends AppTest {

    /**
     * Returns the last URL the WebView was told to load; the loading dialog is taken as the latest
     * dialog shown, which the page opens as it starts.
     */
    static String open(Class<? extends Activity> page, String title) {
        Activity activity = Robolectric.buildActivity(page).setup().get();
        assertEquals(title, text(activity.findViewById(R.id.title_name_tv)));
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        WebView web = activity.findViewById(R.id.statement_wv);
        String url = shadowOf(web).getLastLoadedUrl();
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertFalse(loading.isShowing());
        return url;
    }

    @Test
    public void eachPageLoadsInTheWebView() {
        assertEquals("file:///android_asset/fl.html", open(FLAct.class, "法律声明"));
        assertEquals("file:///android_asset/l.html?n=视频素材大师&q=123456789", open(PriAct.class, "隐私政策"));
        assertEquals("http://app.example:8080/pri_html/gr.html", open(GRAct.class, "个人信息清单"));
        assertEquals("http://app.example:8080/pri_html/spvip.html", open(HintWebAct.class, "会员协议"));
        assertEquals("http://app.example:8080/pri_html/fw.html", open(StatementAct.class, "服务协议"));
    }
}
