/*
 * Abstract handle for activity_star: a MagicIndicator tab strip and a QMUIViewPager, both final
 * and set by the constructor, plus the bindable mFragment variable typed as StarActivity. The
 * subclass implements setFragment; getFragment returns the stored field, null until set. Four
 * inflate overloads and two bind overloads all name R.layout.activity_star; each form without a
 * component argument delegates to the deprecated form that takes one, passing
 * DataBindingUtil.getDefaultComponent().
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

import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.vallanex.vm.R;
import com.vallanex.vm.mvvm.activity.StarActivity;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding for R.layout.activity_star: one field per view with an id, and the bindable variable fragment.
 */
public abstract class ActivityStarBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final QMUIViewPager viewPager;

  @Bindable
  protected StarActivity mFragment;

  /**
   * The subclass supplies the two views in this order, indicator first.
   */
  protected ActivityStarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MagicIndicator magicIndicator, QMUIViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  public abstract void setFragment(@Nullable StarActivity Fragment);

  @Nullable
  public StarActivity getFragment() {
    return mFragment;
  }

  @NonNull
  public static ActivityStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the root is added to parent at once; with false, parent only
    // supplies layout params.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityStarBinding>inflateInternal(inflater, R.layout.activity_star, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityStarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, leaving the caller to add the root.
    return ViewDataBinding.<ActivityStarBinding>inflateInternal(inflater, R.layout.activity_star, null, false, component);
  }

  public static ActivityStarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from activity_star.
    return (ActivityStarBinding)bind(component, view, R.layout.activity_star);
  }
}
