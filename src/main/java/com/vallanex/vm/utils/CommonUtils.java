package com.vallanex.vm.utils;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.vallanex.sniffing.utils.SPUtils;
import com.vallanex.vm.R;

/**
 * Helpers shared by the screens.
 */
public class CommonUtils {
    /** Key, in the app's settings store, of the user's consent to the privacy policy. */
    public static final String PRI_AGREED = "pri_agreed";

    /**
     * Runs onAgree once the user has agreed to the user agreement and privacy policy: at once when
     * the consent is stored, else after the consent dialog is accepted. Refusing closes the page.
     */
    public static void showPriDialog(Activity activity, Runnable onAgree) {
        if (SPUtils.getData(PRI_AGREED, false)) {
            onAgree.run();
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.pri_title)
                .setMessage(activity.getString(R.string.pri_message, activity.getString(R.string.app_name)))
                .setCancelable(false)
                .setPositiveButton(R.string.pri_agree, (dialog, which) -> {
                    SPUtils.putData(PRI_AGREED, true);
                    onAgree.run();
                })
                .setNegativeButton(R.string.pri_refuse, (dialog, which) -> activity.finish())
                .show();
    }

    public static String getChannel() {
        return SPUtils.getChannel();
    }

    public static boolean isAudit() {
        return SPUtils.isAudit();
    }
}
