/*
 * Asks the user for runtime permissions, showing an explanatory dialog before the real request
 * goes to XXPermissions. The dialog text is built from PermissionTip, one line per missing
 * permission that has a tip. Each check method reports through the caller's OnPermissionCallback.
 * It calls onGranted at once when nothing is missing or the device is below Android 6, and
 * onDenied when 取消 is pressed. After 好的, the library's own result comes through the same callback.
 * The notification pair also stores the user's answer under "reqNotify", so a refusal suppresses
 * the prompt on later calls.
 */
package com.vallanex.vm.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ObjectUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.vallanex.sniffing.utils.SPUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class PermissionTool {
    /**
     * Maps a permission name to the sentence shown for it; only these four have text, so any other
     * permission adds nothing to a dialog message.
     */
    static Map<String, String> PermissionTip = new HashMap<>();

    static {

        PermissionTip.put(
                Permission.MANAGE_EXTERNAL_STORAGE,
                "我们需要获取所有文件权限，以提供素材文件的本地保存服务");
        PermissionTip.put(
                Permission.READ_EXTERNAL_STORAGE,
                "我们需要获取读取存储空间权限，以提供正常的读写和下载服务");
        PermissionTip.put(
                Permission.WRITE_EXTERNAL_STORAGE,
                "我们需要获取存储空间权限，以提供正常的读写编辑视频服务");
        PermissionTip.put(
                Permission.CAMERA,
                "我们需要获取手机拍照权限权限,用来保存视频与编辑。");

    }

    /**
     * An empty context returns without calling the callback at all, so callers get no answer in
     * that case.
     */
    public static void checkPermission(Context context,
                                       OnPermissionCallback onPermissionListener,
                                       String... permissions) {

        if (ObjectUtils.isEmpty(context)) {
            return;
        }

        // Runtime permissions exist only from API 23; below that, every request is reported
        // granted with a null list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> mDeniedPermissions = new LinkedList<>();
            StringBuilder mContent = new StringBuilder();
            // 获取权限列表
            for (String permission : permissions) {
                // 获取权限grant情况，是否已通过或拒绝
                if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_DENIED) {
                    // 添加需申请的权限
                    mDeniedPermissions.add(permission);
                    // Example: with CAMERA and RECORD_AUDIO both denied, both are requested, but
                    // the message holds only the camera line, since RECORD_AUDIO has no tip.
                    if (!TextUtils.isEmpty(PermissionTip.get(permission))) {
                        mContent.append(PermissionTip.get(permission));
                        mContent.append("\n");
                    }
                }
            }

            // When nothing is denied, no dialog appears and onGranted(null, false) follows;
            // otherwise the button colour is set at the end of the chain because getButton returns
            // the button only after show().
            if (!mDeniedPermissions.isEmpty()) {
                // 去申请权限，弹出对话框针对用户进行权限申请
                new AlertDialog.Builder(context)
                        .setMessage(mContent)
                        .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                                // Only the denied subset is requested, and the library's result
                                // goes straight to the caller's listener.
                                XXPermissions.with(context).permission(mDeniedPermissions
                                                .toArray(new String[0]))
                                        .request(onPermissionListener);

                            }
                        })
                        .setNegativeButton("取消", (dialog, which) -> {
                            dialog.dismiss();
                            // Declining reports onDenied with a null list; the dialog is not
                            // cancelable, so these two buttons are the only ways out.
                            onPermissionListener.onDenied(null, false);
                        })
                        .setCancelable(false)
                        .show().getButton(DialogInterface.BUTTON_NEGATIVE)
                        .setTextColor(Color.BLACK);

            } else {
                onPermissionListener.onGranted(null, false);
            }
        } else {
            onPermissionListener.onGranted(null, false);
        }


    }

    /**
     * 请求所有文件访问权限
     *
     * @param context
     * @param onPermissionListener
     */
    public static void checkMST(Context context, OnPermissionCallback onPermissionListener) {

        // Same flow as checkPermission, but for MANAGE_EXTERNAL_STORAGE alone; an empty context
        // again returns with no callback.
        if (ObjectUtils.isEmpty(context)) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> mDeniedPermissions = new LinkedList<>();
            StringBuilder mContent = new StringBuilder();
            // 获取权限grant情况，是否已通过或拒绝
            if (context.checkSelfPermission(Permission.MANAGE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                // 添加需申请的权限
                mDeniedPermissions.add(Permission.MANAGE_EXTERNAL_STORAGE);
                if (!TextUtils.isEmpty(PermissionTip.get(Permission.MANAGE_EXTERNAL_STORAGE))) {
                    mContent.append(PermissionTip.get(Permission.MANAGE_EXTERNAL_STORAGE));
                    mContent.append("\n");
                }
            }

            // Whether the dialog appears depends on XXPermissions.isGranted, while its message was
            // filled only if checkSelfPermission above also reported the permission denied.
            if (!XXPermissions.isGranted(context, Permission.MANAGE_EXTERNAL_STORAGE)) {
                // 去申请权限，弹出对话框针对用户进行权限申请
                new AlertDialog.Builder(context)
                        .setTitle("权限申请")
                        .setMessage(mContent)
                        .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                                XXPermissions.with(context).permission(Permission.MANAGE_EXTERNAL_STORAGE)
                                        .request(onPermissionListener);

                            }
                        })
                        .setNegativeButton("取消", (dialog, which) -> {
                            dialog.dismiss();
                            onPermissionListener.onDenied(null, false);
                        })
                        .setCancelable(false)
                        .show().getButton(DialogInterface.BUTTON_NEGATIVE)
                        .setTextColor(Color.BLACK);

            } else {
                onPermissionListener.onGranted(null, false);
            }
        } else {
            onPermissionListener.onGranted(null, false);
        }


    }

    /**
     * 请求读文件相机权限
     *
     * @param context
     * @param onPermissionListener
     */
    public static void checkMSTAndFile(Context context, OnPermissionCallback onPermissionListener) {

        // MANAGE_EXTERNAL_STORAGE and CAMERA are handled as a pair: if either is missing, both are
        // requested together in one dialog.
        if (ObjectUtils.isEmpty(context)) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> mDeniedPermissions = new LinkedList<>();
            StringBuilder mContent = new StringBuilder();
            // 获取权限grant情况，是否已通过或拒绝

            if (!XXPermissions.isGranted(context, Permission.MANAGE_EXTERNAL_STORAGE) || !XXPermissions.isGranted(context, Permission.CAMERA)) {
                // 添加需申请的权限
                mDeniedPermissions.add(Permission.MANAGE_EXTERNAL_STORAGE);
                // The MANAGE_EXTERNAL_STORAGE tip is always set by the static block, so this adds
                // three lines (storage, camera, write) even when only one permission is missing.
                if (!TextUtils.isEmpty(PermissionTip.get(Permission.MANAGE_EXTERNAL_STORAGE))) {
                    mContent.append(PermissionTip.get(Permission.MANAGE_EXTERNAL_STORAGE));
                    mContent.append("\n");
                    mContent.append(PermissionTip.get(Permission.CAMERA));
                    mContent.append("\n");
                    mContent.append(PermissionTip.get(Permission.WRITE_EXTERNAL_STORAGE));
                    mContent.append("\n");
                }
            }

            // The same test as above, written as a negated conjunction: true when at least one of
            // the two is not granted.
            if (!(XXPermissions.isGranted(context, Permission.MANAGE_EXTERNAL_STORAGE) && XXPermissions.isGranted(context, Permission.CAMERA))) {
                // 去申请权限，弹出对话框针对用户进行权限申请
                new AlertDialog.Builder(context)
                        .setTitle("权限申请")
                        .setMessage(mContent)
                        .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                                XXPermissions.with(context).permission(Permission.MANAGE_EXTERNAL_STORAGE, Permission.CAMERA)
                                        .request(onPermissionListener);

                            }
                        })
                        .setNegativeButton("取消", (dialog, which) -> {
                            dialog.dismiss();
                            onPermissionListener.onDenied(null, false);
                        })
                        .setCancelable(false)
                        .show().getButton(DialogInterface.BUTTON_NEGATIVE)
                        .setTextColor(Color.BLACK);

            } else {
                onPermissionListener.onGranted(null, false);
            }
        } else {
            onPermissionListener.onGranted(null, false);
        }


    }

    /**
     * Prompts for notification and foreground data-sync permissions; context must be an
     * AppCompatActivity for the cast MessageDialog needs.
     */
    public static void reqNotifyPermissions(Context context, OnPermissionCallback callback) {
        if (!XXPermissions.isGranted(context, Permission.NOTIFICATION_SERVICE, "android.permission.FOREGROUND_SERVICE_DATA_SYNC")) {
            // A stored 0 records an earlier refusal, and the method then returns with no dialog
            // and no callback; a missing value reads as 1, so first-time users are asked.
            if (SPUtils.getData("reqNotify", 1) == 0) {
                return;
            }
            MessageDialog.show((AppCompatActivity) context,
                    "申请后台运行权限",
                    "仅用于后台去重时保持稳定性，不会向您发送任何骚扰通知\n*如您对处理速度有要求，我们更推荐您保持当前页面在前台", "去开启", "取消")
                    .setCancelable(false)
                    .setCancelable(false)
                    .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            // The callback runs and 1 is stored only if the system grant succeeds;
                            // a denial there leaves the callback uncalled.
                            reqNotify(context, new Runnable() {
                                @Override
                                public void run() {
                                    callback.onGranted(null, true);
                                    SPUtils.putData("reqNotify", 1);
                                }
                            });
                            return false;
                        }
                    })
                    .setOnOtherButtonClickListener(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            // Records 0 as the cancel button does, so later calls skip the dialog.
                            SPUtils.putData("reqNotify", 0);
                            return false;
                        }
                    })
                    .setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            // 取消 is the dialog's second button: the choice is kept, so it isn't asked again
                            SPUtils.putData("reqNotify", 0);
                            return false;
                        }
                    });
        } else {
            // Both permissions are already granted, so the callback fires at once with all set to
            // true.
            callback.onGranted(null, true);
        }
    }

    /**
     * Requests the two permissions only when they are missing; if they are already granted,
     * runnable does not run, and because only onGranted is handled, a denial calls nothing.
     */
    public static void reqNotify(Context context, Runnable runnable) {
        if (!XXPermissions.isGranted(context, Permission.NOTIFICATION_SERVICE, "android.permission.FOREGROUND_SERVICE_DATA_SYNC")) {
            XXPermissions.with(context).permission(Permission.NOTIFICATION_SERVICE, "android.permission.FOREGROUND_SERVICE_DATA_SYNC").request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    if (runnable != null) {
                        runnable.run();
                    }
                    // Storing 1 after a grant clears any earlier 0, so reqNotifyPermissions will
                    // prompt again if the permissions are later withdrawn.
                    SPUtils.putData("reqNotify", 1);
                }
            });
        }
    }
}
