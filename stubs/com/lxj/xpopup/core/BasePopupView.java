// Stand-in for XPopup's BasePopupView (com.lxj.xpopup, not on Maven Central). A popup is this view laid
// over the activity's content view: a dimmed layer that holds the subclass's layout (getImplLayoutId,
// inflated on the first show, white unless it has a background of its own, then onCreate runs once; find
// its views with findViewById). A tap on the dimmed layer outside the layout dismisses it.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo;
    private View implView;
    private boolean showing;

    public BasePopupView(@NonNull Context context) {
        super(context);
        setBackgroundColor(0x7F000000);
        setOnClickListener(v -> dismiss());
    }

    /** The layout of the popup's content; 0 for none. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Runs once, after the layout is inflated on the first show. */
    protected void onCreate() {
    }

    public View getPopupImplView() {
        return implView;
    }

    public BasePopupView show() {
        if (showing) return this;
        if (implView == null && getImplLayoutId() != 0) {
            implView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            implView.setClickable(true);
            if (implView.getBackground() == null) implView.setBackgroundColor(Color.WHITE);
            addView(implView, new LayoutParams(implView.getLayoutParams().width, implView.getLayoutParams().height, Gravity.CENTER));
            onCreate();
        }
        ViewGroup content = activity().findViewById(android.R.id.content);
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showing = true;
        if (popupInfo != null && popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onShow(this);
        return this;
    }

    public void dismiss() {
        if (!showing) return;
        showing = false;
        ((ViewGroup) getParent()).removeView(this);
        if (popupInfo != null && popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onDismiss(this);
    }

    public void destroy() {
        dismiss();
        popupInfo = null;
    }

    private Activity activity() {
        Context c = getContext();
        while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
        return (Activity) c;
    }
}
