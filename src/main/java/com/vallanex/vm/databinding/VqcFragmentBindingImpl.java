/*
 * Fills a four-slot array, with slot 0 as the root LinearLayout given to tLRe and slots 1 to 3 as
 * the ids listed below, then casts each slot into the base constructor. mDirtyFlags is guarded by
 * the instance lock; invalidateAll raises it and executeBindings clears it. The fragment variable
 * is only stored.
 */
package com.vallanex.vm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vallanex.vm.R;

/**
 * Finds the views of vqc_fragment once, by id, and hands them to the base fields. The layout has no
 * binding expressions, so a rebind only clears the dirty flags.
 */
public class VqcFragmentBindingImpl extends VqcFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // cardUpload takes slot 1, rvTaskList slot 2 and emptyView slot 3, so the constructor
        // reads bindings[1], [3], [2] and [0] to follow its own field order.
        sViewsWithIds.put(R.id.cardUpload, 1);
        sViewsWithIds.put(R.id.rvTaskList, 2);
        sViewsWithIds.put(R.id.emptyView, 3);
    }

    /**
     * Four slots: one for the root plus the three ids above.
     */
    public VqcFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private VqcFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            );
        // tLRe is the root, so clearing its tag and then calling setRootTag act on the same view.
        this.tLRe.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets bit 0x2 and schedules a rebind; hasPendingBindings stays true until executeBindings
     * resets the flags to 0.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Routes variable id 1 to setFragment through a cast; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setFragment((com.vallanex.vm.mvvm.fragment.VqcFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference; it raises no flag and requests no rebind.
     */
    @Override
    public void setFragment(@Nullable com.vallanex.vm.mvvm.fragment.VqcFragment Fragment) {
        this.mFragment = Fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
