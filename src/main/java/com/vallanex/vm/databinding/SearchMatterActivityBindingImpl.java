/*
 * Builds the search screen binding from an inflated root. mapBindings walks the view tree once and
 * fills an 18-slot array: slot 0 is the root LinearLayout and slots 1 to 17 are the views listed
 * in sViewsWithIds. The private constructor then casts each slot into a base class field. The
 * layout has no binding expressions, so the dirty flag only records that a rebind was requested,
 * and executeBindings just clears it.
 */
package com.vallanex.vm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vallanex.vm.R;

public class SearchMatterActivityBindingImpl extends SearchMatterActivityBinding {

    /**
     * Null because the layout includes no other layouts, so mapBindings creates no nested
     * bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. For example, R.id.acHistLin goes to
        // slot 7, and bindings[7] becomes the first view argument, acHistLin.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line_search, 1);
        sViewsWithIds.put(R.id.lineBack, 2);
        sViewsWithIds.put(R.id.edit_search, 3);
        sViewsWithIds.put(R.id.deleteIV, 4);
        sViewsWithIds.put(R.id.acSearchHintLin, 5);
        sViewsWithIds.put(R.id.acSearchHintRv, 6);
        sViewsWithIds.put(R.id.acHistLin, 7);
        sViewsWithIds.put(R.id.tvClear, 8);
        sViewsWithIds.put(R.id.tvEmptys, 9);
        sViewsWithIds.put(R.id.historyRv, 10);
        sViewsWithIds.put(R.id.acSearchDataLin, 11);
        sViewsWithIds.put(R.id.magicIndicator, 12);
        sViewsWithIds.put(R.id.viewPager, 13);
        sViewsWithIds.put(R.id.refreshLayout, 14);
        sViewsWithIds.put(R.id.rvTaskList, 15);
        sViewsWithIds.put(R.id.acSearchLoadLin, 16);
        sViewsWithIds.put(R.id.llEmpty, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * The count of 18 is the root slot plus the 17 ids in sViewsWithIds. It must be at least one
     * more than the highest slot, 17.
     */
    public SearchMatterActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    /**
     * Runs after mapBindings has filled the array. Each cast must match the view's type in the
     * layout, or it throws ClassCastException.
     */
    private SearchMatterActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[17]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[12]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.qmuiteam.qmui.widget.QMUIViewPager) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag once mapBindings has found the view.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a later bind of the same view returns this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single flag bit 0x1, replacing the all-ones start value, and schedules a rebind.
     * hasPendingBindings reports true until executeBindings has run.
     */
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

    /**
     * Accepts any variable id and returns true without storing anything, since this binding has no
     * variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions to evaluate, so this only resets the flags, under the same lock
     * that invalidateAll takes.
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
