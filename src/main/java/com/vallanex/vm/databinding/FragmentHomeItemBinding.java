/*
 * Gives typed access to four views of the fragment_home_item layout: a LoadingView, a
 * LinearLayout, a SmartRefreshLayout and a RecyclerView. It declares no bindable variable. The
 * inflate and bind overloads that omit a component use the default one and delegate to
 * ViewDataBinding with R.layout.fragment_home_item.
 */
package com.vallanex.vm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mingle.widget.LoadingView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.vallanex.vm.R;

/**
 * Holds only view references set in the constructor; callers drive these views directly.
 */
public abstract class FragmentHomeItemBinding extends ViewDataBinding {
  /**
   * A LoadingView from a third-party widget library.
   */
  @NonNull
  public final LoadingView fgLoadView;

  @NonNull
  public final LinearLayout llEmpty;

  /**
   * A SmartRefreshLayout from a third-party library; the same field name occurs in the general
   * task binding, but the two refer to different layouts.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvTaskList;

  /**
   * Views are passed in the alphabetical order of the field names, fgLoadView first.
   */
  protected FragmentHomeItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LoadingView fgLoadView, LinearLayout llEmpty, SmartRefreshLayout refreshLayout, RecyclerView rvTaskList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fgLoadView = fgLoadView;
    this.llEmpty = llEmpty;
    this.refreshLayout = refreshLayout;
    this.rvTaskList = rvTaskList;
  }

  @NonNull
  public static FragmentHomeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeItemBinding>inflateInternal(inflater, R.layout.fragment_home_item, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The root is returned unattached, with no parent to resolve its layout params.
    return ViewDataBinding.<FragmentHomeItemBinding>inflateInternal(inflater, R.layout.fragment_home_item, null, false, component);
  }

  public static FragmentHomeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from fragment_home_item.
    return (FragmentHomeItemBinding)bind(component, view, R.layout.fragment_home_item);
  }
}
