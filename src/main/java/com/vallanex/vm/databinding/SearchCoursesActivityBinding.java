/*
 * Holds typed references to the fifteen views of the search_courses_activity layout, plus static
 * factories that inflate that layout or bind an existing root view to it. No layout variable is
 * declared, so the type exposes only view fields. The constructor stores the views it receives,
 * and a subclass looks them up. Overloads without a component argument pass DataBindingUtil's
 * default component on, and each path ends in inflateInternal or bind, keyed by
 * R.layout.search_courses_activity.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vallanex.vm.R;
import com.mingle.widget.LoadingView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class SearchCoursesActivityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout acSearchDataLin;

  @NonNull
  public final LinearLayout acSearchHintLin;

  @NonNull
  public final RecyclerView acSearchHintRv;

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
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final TextView lineBack;

  @NonNull
  public final RelativeLayout lineSearch;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvTaskList;

  /**
   * Assigns each argument to the matching field without checks; the order must match the
   * subclass's super call.
   */
  protected SearchCoursesActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout acSearchDataLin, LinearLayout acSearchHintLin, RecyclerView acSearchHintRv,
      LinearLayout acSearchLoadLin, LoadingView acSearchLoadView, ImageView deleteIV,
      EditText editSearch, FrameLayout fragmentContent, ImageView ivLeft, ImageView ivSearch,
      TextView lineBack, RelativeLayout lineSearch, LinearLayout llEmpty,
      SmartRefreshLayout refreshLayout, RecyclerView rvTaskList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acSearchDataLin = acSearchDataLin;
    this.acSearchHintLin = acSearchHintLin;
    this.acSearchHintRv = acSearchHintRv;
    this.acSearchLoadLin = acSearchLoadLin;
    this.acSearchLoadView = acSearchLoadView;
    this.deleteIV = deleteIV;
    this.editSearch = editSearch;
    this.fragmentContent = fragmentContent;
    this.ivLeft = ivLeft;
    this.ivSearch = ivSearch;
    this.lineBack = lineBack;
    this.lineSearch = lineSearch;
    this.llEmpty = llEmpty;
    this.refreshLayout = refreshLayout;
    this.rvTaskList = rvTaskList;
  }

  @NonNull
  public static SearchCoursesActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component, so callers need not supply a DataBindingComponent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchCoursesActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // parent and attachToParent follow LayoutInflater.inflate; the layout id determines which
    // concrete binding the runtime returns.
    return ViewDataBinding.<SearchCoursesActivityBinding>inflateInternal(inflater, R.layout.search_courses_activity, parent, attachToParent, component);
  }

  @NonNull
  public static SearchCoursesActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchCoursesActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent to supply layout params for the root.
    return ViewDataBinding.<SearchCoursesActivityBinding>inflateInternal(inflater, R.layout.search_courses_activity, null, false, component);
  }

  public static SearchCoursesActivityBinding bind(@NonNull View view) {
    // Wraps an already inflated root instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchCoursesActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a search_courses_activity layout.
    return (SearchCoursesActivityBinding)bind(component, view, R.layout.search_courses_activity);
  }
}
