/*
 * Concrete binding for search_activity that resolves the layout's views and wires four text views
 * to the activity's onViewClicked through one reusable listener. setFragment stores the activity,
 * ORs dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings later
 * takes and clears the bits. When either bit is set, it points the shared OnClickListenerImpl at
 * the current activity and installs it on tvClear, tvLocal, tvType and tvYear, or removes their
 * listeners when the activity is null.
 */
package com.vallanex.vm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vallanex.vm.R;
import com.vallanex.vm.mvvm.activity.SearchLinesActivity;

public class SearchActivityBindingImpl extends SearchActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 are absent because they hold the four text views tagged for click bindings,
        // and slot 0 is the root.
        sViewsWithIds.put(R.id.line_search, 5);
        sViewsWithIds.put(R.id.waterBack, 6);
        sViewsWithIds.put(R.id.iv_search, 7);
        sViewsWithIds.put(R.id.fragmentContent, 8);
        sViewsWithIds.put(R.id.edit_search, 9);
        sViewsWithIds.put(R.id.deleteIV, 10);
        sViewsWithIds.put(R.id.line_back, 11);
        sViewsWithIds.put(R.id.ll_container, 12);
        sViewsWithIds.put(R.id.acSearchLoadLin, 13);
        sViewsWithIds.put(R.id.acSearchLoadView, 14);
        sViewsWithIds.put(R.id.ac_null_lin, 15);
        sViewsWithIds.put(R.id.acHistLin, 16);
        sViewsWithIds.put(R.id.refreshLayout, 17);
        sViewsWithIds.put(R.id.historyRv, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private OnClickListenerImpl mFragmentOnViewClickedAndroidViewViewOnClickListener;

    public SearchActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nineteen slots, indexes 0 to 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private SearchActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[13]
            , (com.mingle.widget.LoadingView) bindings[14]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.EditText) bindings[9]
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[12]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            );
        // The root is kept privately since the base class has no field for it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the binding tags used during mapping on the root and the four bound text views.
        this.mboundView0.setTag(null);
        this.tvClear.setTag(null);
        this.tvLocal.setTag(null);
        this.tvType.setTag(null);
        this.tvYear.setTag(null);
        setRootTag(root);
        // Starts with bit 0x2, which makes the first executeBindings apply the listener state even
        // if setFragment is never called.
        invalidateAll();
    }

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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the same property id setFragment reports through notifyPropertyChanged; a value
        // of the wrong type fails the cast with ClassCastException, and any other id returns
        // false.
        if (1 == variableId) {
            setFragment((com.vallanex.vm.mvvm.activity.SearchLinesActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.vallanex.vm.mvvm.activity.SearchLinesActivity Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 1, then schedules executeBindings rather than running it
        // now.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a setFragment during this pass sets
            // fresh bits and queues another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.vallanex.vm.mvvm.activity.SearchLinesActivity fragment = mFragment;
        OnClickListenerImpl fragmentOnViewClickedAndroidViewViewOnClickListener = null;

        // Example: after setFragment(activity) the flags are 0x1, and 0x1 & 0x3 is nonzero, so the
        // listener is created once and pointed at the activity; with a null activity the local
        // stays null.
        if ((dirtyFlags & 0x3L) != 0) {


                if (fragment != null) {
                    // click listener forwarding to fragment::onViewClicked(android.view.View)
                    if (mFragmentOnViewClickedAndroidViewViewOnClickListener == null) {
                        mFragmentOnViewClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // setValue returns the same instance, so all four views share one listener and
                    // a later setFragment redirects all of them at once.
                    fragmentOnViewClickedAndroidViewViewOnClickListener = mFragmentOnViewClickedAndroidViewViewOnClickListener.setValue(fragment);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null listener here replaces any previous one, so clicks stop reaching the activity
            // once it is set to null.
            this.tvClear.setOnClickListener(fragmentOnViewClickedAndroidViewViewOnClickListener);
            this.tvLocal.setOnClickListener(fragmentOnViewClickedAndroidViewViewOnClickListener);
            this.tvType.setOnClickListener(fragmentOnViewClickedAndroidViewViewOnClickListener);
            this.tvYear.setOnClickListener(fragmentOnViewClickedAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private SearchLinesActivity value;
        public OnClickListenerImpl setValue(SearchLinesActivity value) {
            this.value = value;
            // Returning null for a null activity lets the caller remove listeners instead of
            // installing one whose onClick would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Calls whichever activity was passed to setValue most recently.
            this.value.onViewClicked(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Fragment
        flag 1 (0x2L): null
    flag mapping end*/
}
