/*
 * Abstract handle for the watermark menu layout: three TextView fields fixed at construction and
 * one bindable variable, mFragment, typed as QSYAct. setFragment is left to the subclass, while
 * getFragment just returns the stored field. The static inflate overloads all reach
 * inflateInternal with R.layout.activity_qsy, and the bind overloads attach to a view already
 * inflated from it; the forms without a component fill in DataBindingUtil.getDefaultComponent().
 */
package com.vallanex.vm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallanex.vm.R;
import com.vallanex.vm.mvvm.activity.QSYAct;

/**
 * Binding for R.layout.activity_qsy: the title and the two entries of the watermark menu.
 */
public abstract class ActivityQsyBinding extends ViewDataBinding {
  @NonNull
  public final TextView qsyLin1;

  @NonNull
  public final TextView qsyLin2;

  @NonNull
  public final TextView titleNameTv;

  @Bindable
  protected QSYAct mFragment;

  protected ActivityQsyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView qsyLin1, TextView qsyLin2, TextView titleNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.qsyLin1 = qsyLin1;
    this.qsyLin2 = qsyLin2;
    this.titleNameTv = titleNameTv;
  }

  /**
   * Implemented by the subclass, which also answers setVariable for this variable.
   */
  public abstract void setFragment(@Nullable QSYAct fragment);

  @Nullable
  public QSYAct getFragment() {
    return mFragment;
  }

  @NonNull
  public static ActivityQsyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityQsyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityQsyBinding>inflateInternal(inflater, R.layout.activity_qsy, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQsyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityQsyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the XML root's layout_ attributes are ignored until the view is added to a
    // parent.
    return ViewDataBinding.<ActivityQsyBinding>inflateInternal(inflater, R.layout.activity_qsy, null, false, component);
  }

  public static ActivityQsyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQsyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityQsyBinding)bind(component, view, R.layout.activity_qsy);
  }
}
