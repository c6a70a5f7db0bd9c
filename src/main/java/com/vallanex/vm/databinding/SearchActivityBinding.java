/*
 * Holds typed references to the views of the search_activity layout, plus the one layout variable,
 * a SearchLinesActivity, and static factories that inflate the layout or bind an existing view.
 * The variable lives in the @Bindable field mFragment. Setting it goes through the abstract
 * setFragment so the generated subclass can flag it dirty and rebind, while getFragment just reads
 * the field. Factories without a component argument use DataBindingUtil's default component and
 * end in inflateInternal or bind, keyed by R.layout.search_activity.
 */
package com.vallanex.vm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vallanex.vm.R;
import com.vallanex.vm.mvvm.activity.SearchLinesActivity;
import com.mingle.widget.LoadingView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class SearchActivityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout acHistLin;

  @NonNull
  public final LinearLayout acNullLin;

  @NonNull
  public final LinearLayout acSearchLoadLin;

  @NonNull
  public final LoadingView acSearchLoadView;

  @NonNull
  public final ImageView deleteIV;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final FrameLayout fragmentContent;

  @NonNull
  public final RecyclerView historyRv;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final TextView lineBack;

  @NonNull
  public final RelativeLayout lineSearch;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvLocal;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvYear;

  @NonNull
  public final ImageView waterBack;

  /**
   * Set through setFragment; it stays null until a value is given, so getFragment returns null
   * before that.
   */
  @Bindable
  protected SearchLinesActivity mFragment;

  /**
   * Stores each view argument in the field of the same name; the subclass must pass them in
   * exactly this order.
   */
  protected SearchActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout acHistLin, LinearLayout acNullLin, LinearLayout acSearchLoadLin,
      LoadingView acSearchLoadView, ImageView deleteIV, EditText editSearch,
      FrameLayout fragmentContent, RecyclerView historyRv, ImageView ivSearch, TextView lineBack,
      RelativeLayout lineSearch, LinearLayout llContainer, SmartRefreshLayout refreshLayout,
      TextView tvClear, TextView tvLocal, TextView tvType, TextView tvYear, ImageView waterBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acHistLin = acHistLin;
    this.acNullLin = acNullLin;
    this.acSearchLoadLin = acSearchLoadLin;
    this.acSearchLoadView = acSearchLoadView;
    this.deleteIV = deleteIV;
    this.editSearch = editSearch;
    this.fragmentContent = fragmentContent;
    this.historyRv = historyRv;
    this.ivSearch = ivSearch;
    this.lineBack = lineBack;
    this.lineSearch = lineSearch;
    this.llContainer = llContainer;
    this.refreshLayout = refreshLayout;
    this.tvClear = tvClear;
    this.tvLocal = tvLocal;
    this.tvType = tvType;
    this.tvYear = tvYear;
    this.waterBack = waterBack;
  }

  /**
   * Abstract so the concrete binding can record the change in its dirty flags as well as store it;
   * the annotation allows null.
   */
  public abstract void setFragment(@Nullable SearchLinesActivity Fragment);

  @Nullable
  public SearchLinesActivity getFragment() {
    return mFragment;
  }

  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The default component lets callers skip supplying a DataBindingComponent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // parent and attachToParent follow LayoutInflater.inflate; the layout id given here decides
    // which concrete binding the runtime creates.
    return ViewDataBinding.<SearchActivityBinding>inflateInternal(inflater, R.layout.search_activity, parent, attachToParent, component);
  }

  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is not attached and gets no container layout params.
    return ViewDataBinding.<SearchActivityBinding>inflateInternal(inflater, R.layout.search_activity, null, false, component);
  }

  public static SearchActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view that is the root of a search_activity layout.
    return (SearchActivityBinding)bind(component, view, R.layout.search_activity);
  }
}
