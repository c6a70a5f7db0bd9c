/*
 * Concrete binding for the fragment_my layout. The public constructor has the data binding library
 * collect the layout's views into a 14-slot array. The private constructor hands slots 1 to 13 to
 * the parent's view fields and keeps the ScrollView root for itself, then marks the binding dirty.
 * The one variable, the fragment, is stored by setFragment and reached through setVariable with id
 * 1; it never sets a dirty bit or requests a rebind. mDirtyFlags is the shared state:
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it, each under the
 * object's monitor.
 */
package com.vallanex.vm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vallanex.vm.R;

/**
 * Maps the views of fragment_my by id, the root to slot 0. No expressions are bound, so a rebind
 * only clears the dirty flags.
 */
public class FragmentMyBindingImpl extends FragmentMyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers index the array that mapBindings returns. The count of 14 passed in the
        // constructor must stay one more than the highest slot here, 13.
        sViewsWithIds.put(R.id.llHead, 1);
        sViewsWithIds.put(R.id.ivHead, 2);
        sViewsWithIds.put(R.id.tvName, 3);
        sViewsWithIds.put(R.id.tvVip, 4);
        sViewsWithIds.put(R.id.tvUserInfo, 5);
        sViewsWithIds.put(R.id.tvAssets, 6);
        sViewsWithIds.put(R.id.tvMd, 7);
        sViewsWithIds.put(R.id.tvStar, 8);
        sViewsWithIds.put(R.id.tvContact, 9);
        sViewsWithIds.put(R.id.tvPri, 10);
        sViewsWithIds.put(R.id.tvGr, 11);
        sViewsWithIds.put(R.id.tvShare, 12);
        sViewsWithIds.put(R.id.tvRevoke, 13);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentMyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs before this object exists, so its result goes through a second
        // constructor instead of being stored here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentMyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order: for example,
        // the ImageView comes from slot 2 and the LinearLayout from slot 1. The 0 is the count of
        // observed local fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // The root's own tag is cleared, then setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is flag 1 in the mapping below. setFragment never sets flag 0, so after the
                // first executeBindings the flags stay 0 until invalidateAll runs again.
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
        // Id 1 is the one variable this class accepts; any other id returns false, telling the
        // caller the variable is not part of this layout. Passing id 1 with an object that is not
        // a MyFragment throws ClassCastException at the cast.
        if (1 == variableId) {
            setFragment((com.vallanex.vm.mvvm.fragment.MyFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.vallanex.vm.mvvm.fragment.MyFragment Fragment) {
        // Only stores the reference, with no dirty bit and no requestRebind, since executeBindings
        // reads nothing.
        this.mFragment = Fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to views. Zeroing the flags under the lock makes
            // hasPendingBindings report false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Fragment
        flag 1 (0x2L): null
    flag mapping end*/
}
