/*
 * Makes a text field focusable, focuses it and asks the input method to show the keyboard for it.
 */
package com.vallanex.sniffing.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/** Soft keyboard helpers. */
public class OSUtils {
    /** Focuses the field and opens the keyboard for it. */
    public static void showInput(EditText editText) {
        editText.setFocusable(true);
        // Touch-mode focusability lets requestFocus succeed on a field that wasn't focusable
        // before.
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without an input method manager the field is focused but no keyboard is requested.
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
