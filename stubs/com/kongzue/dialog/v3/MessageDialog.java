// Stand-in for kongzue DialogV3's com.kongzue.dialog.v3.MessageDialog: a title, a message, an ok
// and maybe a cancel button, shown at once as an androidx.appcompat AlertDialog. No show() the app
// calls gives an "other" button.
package com.kongzue.dialog.v3;

import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

public class MessageDialog extends BaseDialog {
    private final AlertDialog dialog;
    private OnDialogButtonClickListener okListener;
    private OnDialogButtonClickListener cancelListener;

    private MessageDialog(AppCompatActivity context, String title, String message, String ok, String cancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(ok, null);
        if (cancel != null) {
            builder.setNegativeButton(cancel, null);
        }
        dialog = builder.show();
        bind(DialogInterface.BUTTON_POSITIVE);
        bind(DialogInterface.BUTTON_NEGATIVE);
    }

    public static MessageDialog show(AppCompatActivity context, String title, String message) {
        return show(context, title, message, "确定", null);
    }

    public static MessageDialog show(AppCompatActivity context, String title, String message, String okButton) {
        return show(context, title, message, okButton, null);
    }

    public static MessageDialog show(AppCompatActivity context, String title, String message, String okButton,
                                     String cancelButton) {
        return new MessageDialog(context, title, message, okButton, cancelButton);
    }

    public MessageDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public MessageDialog setOnOkButtonClickListener(OnDialogButtonClickListener listener) {
        okListener = listener;
        return this;
    }

    public MessageDialog setOnCancelButtonClickListener(OnDialogButtonClickListener listener) {
        cancelListener = listener;
        return this;
    }

    /** There is no other button to click (see above). */
    public MessageDialog setOnOtherButtonClickListener(OnDialogButtonClickListener listener) {
        return this;
    }

    /** A click asks the button's listener (set before or after show); false or none closes. */
    private void bind(int which) {
        Button button = dialog.getButton(which);
        if (button == null) {
            return;
        }
        button.setOnClickListener(v -> {
            OnDialogButtonClickListener l = which == DialogInterface.BUTTON_POSITIVE ? okListener : cancelListener;
            if (l == null || !l.onClick(this, v)) {
                dialog.dismiss();
            }
        });
    }
}
