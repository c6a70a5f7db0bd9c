/*
 * Stores the texts and actions at construction, and builds the view only in onCreate, wiring both
 * buttons through bind. Each click dismisses before running its action, so the action can open
 * another dialog or refresh a list with this one already gone.
 */
package com.vallanex.sniffing.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.vallanex.vm.R;

/** A message with a left and a right button; either closes the dialog, then runs its action. */
public class CommonDialog extends Dialog {
    /**
     * leftColor must be a colour string Color.parseColor accepts, such as "#999999", or onCreate
     * throws.
     */
    private final String message, leftText, rightText, leftColor;
    private final Runnable onLeft, onRight;

    public CommonDialog(Context context, String leftColor, String message, String leftText, String rightText,
                        Runnable onLeft, Runnable onRight) {
        super(context, R.style.TransparentDialog);
        this.leftColor = leftColor;
        this.message = message;
        this.leftText = leftText;
        this.rightText = rightText;
        this.onLeft = onLeft;
        this.onRight = onRight;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        ((TextView) findViewById(R.id.tvDialogMsg)).setText(message);
        // Only the left button gets a custom colour; the right keeps the layout's.
        bind(R.id.tvDialogLeft, leftText, onLeft).setTextColor(Color.parseColor(leftColor));
        bind(R.id.tvDialogRight, rightText, onRight);
    }

    private TextView bind(int id, String text, Runnable action) {
        TextView view = findViewById(id);
        view.setText(text);
        view.setOnClickListener(v -> {
            dismiss();
            // A null action just closes the dialog.
            if (action != null) {
                action.run();
            }
        });
        return view;
    }
}
