/*
 * Gives typed access to the views of R.layout.fragment_detail_lines: a toolbar, an ImageView,
 * three TextViews, and two RecyclerViews, ticketList and linesList. It also carries one bindable
 * DetailLinesFragment. The factories delegate inflation and binding to ViewDataBinding and
 * DataBindingUtil, which create the concrete subclass. That subclass finds the views, passes them
 * here in name order and implements setFragment.
 */
package com.vallanex.vm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vallanex.vm.R;
import com.vallanex.vm.mvvm.fragment.DetailLinesFragment;

/**
 * Binding for R.layout.fragment_detail_lines: the line's header (frame, film, time, text), its play sources and neighbouring lines, and the variable fragment.
 */
public abstract class FragmentDetailLinesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView goodIv;

  @NonNull
  public final TextView goodsLines;

  @NonNull
  public final TextView goodsName;

  @NonNull
  public final TextView goodsPrice;

  @NonNull
  public final RecyclerView linesList;

  @NonNull
  public final RecyclerView ticketList;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Written through setFragment; getFragment returns null until then.
   */
  @Bindable
  protected DetailLinesFragment mFragment;

  /**
   * Each of the seven views is assigned once, and the final fields cannot be reassigned later.
   */
  protected FragmentDetailLinesBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView goodIv, TextView goodsLines, TextView goodsName, TextView goodsPrice, RecyclerView linesList, RecyclerView ticketList, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goodIv = goodIv;
    this.goodsLines = goodsLines;
    this.goodsName = goodsName;
    this.goodsPrice = goodsPrice;
    this.linesList = linesList;
    this.ticketList = ticketList;
    this.toolbar = toolbar;
  }

  public abstract void setFragment(@Nullable DetailLinesFragment fragment);

  @Nullable
  public DetailLinesFragment getFragment() {
    return mFragment;
  }

  /**
   * The default component from DataBindingUtil may be null; with attachToRoot true the inflated
   * tree is added to root.
   */
  @NonNull
  public static FragmentDetailLinesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.fragment_detail_lines through ViewDataBinding, which returns the binding
   * created for that layout.
   */
  @Deprecated
  @NonNull
  public static FragmentDetailLinesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDetailLinesBinding>inflateInternal(inflater, R.layout.fragment_detail_lines, root, attachToRoot, component);
  }

  /**
   * No parent and no attach, so the root's layout parameters stay unresolved.
   */
  @NonNull
  public static FragmentDetailLinesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDetailLinesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentDetailLinesBinding>inflateInternal(inflater, R.layout.fragment_detail_lines, null, false, component);
  }

  /**
   * view must be the root of an inflated fragment_detail_lines layout.
   */
  public static FragmentDetailLinesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDetailLinesBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding found for the fixed layout id is cast to this type.
    return (FragmentDetailLinesBinding)bind(component, view, R.layout.fragment_detail_lines);
  }
}
