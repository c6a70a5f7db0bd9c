package com.vallanex.sniffing.utils;

import android.content.Context;

import com.vallanex.sniffing.ui.dialog.CommonDialog;
import com.vallanex.sniffing.ui.dialog.LoadDialog;

/** Builds the app's dialogs. */
public class DialogUtils {
    public static LoadDialog getLoadDialog(Context context, String message) {
        return new LoadDialog(context, message);
    }

    /**
     * A message with two buttons; leftColor colours the left one (e.g. "#999999"); onLeft/onRight
     * run after the dialog closes.
     */
    public static CommonDialog getCommonDialog(Context context, String leftColor, boolean cancelable,
                                               boolean canceledOnTouchOutside, String message, String leftText,
                                               String rightText, Runnable onLeft, Runnable onRight) {
        CommonDialog dialog = new CommonDialog(context, leftColor, message, leftText, rightText, onLeft, onRight);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return dialog;
    }
}
