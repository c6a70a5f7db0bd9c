// Stand-in for XPopup's PartShadowPopupView (com.lxj.xpopup, not on Maven Central): a BasePopupView that
// opens right under the builder's atView, full width, dimming only the screen below that view.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;

public abstract class PartShadowPopupView extends BasePopupView {
    public PartShadowPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    public BasePopupView show() {
        super.show();
        View impl = getPopupImplView();
        if (impl != null) {
            LayoutParams lp = (LayoutParams) impl.getLayoutParams();
            lp.width = LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.TOP;
        }
        if (popupInfo != null && popupInfo.atView != null) {
            int[] at = new int[2], parent = new int[2];
            popupInfo.atView.getLocationInWindow(at);
            ((View) getParent()).getLocationInWindow(parent);
            ((LayoutParams) getLayoutParams()).topMargin = at[1] + popupInfo.atView.getHeight() - parent[1];
        }
        requestLayout();
        return this;
    }
}
