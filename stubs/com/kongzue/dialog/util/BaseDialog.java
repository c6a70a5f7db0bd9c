// Stand-in for kongzue DialogV3's com.kongzue.dialog.util.BaseDialog (not on Maven Central): the
// dialog type handed to button listeners.
package com.kongzue.dialog.util;

public abstract class BaseDialog {
}
