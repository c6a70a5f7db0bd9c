/*
 * Binds the views of the activity_task_list layout to typed fields so an activity can reach each
 * switch, radio button, help icon and label without looking it up by id. The static inflate
 * overloads build the layout and return the binding, and the bind overloads wrap a view tree that
 * already exists. Every path ends in the data-binding library with the default component unless
 * one is passed in. The one bindable variable, a TaskListAct, is set through setFragment, which
 * the concrete subclass provides, and read back through getFragment. The subclass also supplies
 * the views, in the exact order the constructor declares them.
 */
package com.vallanex.vm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallanex.vm.R;
import com.vallanex.vm.mvvm.activity.TaskListAct;

public abstract class ActivityTaskListBinding extends ViewDataBinding {
  @NonNull
  public final Switch BlankSpeed;

  @NonNull
  public final LinearLayout addTitlesLin;

  @NonNull
  public final Switch bgm;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final Switch heiB;

  @NonNull
  public final ImageView ivBlankHelp;

  @NonNull
  public final ImageView ivDrawHelp;

  @NonNull
  public final ImageView ivGravityHelp;

  @NonNull
  public final ImageView ivMd5Help;

  @NonNull
  public final ImageView ivModelHelp;

  @NonNull
  public final ImageView ivMosicaHelp;

  @NonNull
  public final ImageView ivProjectHelp;

  @NonNull
  public final ImageView ivRed;

  @NonNull
  public final ImageView ivScreenHelp;

  @NonNull
  public final ImageView ivSharpenHelp;

  @NonNull
  public final ImageView ivSpeedHelp;

  @NonNull
  public final ImageView ivSpeedHuaHelp;

  @NonNull
  public final ImageView ivThreeHelp;

  @NonNull
  public final ImageView ivbgmHelp;

  @NonNull
  public final ImageView ivhbHelp;

  @NonNull
  public final ImageView ivreductHelp;

  @NonNull
  public final ImageView ivtailHelp;

  @NonNull
  public final ImageView ivtitlesHelp;

  @NonNull
  public final ImageView ivturnHelp;

  /**
   * The ll-prefixed LinearLayout fields hold row containers, so callers can show or hide a whole
   * row, rather than only the switch inside it.
   */
  @NonNull
  public final LinearLayout llBgm;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final LinearLayout llMosica;

  @NonNull
  public final LinearLayout llThreeScreen;

  @NonNull
  public final LinearLayout llTwoScreen;

  @NonNull
  public final LinearLayout llhb;

  /**
   * The rb fields are separate RadioButton references; any grouping between them comes from the
   * layout, not from this class.
   */
  @NonNull
  public final RadioButton rb1;

  @NonNull
  public final RadioButton rb2;

  @NonNull
  public final RadioButton rb21;

  @NonNull
  public final RadioButton rb22;

  @NonNull
  public final RadioButton rb23;

  @NonNull
  public final RadioButton rb24;

  @NonNull
  public final RadioButton rb3;

  @NonNull
  public final RadioButton rb31;

  @NonNull
  public final RadioButton rb32;

  @NonNull
  public final RadioButton rb33;

  @NonNull
  public final RadioButton rb34;

  @NonNull
  public final RadioButton rb4;

  @NonNull
  public final Switch reductSw;

  @NonNull
  public final Switch sharpenSpeed;

  @NonNull
  public final Switch switchMd5;

  @NonNull
  public final Switch switchMosica;

  @NonNull
  public final Switch switchSpeed;

  @NonNull
  public final Switch switchThreeScreen;

  @NonNull
  public final Switch switchTwoScreen;

  @NonNull
  public final Switch switchdraw;

  @NonNull
  public final Switch switchfps;

  /**
   * tLRe is the layout's root view, mapped to slot 0 of the bindings array, unlike topLayout,
   * which is an inner RelativeLayout at slot 1.
   */
  @NonNull
  public final RelativeLayout tLRe;

  @NonNull
  public final Switch tail;

  @NonNull
  public final LinearLayout tailLin;

  @NonNull
  public final ImageView titleLeftIv;

  @NonNull
  public final TextView titleNameTv;

  @NonNull
  public final TextView titleRightIv;

  @NonNull
  public final Switch titles;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final Switch turn;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv10;

  @NonNull
  public final TextView tv11;

  @NonNull
  public final TextView tv12;

  @NonNull
  public final TextView tv13;

  @NonNull
  public final TextView tv14;

  @NonNull
  public final TextView tv15;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tv7;

  @NonNull
  public final TextView tv8;

  @NonNull
  public final TextView tv9;

  @NonNull
  public final TextView tvQCL;

  /**
   * Storage for the binding variable with id 1; setVariable(1, value) in the subclass casts the
   * value and routes it here through setFragment, and getFragment returns it unchanged, including
   * null.
   */
  @Bindable
  protected TaskListAct mFragment;

  /**
   * Views arrive by position, not by id, so this parameter list and the argument list in the
   * subclass must stay in the same order; two neighbouring parameters of the same widget type
   * could be swapped without any compile error and would then bind the wrong view.
   */
  protected ActivityTaskListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Switch BlankSpeed, LinearLayout addTitlesLin, Switch bgm, Button btnStart, Switch heiB,
      ImageView ivBlankHelp, ImageView ivDrawHelp, ImageView ivGravityHelp, ImageView ivMd5Help,
      ImageView ivModelHelp, ImageView ivMosicaHelp, ImageView ivProjectHelp, ImageView ivRed,
      ImageView ivScreenHelp, ImageView ivSharpenHelp, ImageView ivSpeedHelp,
      ImageView ivSpeedHuaHelp, ImageView ivThreeHelp, ImageView ivbgmHelp, ImageView ivhbHelp,
      ImageView ivreductHelp, ImageView ivtailHelp, ImageView ivtitlesHelp, ImageView ivturnHelp,
      LinearLayout llBgm, LinearLayout llBtn, LinearLayout llMosica, LinearLayout llThreeScreen,
      LinearLayout llTwoScreen, LinearLayout llhb, RadioButton rb1, RadioButton rb2,
      RadioButton rb21, RadioButton rb22, RadioButton rb23, RadioButton rb24, RadioButton rb3,
      RadioButton rb31, RadioButton rb32, RadioButton rb33, RadioButton rb34, RadioButton rb4,
      Switch reductSw, Switch sharpenSpeed, Switch switchMd5, Switch switchMosica,
      Switch switchSpeed, Switch switchThreeScreen, Switch switchTwoScreen, Switch switchdraw,
      Switch switchfps, RelativeLayout tLRe, Switch tail, LinearLayout tailLin,
      ImageView titleLeftIv, TextView titleNameTv, TextView titleRightIv, Switch titles,
      RelativeLayout topLayout, Switch turn, TextView tv1, TextView tv10, TextView tv11,
      TextView tv12, TextView tv13, TextView tv14, TextView tv15, TextView tv2, TextView tv3,
      TextView tv4, TextView tv5, TextView tv6, TextView tv7, TextView tv8, TextView tv9,
      TextView tvQCL) {
    // _localFieldCount tells the base class how many observable fields to track; the subclass
    // passes 0, so nothing here is observed for changes.
    super(_bindingComponent, _root, _localFieldCount);
    this.BlankSpeed = BlankSpeed;
    this.addTitlesLin = addTitlesLin;
    this.bgm = bgm;
    this.btnStart = btnStart;
    this.heiB = heiB;
    this.ivBlankHelp = ivBlankHelp;
    this.ivDrawHelp = ivDrawHelp;
    this.ivGravityHelp = ivGravityHelp;
    this.ivMd5Help = ivMd5Help;
    this.ivModelHelp = ivModelHelp;
    this.ivMosicaHelp = ivMosicaHelp;
    this.ivProjectHelp = ivProjectHelp;
    this.ivRed = ivRed;
    this.ivScreenHelp = ivScreenHelp;
    this.ivSharpenHelp = ivSharpenHelp;
    this.ivSpeedHelp = ivSpeedHelp;
    this.ivSpeedHuaHelp = ivSpeedHuaHelp;
    this.ivThreeHelp = ivThreeHelp;
    this.ivbgmHelp = ivbgmHelp;
    this.ivhbHelp = ivhbHelp;
    this.ivreductHelp = ivreductHelp;
    this.ivtailHelp = ivtailHelp;
    this.ivtitlesHelp = ivtitlesHelp;
    this.ivturnHelp = ivturnHelp;
    this.llBgm = llBgm;
    this.llBtn = llBtn;
    this.llMosica = llMosica;
    this.llThreeScreen = llThreeScreen;
    this.llTwoScreen = llTwoScreen;
    this.llhb = llhb;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.rb21 = rb21;
    this.rb22 = rb22;
    this.rb23 = rb23;
    this.rb24 = rb24;
    this.rb3 = rb3;
    this.rb31 = rb31;
    this.rb32 = rb32;
    this.rb33 = rb33;
    this.rb34 = rb34;
    this.rb4 = rb4;
    this.reductSw = reductSw;
    this.sharpenSpeed = sharpenSpeed;
    this.switchMd5 = switchMd5;
    this.switchMosica = switchMosica;
    this.switchSpeed = switchSpeed;
    this.switchThreeScreen = switchThreeScreen;
    this.switchTwoScreen = switchTwoScreen;
    this.switchdraw = switchdraw;
    this.switchfps = switchfps;
    this.tLRe = tLRe;
    this.tail = tail;
    this.tailLin = tailLin;
    this.titleLeftIv = titleLeftIv;
    this.titleNameTv = titleNameTv;
    this.titleRightIv = titleRightIv;
    this.titles = titles;
    this.topLayout = topLayout;
    this.turn = turn;
    this.tv1 = tv1;
    this.tv10 = tv10;
    this.tv11 = tv11;
    this.tv12 = tv12;
    this.tv13 = tv13;
    this.tv14 = tv14;
    this.tv15 = tv15;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.tv8 = tv8;
    this.tv9 = tv9;
    this.tvQCL = tvQCL;
  }

  /**
   * Abstract so that only the concrete binding decides what storing the variable does; callers
   * should use this setter rather than writing mFragment directly.
   */
  public abstract void setFragment(@Nullable TaskListAct fragment);

  @Nullable
  public TaskListAct getFragment() {
    return mFragment;
  }

  /**
   * Inflates with the default component; root supplies layout parameters, and attachToRoot decides
   * whether the new view is also added to root.
   */
  @NonNull
  public static ActivityTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivityTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_task_list and returns its binding; the cast
    // succeeds only because that layout's binding is this class's subclass.
    return (ActivityTaskListBinding)ViewDataBinding.<ActivityTaskListBinding>inflateInternal(inflater, R.layout.activity_task_list, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view gets no layout parameters from a container and
   * must be added or set as content by the caller.
   */
  @NonNull
  public static ActivityTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ActivityTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent with attachToRoot false is what keeps the new view detached from any
    // hierarchy.
    return (ActivityTaskListBinding)ViewDataBinding.<ActivityTaskListBinding>inflateInternal(inflater, R.layout.activity_task_list, null, false, component);
  }

  /**
   * Wraps a view that already exists instead of inflating one; the view is expected to be the root
   * of an inflated activity_task_list layout.
   */
  public static ActivityTaskListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ActivityTaskListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library pick the binding class for this layout, and the result is
    // cast back to this type.
    return (ActivityTaskListBinding)bind(component, view, R.layout.activity_task_list);
  }
}
