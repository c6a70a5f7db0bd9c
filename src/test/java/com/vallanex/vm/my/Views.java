package com.vallanex.vm.my;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.robolectric.shadows.ShadowDialog;

/** Small view helpers of the my-tab tests. */
final class Views {
    static Intent clickAndNext(Activity activity, View root, int id) {
        root.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The message of the latest dialog when it is an AlertDialog. */
    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof AlertDialog ? ((TextView) dialog.findViewById(android.R.id.message)).getText().toString() : null;
    }
}
