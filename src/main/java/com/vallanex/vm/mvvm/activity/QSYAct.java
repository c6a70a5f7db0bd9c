/*
 * Menu screen that binds itself into the layout, then opens ContentActivity with a key_fragment
 * value: 25 straight from the first row, 33 from the second row only after PermissionTool.checkMST
 * reports the permissions granted.
 */
package com.vallanex.vm.mvvm.activity;

import android.content.Intent;
import android.view.View;

import com.hjq.permissions.OnPermissionCallback;
import com.vallanex.vm.utils.PermissionTool;
import com.vallanex.vm.R;
import com.vallanex.vm.databinding.ActivityQsyBinding;
import com.vallanex.vm.mvvm.base.BaseActivity;

import java.util.List;

public class QSYAct extends BaseActivity<ActivityQsyBinding> {

    @Override
    public void initEvent() {
        mBinding.setFragment(this);
        setTitle("去水印");

        mBinding.qsyLin1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ContentActivity.class);
                intent.putExtra("key_fragment", 25);
                startActivity(intent);
            }
        });
        mBinding.qsyLin2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation happens only inside onGranted; nothing in this class reacts to a
                // denial, so the user simply stays on this screen.
                PermissionTool.checkMST(context, new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        Intent intent = new Intent(context, ContentActivity.class);
                        intent.putExtra("key_fragment", 33);
                        startActivity(intent);
                    }
                });
            }
        });
    }

    @Override
    public int getRootViewId() {
        return R.layout.activity_qsy;
    }
}
