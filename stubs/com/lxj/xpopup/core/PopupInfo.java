// Stand-in for XPopup's PopupInfo (com.lxj.xpopup, not on Maven Central): the options a popup was built with.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.interfaces.SimpleCallback;

public class PopupInfo {
    public View atView;
    public SimpleCallback xPopupCallback;
}
