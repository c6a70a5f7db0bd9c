/*
 * Checks the contact-us screen and the material-report screen, each submitting through commit_tv,
 * with what reached the server read from server.feedback(). Entries from other tests stay in that
 * list, so tests count it before and after a submit, and a second submit must bring a repeat
 * notice and no new entry. Feedback waits for privacy consent; the report test never calls
 * agreePrivacy and still reaches the server.
 */
package com.vallanex.vm.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.vallanex.vm.AppTest;
import com.vallanex.vm.R;
import com.vallanex.vm.dialog.RgDialog;
import com.vallanex.vm.mvvm.activity.HelpFeedBackAct;
import com.vallanex.vm.mvvm.activity.ReportBackAct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

/** Job 4: contact us (HelpFeedBackAct, RgDialog) and the material report (ReportBackAct). */
public class FeedbackTest extends AppTest {

    /**
     * Clears the shadow dialog record first, so the wait ends only on a dialog this click opens,
     * then returns that dialog's message.
     */
    static String submit(Activity activity) {
        ShadowDialog.reset();
        activity.findViewById(R.id.commit_tv).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        return Views.dialogMessage();
    }

    @Test
    public void feedbackReachesTheServerOnceAndTheQrDialogShows() {
        // Consent is given up front so the submit goes straight to the server.
        agreePrivacy();
        HelpFeedBackAct act = Robolectric.buildActivity(HelpFeedBackAct.class).setup().get();
        // The ac_fb_rg entry opens an RgDialog, closed again before the form is filled.
        act.findViewById(R.id.ac_fb_rg).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RgDialog);
        ShadowDialog.getLatestDialog().dismiss();

        ((EditText) act.findViewById(R.id.problem_et)).setText("下载失败");
        ((EditText) act.findViewById(R.id.relation_et)).setText("qq 123");
        int before = server.feedback().size();
        assertEquals("提交成功", submit(act));
        List<Map<String, String>> got = server.feedback();
        assertEquals(before + 1, got.size());
        assertEquals("feedback/commit", got.get(before).get("path"));
        assertEquals("下载失败", got.get(before).get("problem"));

        // The same screen refuses a second submit with a repeat notice and sends nothing.
        assertEquals("您已经反馈成功啦，我们会尽快处理，请勿重复提交~", submit(act));
        assertEquals(before + 1, server.feedback().size());
    }

    @Test
    public void feedbackWithAnEmptyFieldIsRefused() {
        agreePrivacy();
        HelpFeedBackAct act = Robolectric.buildActivity(HelpFeedBackAct.class).setup().get();
        ((EditText) act.findViewById(R.id.problem_et)).setText("  ");
        ((EditText) act.findViewById(R.id.relation_et)).setText("qq 123");
        // A problem of spaces alone counts as empty and is refused with a toast.
        act.findViewById(R.id.commit_tv).performClick();
        assertEquals("问题描述或联系方式不能为空", toast());
    }

    @Test
    public void feedbackWaitsForThePrivacyConsent() {
        HelpFeedBackAct act = Robolectric.buildActivity(HelpFeedBackAct.class).setup().get();
        ((EditText) act.findViewById(R.id.problem_et)).setText("无法播放");
        ((EditText) act.findViewById(R.id.relation_et)).setText("qq 456");
        int before = server.feedback().size();
        // Without consent the click opens a consent dialog and holds the feedback; confirming it
        // sends the text already entered.
        act.findViewById(R.id.commit_tv).performClick();
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(before, server.feedback().size());
        consent.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> server.feedback().size() == before + 1);
        assertEquals("无法播放", server.feedback().get(before).get("problem"));
    }

    @Test
    public void reportReachesTheServerOnce() {
        // The key extra becomes the report's id and is built into its problem text as report_7_
        // followed by the description.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportBackAct.class).putExtra("key", 7);
        ReportBackAct act = Robolectric.buildActivity(ReportBackAct.class, intent).setup().get();
        // An empty description is refused before anything is sent.
        act.findViewById(R.id.commit_tv).performClick();
        assertEquals("举报说明不能为空", toast());

        ((EditText) act.findViewById(R.id.problem_et)).setText("侵权");
        int before = server.feedback().size();
        assertEquals("已经收到您的举报信息，我们将会尽快进行处理。", submit(act));
        Map<String, String> got = server.feedback().get(before);
        assertEquals("feedback/report", got.get("path"));
        assertEquals("7", got.get("id"));
        assertTrue(got.get("problem").startsWith("report_7_侵权--"));
        assertEquals("已经收到您的举报信息，请勿重复提交。", submit(act));
        assertEquals(before + 1, server.feedback().size());
    }
}
