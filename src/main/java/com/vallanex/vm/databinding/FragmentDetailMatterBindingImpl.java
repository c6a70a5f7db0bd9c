/*
 * Builds the fragment_detail_matter binding from a twelve-slot array. One walk of the view tree
 * puts the root in slot 0 and the eleven id-tagged views in slots 1 to 11, and each is then cast
 * to its library type for the base fields. Construction raises flag 1 and requests a rebind, and
 * executeBindings only clears the flags. A DetailMatterFragment passed through setVariable or
 * setFragment is stored without a rebind.
 */
package com.vallanex.vm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vallanex.vm.R;

public class FragmentDetailMatterBindingImpl extends FragmentDetailMatterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids written with underscores, such as title_left_iv, still land in camelCase fields:
        // slot 1 becomes titleLeftIv through bindings[1] below.
        sViewsWithIds.put(R.id.title_left_iv, 1);
        sViewsWithIds.put(R.id.title_name_tv, 2);
        sViewsWithIds.put(R.id.reportTv, 3);
        sViewsWithIds.put(R.id.player, 4);
        sViewsWithIds.put(R.id.player1, 5);
        sViewsWithIds.put(R.id.playWb, 6);
        sViewsWithIds.put(R.id.fgDetailLoadView, 7);
        sViewsWithIds.put(R.id.collectLin, 8);
        sViewsWithIds.put(R.id.collectIv, 9);
        sViewsWithIds.put(R.id.tv_fl, 10);
        // btnDown takes slot 11, the highest, so mapBindings receives a length of 12.
        sViewsWithIds.put(R.id.btnDown, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentDetailMatterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentDetailMatterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout; a mismatch throws ClassCastException
        // here, during construction.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (com.mingle.widget.LoadingView) bindings[7]
            , (com.tencent.smtt.sdk.WebView) bindings[6]
            , (xyz.doikki.videoplayer.player.VideoView) bindings[4]
            , (com.google.android.exoplayer2.ui.StyledPlayerView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1 and replaces the all-ones start value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted. Other ids return false, and a value of the wrong type
        // throws ClassCastException.
        if (1 == variableId) {
            setFragment((com.vallanex.vm.mvvm.fragment.DetailMatterFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.vallanex.vm.mvvm.fragment.DetailMatterFragment Fragment) {
        // Stores the reference only; no dirty bit is raised and no rebind is requested.
        this.mFragment = Fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view is updated; zeroing the flags makes hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
