/*
 * Drives the app's real launch path on the host and records each screen it reaches. start looks up
 * the launcher activity through the package manager, builds it and answers its consent dialog
 * positively. It then waits until the welcome activity either starts another activity or finishes,
 * and builds that next activity from the recorded intent. show lays each decor view out at a fixed
 * phone width, draws it into a bitmap, writes a PNG under target/screens and prints the texts
 * found in the view.
 */
package com.vallanex.vm;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

/**
 * README's start command (not part of the test run): the host's part of starting the app. It
 * creates the manifest's launcher activity, accepts the privacy dialog as a user would, lets the
 * startup requests reach the videoserver stand-in, and saves a PNG of each screen it reaches under
 * target/screens while printing the texts shown.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        // Going through the manifest's launch intent makes the run follow whichever activity the
        // app declares as its launcher, not a hard-coded class.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity welcome = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        show("1-welcome", welcome.getWindow().getDecorView());
        Dialog consent = ShadowDialog.getLatestDialog();
        show("2-consent", consent.getWindow().getDecorView());
        ((AlertDialog) consent).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Either outcome ends the wait, so a welcome screen that finishes without starting
        // anything also lets the run go on; the null check below then stops it there.
        waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null || welcome.isFinishing());
        Intent next = shadowOf(welcome).getNextStartedActivity();
        if (next == null) {
            return;
        }
        // The next activity is built from the very intent the welcome screen sent, so its extras
        // and flags are the ones the app chose.
        Activity main = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        waitFor(() -> true);
        show("3-" + main.getClass().getSimpleName(), main.getWindow().getDecorView());
    }

    private static void show(String name, View root) throws IOException {
        int width = 1080, height = 2160;
        // Width is EXACTLY 1080 but height is AT_MOST 2160, so the view is only as tall as its
        // content, up to that limit.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        // Math.max keeps createBitmap from getting a height of 0 when the content measures
        // nothing.
        Bitmap bitmap = Bitmap.createBitmap(root.getMeasuredWidth(), Math.max(1, root.getMeasuredHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + name + " (" + file + "):\n  " + String.join("\n  ", texts(root)));
    }
}
