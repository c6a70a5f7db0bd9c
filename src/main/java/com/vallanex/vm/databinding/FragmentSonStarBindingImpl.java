/*
 * The constructor resolves five view slots with mapBindings and feeds them to the parent. Slot 0,
 * the CoordinatorLayout root, becomes the coor field instead of a private root field.
 * invalidateAll raises the one dirty flag and requests a rebind; hasPendingBindings reports the
 * flag and executeBindings clears it under the same lock. setVariable and onFieldChange only
 * return constants, since the layout has no variables or observed fields.
 */
package com.vallanex.vm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vallanex.vm.R;

/**
 * Maps the views of fragment_son_star by id, the root to slot 0. No expressions are bound, so a rebind
 * only clears the dirty flags.
 */
public class FragmentSonStarBindingImpl extends FragmentSonStarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots are llContent 1, rvTaskList 2, animationView 3 and btnClear 4. The count of 5
        // passed to mapBindings must be one more than the highest slot.
        sViewsWithIds.put(R.id.llContent, 1);
        sViewsWithIds.put(R.id.rvTaskList, 2);
        sViewsWithIds.put(R.id.animationView, 3);
        sViewsWithIds.put(R.id.btnClear, 4);
    }

    public FragmentSonStarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentSonStarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root, cast to CoordinatorLayout because that is the layout's root
        // type.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[4]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // The root is reached through coor, since this class keeps no separate root field.
        this.coor.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            // Returns true for every id; nothing is stored.
            return variableSet;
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
