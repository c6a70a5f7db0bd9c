/*
 * Checks the account page (ContentActivity 22) and the purchased-items list (ContentActivity 24)
 * against the shared test server. signIn logs in through LoginActivity and waits until the VIP
 * lookup has stored vip_info, so a member record set before it shows on the page. Server state
 * outlives each test, so tests that make id 1 a member set it back to null at the end, and the
 * asset test signs in a user of its own. post writes to the server directly, as another device of
 * the user would.
 */
package com.vallanex.vm.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.SPUtils;
import com.vallanex.vm.AppTest;
import com.vallanex.vm.R;
import com.vallanex.vm.mvvm.activity.ContentActivity;
import com.vallanex.vm.mvvm.activity.LoginActivity;
import com.vallanex.vm.mvvm.activity.StatementAct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.vallanex.vm.mvvm.activity.PayActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** Job 2: the account page (ContentActivity 22) and the purchased items (ContentActivity 24). */
public class AccountTest extends AppTest {

    /**
     * Clicks sign-in on a new LoginActivity, which must close itself without starting another
     * screen; the wait on vip_info lets later reads of the member state see the server's answer.
     */
    static void signIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_btn).performClick();
        assertTrue(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        waitFor(() -> SPUtils.getInstance().getString("vip_info", null) != null);
    }

    @Test
    public void userInfoShowsDeviceAndCancelsTheAccount() {
        signIn();
        ContentActivity activity = content(22);
        View root = activity.findViewById(R.id.tvVersion).getRootView();
        assertEquals("Version:1.0\nofficial", text(root.findViewById(R.id.tvVersion)));
        assertTrue(text(root.findViewById(R.id.tvSign)).startsWith("phone sign:"));
        assertEquals(View.GONE, root.findViewById(R.id.tvVipInfo).getVisibility());
        assertEquals(StatementAct.class.getName(),
                Views.clickAndNext(activity, root, R.id.serverDeal).getComponent().getClassName());
        // The pay screen starts asynchronously, so the test waits for a started activity before
        // reading it.
        root.findViewById(R.id.tvLike).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(PayActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Cancelling the account needs confirmation; the main looper is then advanced three
        // seconds so delayed work runs, after which isLogin is emptied and the page closes.
        root.findViewById(R.id.tvLogOut).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("", SPUtils.getInstance().getString("isLogin"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancellingIsRefusedWhileVip() {
        // The text before %%% is the card name and the text after it the recharge time; the page
        // joins them into the VIP info line.
        server.setMember("1", "VIP年卡%%%2026-01-01");
        signIn();
        ContentActivity activity = content(22);
        View root = activity.findViewById(R.id.tvVersion).getRootView();
        assertEquals("已开通", text(root.findViewById(R.id.tvLike)));
        assertEquals("VIP年卡 充值时间：2026-01-01", text(root.findViewById(R.id.tvVipInfo)));
        // While a member, the cancel dialog has a single button, and confirming it keeps the
        // sign-in.
        root.findViewById(R.id.tvLogOut).performClick();
        AlertDialog refused = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, countButtons(refused));
        refused.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(SPUtils.getInstance().getString("isLogin").contains("测试账号"));
        // Makes id 1 a non-member again for later tests.
        server.setMember("1", null);
    }

    @Test
    public void vipStateRedrawsWhenSigningInChangesIt() {
        // The page is already open when signIn runs, so it must redraw from the new VIP state
        // without being recreated; the second sign-in with no membership hides the info line and
        // puts 开通会员 back on the button.
        ContentActivity activity = content(22);
        View root = activity.findViewById(R.id.tvVersion).getRootView();
        server.setMember("1", "VIP年卡%%%2026-01-01");
        signIn();
        waitFor(() -> text(root.findViewById(R.id.tvLike)).equals("已开通"));
        assertTrue(root.findViewById(R.id.ivVip).isShown());
        assertTrue(root.findViewById(R.id.tvVipInfo).isShown());
        assertEquals("VIP年卡 充值时间：2026-01-01", text(root.findViewById(R.id.tvVipInfo)));

        server.setMember("1", null);
        signIn();
        waitFor(() -> !root.findViewById(R.id.tvVipInfo).isShown());
        assertEquals("开通会员", text(root.findViewById(R.id.tvLike)));
    }

    @Test
    public void assetListShowsTheUrlsBoughtWithAPerUseCard() {
        // a user of its own, whom no other test has bought anything for
        String id = "user-" + System.nanoTime();
        // Before anything is bought, the list shows its empty hint.
        login(id);
        ContentActivity empty = content(24);
        waitFor(() -> empty.findViewById(R.id.emptyHint).getVisibility() == View.VISIBLE);

        // The body is form-encoded, so the URL in it is percent-encoded; a fresh ContentActivity
        // then loads the one entry and shows it after URL:.
        post("assetsurl/add", "id=" + id + "&url=http%3A%2F%2Fexample.com%2Fv.mp4");
        ContentActivity activity = content(24);
        RecyclerView list = activity.findViewById(R.id.rvTaskList);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("URL: http://example.com/v.mp4", text(row(list, 0).findViewById(R.id.tvOldName)));
    }

    /**
     * Counts the visible positive and negative buttons, giving 0 to 2; a neutral button is not
     * counted.
     */
    static int countButtons(AlertDialog dialog) {
        int n = 0;
        for (int which : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
            if (dialog.getButton(which).getVisibility() == View.VISIBLE) n++;
        }
        return n;
    }

    /** Test-only: what another device of the user would have stored on the server. */
    static String post(String path, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/videoserver/" + path).openConnection();
            // Writing a body with doOutput set turns the default GET into a POST.
            c.setDoOutput(true);
            c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
            return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure, including the IOException getInputStream throws on an HTTP error
            // status, becomes an AssertionError carrying the cause.
            throw new AssertionError(e);
        }
    }
}
