/*
 * Gives typed access to the views of R.layout.fg_courses and carries one bindable variable, a
 * CoursesFg. Callers get an instance through the inflate or bind factories, which hand the work to
 * ViewDataBinding and DataBindingUtil. These pick the concrete subclass for this layout, whose
 * constructor finds the views and passes them to the constructor here. The fragment reference is
 * written through the abstract setFragment and read back through getFragment.
 */
package com.vallanex.vm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.vallanex.vm.R;
import com.vallanex.vm.mvvm.fragment.CoursesFg;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding for R.layout.fg_courses: the course tabs (search, personal centre, tab indicator, pager) and the variable fragment.
 */
public abstract class FgCoursesBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView courseList;

  @NonNull
  public final ImageView ivSearh;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TextView sourseMe;

  @NonNull
  public final RecyclerView typeList;

  @NonNull
  public final QMUIViewPager viewPager;

  /**
   * Written by the subclass's setFragment; getFragment returns null until a value has been stored.
   */
  @Bindable
  protected CoursesFg mFragment;

  /**
   * Every view argument arrives already found and cast by the subclass, in field-name order;
   * _localFieldCount sizes the base class's table of observed fields.
   */
  protected FgCoursesBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView courseList, ImageView ivSearh, MagicIndicator magicIndicator, TextView sourseMe, RecyclerView typeList, QMUIViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.courseList = courseList;
    this.ivSearh = ivSearh;
    this.magicIndicator = magicIndicator;
    this.sourseMe = sourseMe;
    this.typeList = typeList;
    this.viewPager = viewPager;
  }

  public abstract void setFragment(@Nullable CoursesFg fragment);

  @Nullable
  public CoursesFg getFragment() {
    return mFragment;
  }

  /**
   * The default component comes from DataBindingUtil and may be null. With attachToRoot true the
   * inflated tree is added to root; with false, root only supplies layout parameters.
   */
  @NonNull
  public static FgCoursesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FgCoursesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FgCoursesBinding>inflateInternal(inflater, R.layout.fg_courses, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root's layout parameters are not resolved against any
   * container.
   */
  @NonNull
  public static FgCoursesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FgCoursesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FgCoursesBinding>inflateInternal(inflater, R.layout.fg_courses, null, false, component);
  }

  /**
   * view must be the root of an already inflated fg_courses layout, since the overload below casts
   * whatever binding it gets back for that layout id.
   */
  public static FgCoursesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FgCoursesBinding bind(@NonNull View view, @Nullable Object component) {
    return (FgCoursesBinding)bind(component, view, R.layout.fg_courses);
  }
}
