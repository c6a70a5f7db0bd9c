/*
 * Helpers for the privacy policy: one runs an action after the shared privacy dialog, and the
 * other lets the user withdraw consent. Withdrawing clears both preference stores and restarts
 * WelcomeActivity as the root of a fresh task. From there the startup flow runs again as on a
 * first launch.
 */
package com.vallanex.vm.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SPUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.vallanex.vm.mvvm.activity.WelcomeActivity;

public class YSUtils {

    /** Runs action once the user has agreed to the privacy policy (asking first if needed). */
    public static void checkPri(Activity activity, Runnable action) {
        CommonUtils.showPriDialog(activity, action);
    }

    /**
     * context must be an AppCompatActivity, because it is cast for the dialog. Only the OK button,
     * labelled "撤回", is given a listener here, and it does the clearing and the restart.
     */
    public static void revokePolicy(Context context) {
        MessageDialog.show(((AppCompatActivity) context),
                "温馨提示", "您已同意隐私政策，是否撤回？撤回后将清空您的数据以及授权状态，使应用回到初始状态。",
                        "撤回", "继续使用")
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog dialog, View v) {
                        SharedPreferences sharedPreferences =  context.getSharedPreferences("initData", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        // apply() writes asynchronously, so the initData file is cleared in memory
                        // at once and on disk later. The default SPUtils store is cleared right
                        // after.
                        editor.clear().apply();
                        SPUtils.getInstance().clear();
                        try {
                            Intent intent = new Intent(context,
                                    WelcomeActivity.class);
                            // NEW_TASK with CLEAR_TASK removes the current task's activities and
                            // makes WelcomeActivity the task root. It therefore passes
                            // WelcomeActivity's task-root check and runs the full startup.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            context.startActivity(intent);
                        } catch (Exception e) {
                            // A failure to start the activity is only logged; the stores stay
                            // cleared either way.
                            e.printStackTrace();
                        }

                        return false;
                    }
                });
    }
}
