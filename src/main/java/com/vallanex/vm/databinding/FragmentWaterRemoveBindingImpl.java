/*
 * Produces the binding for the fragment_water_remove layout. mapBindings places the root in slot 0
 * and nine id'd views in slots 1 to 9 of a ten-entry array. The constructor then casts each slot
 * to the parent's field type and passes them in the parent's parameter order. No variables or
 * expressions are bound, so the dirty long is the only state. It is guarded by this, set by
 * invalidateAll and cleared by executeBindings.
 */
package com.vallanex.vm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vallanex.vm.R;

public class FragmentWaterRemoveBindingImpl extends FragmentWaterRemoveBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The ids take slots 1 to 9. title_left_iv, an underscored id, fills the parent's titleLeftIv
     * through slot 1.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_left_iv, 1);
        sViewsWithIds.put(R.id.btnRemove, 2);
        sViewsWithIds.put(R.id.player, 3);
        sViewsWithIds.put(R.id.box, 4);
        sViewsWithIds.put(R.id.cropImageView, 5);
        sViewsWithIds.put(R.id.btnPlay, 6);
        sViewsWithIds.put(R.id.tvStart, 7);
        sViewsWithIds.put(R.id.sbRange, 8);
        sViewsWithIds.put(R.id.tvEnd, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentWaterRemoveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentWaterRemoveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the parent: box from slot 4 comes first and tvStart from slot 7 comes
        // last. A cast throws if the layout changes that view's class.
        super(bindingComponent, root, 0
            , (com.vallanex.vm.constantsview.CutVideoView) bindings[4]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (com.isseiaoki.simplecropview.CropImageView) bindings[5]
            , (xyz.doikki.videoplayer.player.VideoView) bindings[3]
            , (com.jaygoo.widget.RangeSeekBar) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the layout tag that mapBindings read from the root, before setRootTag stores
        // this binding there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with bit 0 and asks for the first pass.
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
        // No variables exist, so nothing is stored and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A local field count of 0 means no observables are watched, so this never reports a
        // change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions, the pass only clears the flags and hasPendingBindings turns
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
