/*
 * Exposes the root SmartRefreshLayout and the RecyclerView of R.layout.study_son as fields, and
 * holds the StudyItemFragment variable. The concrete subclass, chosen by the data binding
 * machinery, fills the fields and implements setFragment. All inflate and bind overloads end in
 * ViewDataBinding's shared code with this layout's id.
 */
package com.vallanex.vm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.vallanex.vm.R;
import com.vallanex.vm.mvvm.fragment.StudyItemFragment;

/**
 * Binding for R.layout.study_son: the course list of one type inside its refresh layout, and the variable fragment.
 */
public abstract class StudySonBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvTaskList;

  /**
   * Written only through the subclass's setFragment and read back by getFragment; it is null until
   * set.
   */
  @Bindable
  protected StudyItemFragment mFragment;

  /**
   * refreshLayout is the layout's root view, and rvTaskList is the view inside it that has an id.
   */
  protected StudySonBinding(Object _bindingComponent, View _root, int _localFieldCount, SmartRefreshLayout refreshLayout, RecyclerView rvTaskList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.rvTaskList = rvTaskList;
  }

  /**
   * Reached directly, or from setVariable in the subclass with variable id 1.
   */
  public abstract void setFragment(@Nullable StudyItemFragment fragment);

  @Nullable
  public StudyItemFragment getFragment() {
    return mFragment;
  }

  /**
   * Inflates study_son with root as the parent for layout parameters and adds the result to root
   * only when attachToRoot is true.
   */
  @NonNull
  public static StudySonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component; the non-deprecated overloads pass DataBindingUtil's
   * default component.
   */
  @Deprecated
  @NonNull
  public static StudySonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StudySonBinding>inflateInternal(inflater, R.layout.study_son, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching; the caller must place the returned refresh
   * layout itself.
   */
  @NonNull
  public static StudySonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StudySonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<StudySonBinding>inflateInternal(inflater, R.layout.study_son, null, false, component);
  }

  /**
   * Wraps a view that is already inflated; the cast assumes it came from study_son.
   */
  public static StudySonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudySonBinding bind(@NonNull View view, @Nullable Object component) {
    return (StudySonBinding)bind(component, view, R.layout.study_son);
  }
}
