/*
 * Shows the dialog_load layout with its optional message. A null or empty message keeps the
 * layout's own text.
 */
package com.vallanex.sniffing.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.vallanex.vm.R;

/** A small loading dialog with a message. */
public class LoadDialog extends Dialog {
    private final String message;

    public LoadDialog(Context context) {
        // Delegates with a null message, leaving the layout's default text.
        this(context, null);
    }

    public LoadDialog(Context context, String message) {
        super(context, R.style.TransparentDialog);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_load);
        // Outside touches don't close it; whether back does depends on the dialog's cancelable
        // setting.
        setCanceledOnTouchOutside(false);
        if (!TextUtils.isEmpty(message)) {
            ((TextView) findViewById(R.id.tvLoadMsg)).setText(message);
        }
    }
}
