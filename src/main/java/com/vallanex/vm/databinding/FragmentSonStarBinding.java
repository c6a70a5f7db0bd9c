/*
 * Base type for the fragment_son_star layout's binding. Its public final fields hold the
 * CoordinatorLayout, the content and animation LinearLayouts, the task RecyclerView and a
 * FloatingActionButton. inflate creates R.layout.fragment_son_star under an optional parent, and
 * bind wraps a view that already holds that layout. Each short form adds DataBindingUtil's default
 * component and forwards to a deprecated form that calls ViewDataBinding. The constructor only
 * stores the views a subclass resolves for it.
 */
package com.vallanex.vm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.vallanex.vm.R;

/**
 * Binding for R.layout.fragment_son_star: one field per view with an id.
 */
public abstract class FragmentSonStarBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout animationView;

  @NonNull
  public final FloatingActionButton btnClear;

  @NonNull
  public final CoordinatorLayout coor;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView rvTaskList;

  /**
   * The subclass passes the layout's root view as coor, so that field and the root are the same
   * object.
   */
  protected FragmentSonStarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout animationView, FloatingActionButton btnClear, CoordinatorLayout coor, LinearLayout llContent, RecyclerView rvTaskList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.btnClear = btnClear;
    this.coor = coor;
    this.llContent = llContent;
    this.rvTaskList = rvTaskList;
  }

  @NonNull
  public static FragmentSonStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSonStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // parent may be null; with attachToParent true, the view is added to it.
    return ViewDataBinding.<FragmentSonStarBinding>inflateInternal(inflater, R.layout.fragment_son_star, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentSonStarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSonStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated without a parent, so the layout_ attributes on the XML root have no
    // parent to apply to.
    return ViewDataBinding.<FragmentSonStarBinding>inflateInternal(inflater, R.layout.fragment_son_star, null, false, component);
  }

  public static FragmentSonStarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSonStarBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view inflated from fragment_son_star.
    return (FragmentSonStarBinding)bind(component, view, R.layout.fragment_son_star);
  }
}
