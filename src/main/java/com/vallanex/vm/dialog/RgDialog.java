package com.vallanex.vm.dialog;

import android.app.Dialog;
import android.content.Context;

import com.vallanex.vm.R;

/**
 * The customer-service WeChat QR code, to be screenshotted and scanned in WeChat.
 */
public class RgDialog extends Dialog {

    public RgDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_rg);
        findViewById(R.id.rg_close).setOnClickListener(v -> dismiss());
    }
}
