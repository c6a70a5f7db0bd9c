/*
 * Gives typed access to six views of the fragment_general_task layout: a CoordinatorLayout, a
 * SmartRefreshLayout, a RecyclerView, two LinearLayouts and a WebView. A caller gets an instance
 * by inflating the layout or by binding a tree already inflated from it. The short overloads add
 * the default component and delegate to deprecated overloads that pass
 * R.layout.fragment_general_task to the ViewDataBinding helpers.
 */
package com.vallanex.vm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.vallanex.vm.R;

/**
 * Holds only view references and declares no bindable variable, so it has no setter beyond the
 * constructor.
 */
public abstract class FragmentGeneralTaskBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout acSearchLoadLin;

  @NonNull
  public final CoordinatorLayout centerLayout;

  @NonNull
  public final LinearLayout emptyHint;

  /**
   * A SmartRefreshLayout, a view from a third-party library; casting a different view type at this
   * slot fails when the binding is built.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvTaskList;

  /**
   * Held like any other view; this class loads no content into it.
   */
  @NonNull
  public final WebView webViewGo;

  /**
   * Parameters follow the alphabetical order of the field names, not the mapping slots, so a
   * subclass must pass each view in the position of its field.
   */
  protected FragmentGeneralTaskBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout acSearchLoadLin, CoordinatorLayout centerLayout, LinearLayout emptyHint, SmartRefreshLayout refreshLayout, RecyclerView rvTaskList, WebView webViewGo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acSearchLoadLin = acSearchLoadLin;
    this.centerLayout = centerLayout;
    this.emptyHint = emptyHint;
    this.refreshLayout = refreshLayout;
    this.rvTaskList = rvTaskList;
    this.webViewGo = webViewGo;
  }

  @NonNull
  public static FragmentGeneralTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGeneralTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGeneralTaskBinding>inflateInternal(inflater, R.layout.fragment_general_task, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGeneralTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is returned unattached and its layout attributes are not
    // resolved.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGeneralTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentGeneralTaskBinding>inflateInternal(inflater, R.layout.fragment_general_task, null, false, component);
  }

  public static FragmentGeneralTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGeneralTaskBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from fragment_general_task.
    return (FragmentGeneralTaskBinding)bind(component, view, R.layout.fragment_general_task);
  }
}
