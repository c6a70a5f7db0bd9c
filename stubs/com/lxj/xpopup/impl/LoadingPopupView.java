// Stand-in for XPopup's LoadingPopupView (com.lxj.xpopup, not on Maven Central): the app only keeps fields
// of this type and destroys them, so it is a plain BasePopupView.
package com.lxj.xpopup.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;

public class LoadingPopupView extends BasePopupView {
    public LoadingPopupView(@NonNull Context context) {
        super(context);
    }
}
