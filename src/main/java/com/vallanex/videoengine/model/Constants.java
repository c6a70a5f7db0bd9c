package com.vallanex.videoengine.model;

/** Shared constants: an event name and the QMUI dialog style. */
public class Constants {
    public static final String CONFIG_INFO = "config_info";
    public static int mCurrentDialogStyle = com.vallanex.vm.R.style.AppQmuiDialog;
}
