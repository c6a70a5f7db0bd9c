/*
 * Gives typed access to thirteen views of the fragment_my layout: an ImageView, a LinearLayout and
 * eleven TextViews. It also holds a MyFragment as a bindable property, read through getFragment
 * and written by the subclass's setFragment. Instances come from inflating R.layout.fragment_my or
 * from binding a view tree already inflated from it. Each overload that takes no component passes
 * the default one on to its deprecated twin.
 */
package com.vallanex.vm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallanex.vm.R;
import com.vallanex.vm.mvvm.fragment.MyFragment;

/**
 * Binding for R.layout.fragment_my: one field per view with an id, and the bindable variable fragment.
 */
public abstract class FragmentMyBinding extends ViewDataBinding {
  /**
   * The only ImageView in the layout's mapped views.
   */
  @NonNull
  public final ImageView ivHead;

  /**
   * A LinearLayout; it is the only mapped view that is neither an ImageView nor a TextView.
   */
  @NonNull
  public final LinearLayout llHead;

  /**
   * This and the following TextView fields are set only in the constructor and never change.
   */
  @NonNull
  public final TextView tvAssets;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvGr;

  @NonNull
  public final TextView tvMd;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPri;

  @NonNull
  public final TextView tvRevoke;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvStar;

  @NonNull
  public final TextView tvUserInfo;

  /**
   * Last of the eleven TextViews, in alphabetical order.
   */
  @NonNull
  public final TextView tvVip;

  /**
   * Null until setFragment runs; getFragment returns it as stored.
   */
  @Bindable
  protected MyFragment mFragment;

  /**
   * Thirteen views in the alphabetical order of the field names, ivHead first and tvVip last; a
   * subclass must cast its slots to match this order.
   */
  protected FragmentMyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHead, LinearLayout llHead, TextView tvAssets, TextView tvContact, TextView tvGr, TextView tvMd, TextView tvName, TextView tvPri, TextView tvRevoke, TextView tvShare, TextView tvStar, TextView tvUserInfo, TextView tvVip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHead = ivHead;
    this.llHead = llHead;
    this.tvAssets = tvAssets;
    this.tvContact = tvContact;
    this.tvGr = tvGr;
    this.tvMd = tvMd;
    this.tvName = tvName;
    this.tvPri = tvPri;
    this.tvRevoke = tvRevoke;
    this.tvShare = tvShare;
    this.tvStar = tvStar;
    this.tvUserInfo = tvUserInfo;
    this.tvVip = tvVip;
  }

  /**
   * Left abstract so the subclass can decide whether setting the fragment marks the binding dirty.
   */
  public abstract void setFragment(@Nullable MyFragment Fragment);

  @Nullable
  public MyFragment getFragment() {
    // Returns null if no fragment has been set.
    return mFragment;
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, parent only supplies layout params and the view is returned
    // unattached.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyBinding>inflateInternal(inflater, R.layout.fragment_my, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the root's layout params are left unresolved.
    return ViewDataBinding.<FragmentMyBinding>inflateInternal(inflater, R.layout.fragment_my, null, false, component);
  }

  public static FragmentMyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from fragment_my.
    return (FragmentMyBinding)bind(component, view, R.layout.fragment_my);
  }
}
