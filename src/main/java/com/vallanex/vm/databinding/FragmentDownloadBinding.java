/*
 * Gives typed access to the two views of the fragment_download layout and offers the usual ways to
 * get such an object: inflating the layout fresh, with or without a parent, or wrapping a view
 * tree already inflated from it. Each overload without a component argument fills in
 * DataBindingUtil.getDefaultComponent() and forwards to its deprecated twin. That twin hands the
 * layout id to the ViewDataBinding helpers, which build the concrete subclass.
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
import androidx.recyclerview.widget.RecyclerView;

import com.vallanex.vm.R;

/**
 * View holder for R.layout.fragment_download, with the task list downloadList and the empty-list
 * hint tvEmpty. It declares no bindable variable.
 */
public abstract class FragmentDownloadBinding extends ViewDataBinding {
  /**
   * Final and set once in the constructor, so a binding keeps the same list view for its whole
   * life.
   */
  @NonNull
  public final RecyclerView downloadList;

  @NonNull
  public final TextView tvEmpty;

  /**
   * _localFieldCount is how many observable objects the subclass watches; the subclass passes 0.
   */
  protected FragmentDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView downloadList, TextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadList = downloadList;
    this.tvEmpty = tvEmpty;
  }

  @NonNull
  public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the inflated view comes back
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDownloadBinding>inflateInternal(inflater, R.layout.fragment_download, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not resolved against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDownloadBinding>inflateInternal(inflater, R.layout.fragment_download, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from fragment_download.
   */
  public static FragmentDownloadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDownloadBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDownloadBinding)bind(component, view, R.layout.fragment_download);
  }
}
