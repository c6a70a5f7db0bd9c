/*
 * Supplies the concrete binding for activity_task_list: a static table gives each id'd view a
 * slot, mapBindings walks the inflated tree once to fill a 76-slot array, and the private
 * constructor casts each slot to its widget type and hands it to the parent constructor. The only
 * variable is the TaskListAct, accepted under variable id 1. Rebind state lives in a single
 * dirty-flag long that is guarded by synchronizing on this: invalidateAll sets it and requests a
 * rebind, hasPendingBindings tests it, and executeBindings clears it without writing to any view.
 */
package com.vallanex.vm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vallanex.vm.R;

public class ActivityTaskListBindingImpl extends ActivityTaskListBinding {

    /**
     * No included layouts, so mapBindings gets null here and only the id table drives slot
     * assignment.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its index in the bindings array; slot 0 is not listed because
     * mapBindings always puts the root there.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Example: R.id.topLayout maps to 1, so bindings[1] is cast to RelativeLayout and passed
        // as the topLayout constructor argument.
        sViewsWithIds.put(R.id.topLayout, 1);
        sViewsWithIds.put(R.id.title_left_iv, 2);
        sViewsWithIds.put(R.id.title_name_tv, 3);
        sViewsWithIds.put(R.id.title_right_iv, 4);
        sViewsWithIds.put(R.id.ll_btn, 5);
        sViewsWithIds.put(R.id.ivRed, 6);
        sViewsWithIds.put(R.id.tvQCL, 7);
        sViewsWithIds.put(R.id.btnStart, 8);
        sViewsWithIds.put(R.id.ivModelHelp, 9);
        sViewsWithIds.put(R.id.rb1, 10);
        sViewsWithIds.put(R.id.rb2, 11);
        sViewsWithIds.put(R.id.rb3, 12);
        sViewsWithIds.put(R.id.rb4, 13);
        sViewsWithIds.put(R.id.ivSpeedHuaHelp, 14);
        sViewsWithIds.put(R.id.rb31, 15);
        sViewsWithIds.put(R.id.rb32, 16);
        sViewsWithIds.put(R.id.rb33, 17);
        sViewsWithIds.put(R.id.rb34, 18);
        sViewsWithIds.put(R.id.ivGravityHelp, 19);
        sViewsWithIds.put(R.id.rb21, 20);
        sViewsWithIds.put(R.id.rb22, 21);
        sViewsWithIds.put(R.id.rb23, 22);
        sViewsWithIds.put(R.id.rb24, 23);
        sViewsWithIds.put(R.id.ivProjectHelp, 24);
        sViewsWithIds.put(R.id.ivMd5Help, 25);
        sViewsWithIds.put(R.id.tv1, 26);
        sViewsWithIds.put(R.id.switchMd5, 27);
        sViewsWithIds.put(R.id.tv3, 28);
        sViewsWithIds.put(R.id.switchfps, 29);
        sViewsWithIds.put(R.id.ivBlankHelp, 30);
        sViewsWithIds.put(R.id.tv5, 31);
        sViewsWithIds.put(R.id.BlankSpeed, 32);
        sViewsWithIds.put(R.id.ivSharpenHelp, 33);
        sViewsWithIds.put(R.id.tv6, 34);
        sViewsWithIds.put(R.id.sharpenSpeed, 35);
        sViewsWithIds.put(R.id.ivreductHelp, 36);
        sViewsWithIds.put(R.id.tv7, 37);
        sViewsWithIds.put(R.id.reductSw, 38);
        sViewsWithIds.put(R.id.ivDrawHelp, 39);
        sViewsWithIds.put(R.id.tv8, 40);
        sViewsWithIds.put(R.id.switchdraw, 41);
        sViewsWithIds.put(R.id.ivturnHelp, 42);
        sViewsWithIds.put(R.id.tv2, 43);
        sViewsWithIds.put(R.id.turn, 44);
        sViewsWithIds.put(R.id.llBgm, 45);
        sViewsWithIds.put(R.id.ivbgmHelp, 46);
        sViewsWithIds.put(R.id.tv11, 47);
        sViewsWithIds.put(R.id.bgm, 48);
        sViewsWithIds.put(R.id.llhb, 49);
        sViewsWithIds.put(R.id.ivhbHelp, 50);
        sViewsWithIds.put(R.id.tv13, 51);
        sViewsWithIds.put(R.id.heiB, 52);
        sViewsWithIds.put(R.id.ivSpeedHelp, 53);
        sViewsWithIds.put(R.id.tv4, 54);
        sViewsWithIds.put(R.id.switchSpeed, 55);
        sViewsWithIds.put(R.id.addTitlesLin, 56);
        sViewsWithIds.put(R.id.ivtitlesHelp, 57);
        sViewsWithIds.put(R.id.tv9, 58);
        sViewsWithIds.put(R.id.titles, 59);
        sViewsWithIds.put(R.id.tailLin, 60);
        sViewsWithIds.put(R.id.ivtailHelp, 61);
        sViewsWithIds.put(R.id.tv10, 62);
        sViewsWithIds.put(R.id.tail, 63);
        sViewsWithIds.put(R.id.llMosica, 64);
        sViewsWithIds.put(R.id.ivMosicaHelp, 65);
        sViewsWithIds.put(R.id.tv12, 66);
        sViewsWithIds.put(R.id.switchMosica, 67);
        sViewsWithIds.put(R.id.llTwoScreen, 68);
        sViewsWithIds.put(R.id.ivScreenHelp, 69);
        sViewsWithIds.put(R.id.tv14, 70);
        sViewsWithIds.put(R.id.switchTwoScreen, 71);
        sViewsWithIds.put(R.id.llThreeScreen, 72);
        sViewsWithIds.put(R.id.ivThreeHelp, 73);
        sViewsWithIds.put(R.id.tv15, 74);
        // The highest slot is 75, which is why the array is sized 76 (slots 0 through 75).
        sViewsWithIds.put(R.id.switchThreeScreen, 75);
    }

    public ActivityTaskListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and files each view listed in sViewsWithIds under
        // its slot; a size smaller than 76 would leave no room for slot 75.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 76, sIncludes, sViewsWithIds));
    }
    /**
     * Split from the public constructor so the array is built once, before the parent constructor
     * runs, and then consumed here.
     */
    private ActivityTaskListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast assumes the view under that id has that widget class, or a ClassCastException
        // is thrown; for example R.id.BlankSpeed maps to 32, so bindings[32] becomes the first
        // view argument, a Switch.
        super(bindingComponent, root, 0
            , (android.widget.Switch) bindings[32]
            , (android.widget.LinearLayout) bindings[56]
            , (android.widget.Switch) bindings[48]
            , (android.widget.Button) bindings[8]
            , (android.widget.Switch) bindings[52]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[65]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[69]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[53]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[73]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[61]
            , (android.widget.ImageView) bindings[57]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[64]
            , (android.widget.LinearLayout) bindings[72]
            , (android.widget.LinearLayout) bindings[68]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[20]
            , (android.widget.RadioButton) bindings[21]
            , (android.widget.RadioButton) bindings[22]
            , (android.widget.RadioButton) bindings[23]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.RadioButton) bindings[17]
            , (android.widget.RadioButton) bindings[18]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.Switch) bindings[38]
            , (android.widget.Switch) bindings[35]
            , (android.widget.Switch) bindings[27]
            , (android.widget.Switch) bindings[67]
            , (android.widget.Switch) bindings[55]
            , (android.widget.Switch) bindings[75]
            , (android.widget.Switch) bindings[71]
            , (android.widget.Switch) bindings[41]
            , (android.widget.Switch) bindings[29]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.Switch) bindings[63]
            , (android.widget.LinearLayout) bindings[60]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Switch) bindings[59]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.Switch) bindings[44]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[70]
            , (android.widget.TextView) bindings[74]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[7]
            );
        // tLRe is bindings[0], the root; its layout tag has already been read by mapBindings, so
        // it is cleared before the binding tag is stored.
        this.tLRe.setTag(null);
        // Stores this binding on the root view, which is how the library finds the binding again
        // from that view later.
        setRootTag(root);
        // Marks everything dirty and schedules the first rebind, so hasPendingBindings is true
        // right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true; only executeBindings
                // resets it to 0.
                mDirtyFlags = 0x2L;
        }
        // Asks the base class to schedule executeBindings rather than run it now, so several
        // invalidations in a row lead to one rebind.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings use for
        // writes, so it never sees a half-updated state.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for variable id 1; any other id returns false and leaves mFragment
        // untouched.
        boolean variableSet = true;
        if (1 == variableId) {
            // A value that is not a TaskListAct fails this cast with ClassCastException, while
            // null passes through and clears the field.
            setFragment((com.vallanex.vm.mvvm.activity.TaskListAct) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.vallanex.vm.mvvm.activity.TaskListAct Fragment) {
        // Only stores the reference: no dirty bit is set and no rebind is requested, and since
        // executeBindings writes to no view, setting it changes nothing on screen.
        this.mFragment = Fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so no change is ever reported back to
        // the base class.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole rebind: this layout has no binding expressions, so no
        // view is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
