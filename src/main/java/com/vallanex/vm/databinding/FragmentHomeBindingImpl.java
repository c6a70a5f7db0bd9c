/*
 * Builds the concrete fragment_home binding by mapping the view tree once into a thirteen-slot
 * array, slot 0 being the root LinearLayout. It casts each mapped view into the parent's
 * constructor. It accepts one variable, id 1, as a HomeFragment, and routes it to setFragment,
 * which only stores the reference. executeBindings reads nothing and clears mDirtyFlags, so a
 * rebind changes no view.
 */
package com.vallanex.vm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vallanex.vm.R;

/**
 * Adds to the parent only the private root view, the flag handling and the setter for the
 * fragment.
 */
public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 12 are assigned in this order; the constructor casts by these numbers, so
        // reordering here means reordering the casts.
        sViewsWithIds.put(R.id.tLRe, 1);
        sViewsWithIds.put(R.id.lineSearch, 2);
        sViewsWithIds.put(R.id.layoutLocalMov0, 3);
        sViewsWithIds.put(R.id.layoutLocalMov1, 4);
        sViewsWithIds.put(R.id.layoutLocalMov2, 5);
        sViewsWithIds.put(R.id.layoutLocalMov3, 6);
        sViewsWithIds.put(R.id.fgExceptionTopRe, 7);
        sViewsWithIds.put(R.id.homeBotLin, 8);
        sViewsWithIds.put(R.id.magicIndicator, 9);
        sViewsWithIds.put(R.id.hotImg, 10);
        sViewsWithIds.put(R.id.viewPager, 11);
        sViewsWithIds.put(R.id.fgLv, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root plus twelve mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow parameter order, not slot order: fgExceptionTopRe in slot 7 goes first, and
        // tLRe in slot 1 is the eleventh argument.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[7]
            , (com.mingle.widget.LoadingView) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[9]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.qmuiteam.qmui.widget.QMUIViewPager) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once mapping is done; setRootTag then links root back to this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks bit 0x2, a different bit from the 0x1 used by the bindings without a
                // variable.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction, whose all-ones value invalidateAll narrows to 0x2, until
            // executeBindings zeroes it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only id accepted; the cast throws ClassCastException if the value is not a
        // HomeFragment.
        if (1 == variableId) {
            setFragment((com.vallanex.vm.mvvm.fragment.HomeFragment) variable);
        }
        else {
            // Any other id is refused, so the caller learns the variable does not belong to this
            // layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.vallanex.vm.mvvm.fragment.HomeFragment Fragment) {
        // Only stores the reference; no dirty bit is set and no rebind is requested, since
        // executeBindings never reads the fragment.
        this.mFragment = Fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound to views here, so clearing the flags completes the rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
