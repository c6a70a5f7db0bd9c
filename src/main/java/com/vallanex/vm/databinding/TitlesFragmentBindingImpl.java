/*
 * Maps ten ids to slots 1 through 10 of an 11-slot array. Slot 0 is the root LinearLayout, kept
 * privately in mboundView0 because no base field holds it. Each slot is cast to the type of its
 * base field. invalidateAll and executeBindings share mDirtyFlags under the instance lock.
 */
package com.vallanex.vm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vallanex.vm.R;

/**
 * Finds the views of titles_fragment once, by id, and hands them to the base fields. The layout has no
 * binding expressions, so a rebind only clears the dirty flags.
 */
public class TitlesFragmentBindingImpl extends TitlesFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot order differs from constructor argument order. btnStart is slot 10 but the second
        // argument, and animationView is slot 9 but the first.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.player, 2);
        sViewsWithIds.put(R.id.ivAliAdd, 3);
        sViewsWithIds.put(R.id.tvAdd, 4);
        sViewsWithIds.put(R.id.ivPreview, 5);
        sViewsWithIds.put(R.id.ivBgm, 6);
        sViewsWithIds.put(R.id.tvBgm, 7);
        sViewsWithIds.put(R.id.ivBgmAdd, 8);
        sViewsWithIds.put(R.id.animationView, 9);
        sViewsWithIds.put(R.id.btnStart, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * The count of 11 is the root slot plus the ten ids above; it must exceed the highest slot,
     * 10.
     */
    public TitlesFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the view's type in the layout, or construction throws
     * ClassCastException.
     */
    private TitlesFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[9]
            , (android.widget.Button) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (xyz.doikki.videoplayer.player.VideoView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag once it is found, then the binding is stored on the root so
        // bind() on that view returns this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets bit 0x2 and schedules a rebind. hasPendingBindings reports true until executeBindings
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
     * Only variable id 1 is accepted, cast to SelectTitlesFragment, so an object of another type
     * throws ClassCastException. Other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setFragment((com.vallanex.vm.mvvm.fragment.SelectTitlesFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference without raising a flag or requesting a rebind.
     */
    @Override
    public void setFragment(@Nullable com.vallanex.vm.mvvm.fragment.SelectTitlesFragment Fragment) {
        this.mFragment = Fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No expressions to run, so this only resets the flags.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
