/*
 * Base type for the fragment_select_video layout's binding, holding the toolbar, the reload and
 * hint TextViews and the RecyclerView as public final fields. Static inflate and bind overloads
 * create it from a LayoutInflater or from a view that is already inflated. The two- and
 * three-argument inflate forms and the one-argument bind supply DataBindingUtil's default
 * component. They forward to deprecated variants that pass R.layout.fragment_select_video to
 * ViewDataBinding. Subclasses resolve the views and call the protected constructor.
 */
package com.vallanex.vm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.vallanex.vm.R;

/**
 * Binding for R.layout.fragment_select_video: toolbar, local video grid and the empty hint.
 */
public abstract class FragmentSelectVideoBinding extends ViewDataBinding {
  @NonNull
  public final TextView hintLin;

  @NonNull
  public final TextView ivReload;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameters come in name order (hintLin, ivReload, recyclerView, toolbar), and a subclass must
   * follow that order when mapping its slots.
   */
  protected FragmentSelectVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView hintLin, TextView ivReload, RecyclerView recyclerView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hintLin = hintLin;
    this.ivReload = ivReload;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentSelectVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSelectVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; with attachToRoot true, the new view is added to root.
    return ViewDataBinding.<FragmentSelectVideoBinding>inflateInternal(inflater, R.layout.fragment_select_video, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSelectVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSelectVideoBinding>inflateInternal(inflater, R.layout.fragment_select_video, null, false, component);
  }

  /**
   * Only a view inflated from fragment_select_video yields this type.
   */
  public static FragmentSelectVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectVideoBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSelectVideoBinding)bind(component, view, R.layout.fragment_select_video);
  }
}
