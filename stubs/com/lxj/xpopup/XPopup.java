// Stand-in for XPopup's XPopup (com.lxj.xpopup, not on Maven Central): the builder that hands a custom
// popup its options. Popups always show in view mode (inside the activity's content view) and never
// open the soft keyboard, so isViewMode and autoOpenSoftInput change nothing here.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.interfaces.SimpleCallback;

public class XPopup {
    public static class Builder {
        private final PopupInfo popupInfo = new PopupInfo();

        public Builder(Context context) {
        }

        /** The view a PartShadowPopupView opens under. */
        public Builder atView(View atView) {
            popupInfo.atView = atView;
            return this;
        }

        public Builder isViewMode(boolean isViewMode) {
            return this;
        }

        public Builder autoOpenSoftInput(boolean autoOpenSoftInput) {
            return this;
        }

        public Builder setPopupCallback(SimpleCallback callback) {
            popupInfo.xPopupCallback = callback;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = popupInfo;
            return popupView;
        }
    }
}
