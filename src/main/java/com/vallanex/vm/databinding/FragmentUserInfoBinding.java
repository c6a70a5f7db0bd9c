/*
 * Declares the typed view fields and the factory methods for the user info layout; a concrete
 * subclass fills the fields from the inflated tree. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with fragment_user_info. bind wraps a root that has already been
 * inflated from that layout. The overloads without a component argument forward DataBindingUtil's
 * default component. The fragment variable lives in mFragment: the subclass writes it in
 * setFragment and getFragment reads it back.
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
import com.vallanex.vm.mvvm.fragment.UserInfoFragment;

/**
 * Binding for R.layout.fragment_user_info: one field per view with an id, and the bindable variable fragment.
 */
public abstract class FragmentUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView ivVip;

  @NonNull
  public final TextView serverDeal;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvLogOut;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvVipInfo;

  /**
   * Null until setFragment, or setVariable with the fragment id, runs in the subclass, so
   * getFragment can return null.
   */
  @Bindable
  protected UserInfoFragment mFragment;

  /**
   * The subclass passes the seven text views already cast, in this parameter order.
   * _localFieldCount tells the base class how many observable fields it must track.
   */
  protected FragmentUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ivVip, TextView serverDeal, TextView tvLike, TextView tvLogOut, TextView tvSign, TextView tvVersion, TextView tvVipInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivVip = ivVip;
    this.serverDeal = serverDeal;
    this.tvLike = tvLike;
    this.tvLogOut = tvLogOut;
    this.tvSign = tvSign;
    this.tvVersion = tvVersion;
    this.tvVipInfo = tvVipInfo;
  }

  public abstract void setFragment(@Nullable UserInfoFragment Fragment);

  @Nullable
  public UserInfoFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same as the four-argument form with the default component. With attachToParent true the root
    // is added to parent and the binding is still returned.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates fragment_user_info into parent and returns the binding built for
    // its root.
    return ViewDataBinding.<FragmentUserInfoBinding>inflateInternal(inflater, R.layout.fragment_user_info, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is unattached and its layout_ attributes get
    // no parent-specific layout params.
    return ViewDataBinding.<FragmentUserInfoBinding>inflateInternal(inflater, R.layout.fragment_user_info, null, false, component);
  }

  public static FragmentUserInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a fragment_user_info tree, because the layout id chooses which
    // binding class is created before the cast.
    return (FragmentUserInfoBinding)bind(component, view, R.layout.fragment_user_info);
  }
}
