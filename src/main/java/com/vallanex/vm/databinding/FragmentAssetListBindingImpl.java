/*
 * Builds the fragment_asset_list binding from a four-slot array: the root in slot 0 and toolbar,
 * rvTaskList and emptyHint in slots 1 to 3. Construction ends with invalidateAll, which sets a
 * dirty bit and asks for a rebind; executeBindings answers it by clearing the flags. The
 * AssetListFragment arrives through setVariable or setMFragment and is kept in the base field.
 */
package com.vallanex.vm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vallanex.vm.R;

/**
 * Maps the views of fragment_asset_list by id, the root to slot 0. No expressions are bound, so a rebind
 * only clears the dirty flags.
 */
public class FragmentAssetListBindingImpl extends FragmentAssetListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.rvTaskList, 2);
        // emptyHint takes slot 3, so bindings[3] is cast to LinearLayout and passed first to the
        // base constructor, whose parameters are in name order.
        sViewsWithIds.put(R.id.emptyHint, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentAssetListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 4 is three ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentAssetListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag so that setRootTag can then store this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 is the only bit set; no method here raises flag 0 for MFragment.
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
        // Variable id 2 is routed to setMFragment, where the other fragment bindings here use id
        // 1. Other ids return false, and a wrongly typed value throws ClassCastException.
        if (2 == variableId) {
            setMFragment((com.vallanex.vm.mvvm.fragment.AssetListFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMFragment(@Nullable com.vallanex.vm.mvvm.fragment.AssetListFragment MFragment) {
        // Only stores the reference; no flag changes and no rebind follows.
        this.mMFragment = MFragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zeroing the flags ends the pending state reported by hasPendingBindings.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): MFragment
        flag 1 (0x2L): null
    flag mapping end*/
}
