/*
 * Gives typed access to a TextView, a RecyclerView and an androidx Toolbar of the
 * fragment_md_change layout. It also holds an MdChangeFragment as a bindable property, readable
 * through getFragment and set through the subclass's setFragment. The static inflate and bind
 * overloads build instances, adding the default component where none is given.
 */
package com.vallanex.vm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vallanex.vm.R;
import com.vallanex.vm.mvvm.fragment.MdChangeFragment;

/**
 * Binding for R.layout.fragment_md_change: one field per view with an id, and the bindable variable fragment.
 */
public abstract class FragmentMdChangeBinding extends ViewDataBinding {
  /**
   * Typed as a TextView although the name suggests a button.
   */
  @NonNull
  public final TextView btnSelect;

  @NonNull
  public final RecyclerView rvTaskList;

  /**
   * The androidx appcompat Toolbar; casting a framework Toolbar at this slot would fail.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Null until setFragment is called; getFragment returns it unchanged.
   */
  @Bindable
  protected MdChangeFragment mFragment;

  /**
   * The order btnSelect, rvTaskList, toolbar follows the field names alphabetically, not the
   * mapping slots.
   */
  protected FragmentMdChangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSelect, RecyclerView rvTaskList, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSelect = btnSelect;
    this.rvTaskList = rvTaskList;
    this.toolbar = toolbar;
  }

  /**
   * The subclass implements this, which keeps the decision on dirty bits out of this class.
   */
  public abstract void setFragment(@Nullable MdChangeFragment Fragment);

  @Nullable
  public MdChangeFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentMdChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMdChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Unlike the sibling bindings, the parameters here are named parent and attachToParent; they
    // behave like root and attachToRoot.
    return ViewDataBinding.<FragmentMdChangeBinding>inflateInternal(inflater, R.layout.fragment_md_change, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentMdChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMdChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is returned with no parent, so its layout params are not resolved.
    return ViewDataBinding.<FragmentMdChangeBinding>inflateInternal(inflater, R.layout.fragment_md_change, null, false, component);
  }

  public static FragmentMdChangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMdChangeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from fragment_md_change.
    return (FragmentMdChangeBinding)bind(component, view, R.layout.fragment_md_change);
  }
}
