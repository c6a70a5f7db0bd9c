/*
 * Holds the views of fragment_water_removes for its parent binding. mapBindings places the root in
 * slot 0 and nine id'd views in slots 1 to 9 of a ten-entry array. The constructor casts each slot
 * to the parent's field type and passes them in the parent's order, keeping the root LinearLayout
 * here. The dirty long, guarded by this, starts all ones. The constructor's invalidateAll sets it
 * to bit 0, executeBindings zeroes it and hasPendingBindings tests it.
 */
package com.vallanex.vm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vallanex.vm.R;

/**
 * Finds the views of fragment_water_removes once, by id, and hands them to the base fields. The layout has no
 * binding expressions, so a rebind only clears the dirty flags.
 */
public class FragmentWaterRemovesBindingImpl extends FragmentWaterRemovesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The slot numbers here differ from the fragment_water_remove binding (player is 2 here, 3
     * there), so the two tables cannot be swapped.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_left_iv, 1);
        sViewsWithIds.put(R.id.player, 2);
        sViewsWithIds.put(R.id.box, 3);
        sViewsWithIds.put(R.id.cropImageView, 4);
        sViewsWithIds.put(R.id.tvStart, 5);
        sViewsWithIds.put(R.id.sbRange, 6);
        sViewsWithIds.put(R.id.tvEnd, 7);
        sViewsWithIds.put(R.id.btnPlay, 8);
        sViewsWithIds.put(R.id.btnRemove, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentWaterRemovesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine ids plus the root in slot 0 give the array size of 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentWaterRemovesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parent order: box from slot 3 comes first and tvStart from slot 5 comes last. btnRemove
        // is cast to Button and titleLeftIv to ImageView, matching this layout.
        super(bindingComponent, root, 0
            , (com.vallanex.vm.constantsview.CutVideoView) bindings[3]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.Button) bindings[9]
            , (com.isseiaoki.simplecropview.CropImageView) bindings[4]
            , (xyz.doikki.videoplayer.player.VideoView) bindings[2]
            , (com.jaygoo.widget.RangeSeekBar) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the layout tag that mapBindings read, before setRootTag stores this binding on the
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with bit 0 and requests the first pass.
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
            // Any set bit means a pass is still due; after executeBindings has run, this returns
            // false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // The layout has no variables, so nothing is stored and true is returned for any id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered (local field count 0), so nothing can mark the binding
        // dirty from here.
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
