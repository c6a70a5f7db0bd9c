// Stand-in for kongzue DialogV3's com.kongzue.dialog.interfaces.OnDialogButtonClickListener.
package com.kongzue.dialog.interfaces;

import android.view.View;

import com.kongzue.dialog.util.BaseDialog;

public interface OnDialogButtonClickListener {
    /** Return true to keep the dialog open; false closes it. */
    boolean onClick(BaseDialog baseDialog, View v);
}
