/*
 * Gives typed access to the toolbar, rvTaskList and emptyHint views of
 * R.layout.fragment_asset_list and carries one bindable AssetListFragment, stored in mMFragment.
 * The static factories delegate to ViewDataBinding, which creates the concrete subclass for this
 * layout. That subclass finds the views, passes them to the constructor here and implements
 * setMFragment.
 */
package com.vallanex.vm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vallanex.vm.R;
import com.vallanex.vm.mvvm.fragment.AssetListFragment;

/**
 * Binding for R.layout.fragment_asset_list: one field per view with an id, and the bindable variable mFragment.
 */
public abstract class FragmentAssetListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout emptyHint;

  @NonNull
  public final RecyclerView rvTaskList;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Holds the fragment set through setMFragment; getMFragment returns null until then.
   */
  @Bindable
  protected AssetListFragment mMFragment;

  /**
   * Parameters arrive already cast by the subclass, in field-name order, whatever the views'
   * positions in the layout.
   */
  protected FragmentAssetListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout emptyHint, RecyclerView rvTaskList, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyHint = emptyHint;
    this.rvTaskList = rvTaskList;
    this.toolbar = toolbar;
  }

  public abstract void setMFragment(@Nullable AssetListFragment MFragment);

  @Nullable
  public AssetListFragment getMFragment() {
    return mMFragment;
  }

  /**
   * Uses DataBindingUtil's default component, which may be null; attachToParent decides whether
   * the inflated tree is added to parent.
   */
  @NonNull
  public static FragmentAssetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAssetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentAssetListBinding>inflateInternal(inflater, R.layout.fragment_asset_list, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout parameters stay
   * unresolved.
   */
  @NonNull
  public static FragmentAssetListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAssetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAssetListBinding>inflateInternal(inflater, R.layout.fragment_asset_list, null, false, component);
  }

  /**
   * view must be the root of an inflated fragment_asset_list layout; the result is cast to this
   * type.
   */
  public static FragmentAssetListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component is typed Object here and handed on to ViewDataBinding.bind together with the fixed
   * layout id.
   */
  @Deprecated
  public static FragmentAssetListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAssetListBinding)bind(component, view, R.layout.fragment_asset_list);
  }
}
