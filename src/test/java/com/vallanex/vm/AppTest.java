package com.vallanex.vm;

import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.vallanex.sniffing.utils.NetWorkHelper;
import com.vallanex.sniffing.utils.SPUtils;
import com.vallanex.videoserver.VideoServer;
import com.vallanex.vm.utils.CommonUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: the videoserver stand-in runs on a free local port and the app's
 * server setting points at it, as a user of this machine would set it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static VideoServer server;

    @Before
    public void pointAppAtServer() throws IOException {
        if (server == null) {
            server = VideoServer.start(0);
        }
        // blankj's store is cached in a static map that outlives each test's app: start it empty
        com.blankj.utilcode.util.SPUtils.getInstance().clear();
        SPUtils.putData(NetWorkHelper.SERVER_ADDRESS, server.baseUrl());
    }

    /** Accepts the privacy consent, as the user does on the first start. */
    protected static void agreePrivacy() {
        SPUtils.putData(CommonUtils.PRI_AGREED, true);
    }

    /**
     * Lets time pass on the main looper, where replies and background results arrive, until done
     * holds.
     */
    protected static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
