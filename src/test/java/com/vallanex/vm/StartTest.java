/*
 * Checks both answers to the privacy consent shown by the welcome screen. startAndAnswer builds
 * WelcomeActivity, asserts the consent dialog is showing and clicks the given button. Accepting
 * must finish the welcome screen, store the startup settings and start MainActivity exactly once.
 * Refusing must finish it with no next activity and neither settings nor the agreement stored.
 */
package com.vallanex.vm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.SPUtils;
import com.vallanex.vm.mvvm.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The start: the welcome screen, the privacy consent, the startup settings, MainActivity. */
public class StartTest extends AppTest {

    private WelcomeActivity startAndAnswer(int button) {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The latest dialog is taken as the consent, so setup must not show another dialog after
        // it.
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        consent.getButton(button).performClick();
        return welcome;
    }

    @Test
    public void acceptingConsentStoresStartupSettingsAndOpensMain() {
        WelcomeActivity welcome = startAndAnswer(AlertDialog.BUTTON_POSITIVE);
        waitFor(welcome::isFinishing);
        SPUtils sp = SPUtils.getInstance();
        // Both keys are waited for because each comes from a startup reply; the one-second idle
        // then lets a late posted start run before the queue of started activities is read.
        waitFor(() -> sp.contains("goods_charge") && sp.contains("audit_state"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The launch mode is resolved from the manifest entry of the started component, not from
        // flags on the intent.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, next.resolveActivityInfo(welcome.getPackageManager(), 0).launchMode);
        // both startup replies post the move, and only the first one starts MainActivity
        assertNull(shadowOf(welcome).getNextStartedActivity());
        assertEquals("1", sp.getString("show_courses"));
        assertEquals("0", sp.getString("goods_charge"));
        assertTrue(sp.getString("engine").contains("引擎3"));
        assertTrue(sp.getString("ELEMENT_STR").startsWith("["));
        // The key must exist but hold an empty string; the "unset" default would come back only if
        // it were missing.
        assertEquals("", sp.getString("audit_state", "unset"));
    }

    @Test
    public void refusingConsentClosesTheAppWithoutRequests() {
        WelcomeActivity welcome = startAndAnswer(AlertDialog.BUTTON_NEGATIVE);
        waitFor(welcome::isFinishing);

        assertNull(shadowOf(welcome).getNextStartedActivity());
        // A null default tells an absent key apart from any stored value.
        assertNull(SPUtils.getInstance().getString("show_courses", null));
        assertFalse(com.vallanex.sniffing.utils.SPUtils.getData(com.vallanex.vm.utils.CommonUtils.PRI_AGREED, false));
    }
}
