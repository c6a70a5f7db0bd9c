/*
 * Exposes the RecyclerView of the fragment_website layout and the usual factories. The inflate
 * overloads all end in ViewDataBinding.inflateInternal with fragment_website, and bind wraps an
 * already inflated root. The overloads without a component use DataBindingUtil's default.
 */
package com.vallanex.vm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vallanex.vm.R;

/**
 * View holder for R.layout.fragment_website, with one id'd view, websiteList. It declares no
 * bindable variable.
 */
public abstract class FragmentWebsiteBinding extends ViewDataBinding {
  /**
   * The list view only. Its adapter and layout manager are not set by this binding.
   */
  @NonNull
  public final RecyclerView websiteList;

  /**
   * The subclass passes websiteList already cast; _localFieldCount is the number of observable
   * fields the base class tracks.
   */
  protected FragmentWebsiteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView websiteList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.websiteList = websiteList;
  }

  @NonNull
  public static FragmentWebsiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. With attachToRoot true the tree is added to root and the binding is still
    // returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWebsiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWebsiteBinding>inflateInternal(inflater, R.layout.fragment_website, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWebsiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWebsiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the root is unattached and gets no parent-specific layout params.
    return ViewDataBinding.<FragmentWebsiteBinding>inflateInternal(inflater, R.layout.fragment_website, null, false, component);
  }

  public static FragmentWebsiteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWebsiteBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a fragment_website tree, because the layout id chooses the binding
    // class before the cast.
    return (FragmentWebsiteBinding)bind(component, view, R.layout.fragment_website);
  }
}
