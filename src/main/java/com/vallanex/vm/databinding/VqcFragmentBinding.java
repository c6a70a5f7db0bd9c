/*
 * Exposes the CardView, TextView and RecyclerView with ids in R.layout.vqc_fragment, plus its root
 * LinearLayout tLRe, as fields, and holds the VqcFragment variable. All inflate and bind overloads
 * pass that layout id to ViewDataBinding, which builds the concrete subclass. That subclass fills
 * these fields and implements setFragment.
 */
package com.vallanex.vm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vallanex.vm.R;
import com.vallanex.vm.mvvm.fragment.VqcFragment;

/**
 * View holder for R.layout.vqc_fragment, one final field per view with an id.
 */
public abstract class VqcFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardUpload;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView rvTaskList;

  /**
   * This is the layout's root view, taken from slot 0 of the subclass's bindings array.
   */
  @NonNull
  public final LinearLayout tLRe;

  /**
   * Set only through the subclass's setFragment and read back by getFragment; it is null until
   * set.
   */
  @Bindable
  protected VqcFragment mFragment;

  /**
   * The views arrive in alphabetical field order, which is not slot order: emptyView is the second
   * argument but slot 3.
   */
  protected VqcFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardUpload, TextView emptyView, RecyclerView rvTaskList, LinearLayout tLRe) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardUpload = cardUpload;
    this.emptyView = emptyView;
    this.rvTaskList = rvTaskList;
    this.tLRe = tLRe;
  }

  /**
   * Reached directly, or from the subclass's setVariable with variable id 1.
   */
  public abstract void setFragment(@Nullable VqcFragment fragment);

  @Nullable
  public VqcFragment getFragment() {
    return mFragment;
  }

  /**
   * Inflates vqc_fragment with root as the parent for layout parameters and adds the result to
   * root only when attachToRoot is true.
   */
  @NonNull
  public static VqcFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VqcFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VqcFragmentBinding>inflateInternal(inflater, R.layout.vqc_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching; the caller must place tLRe itself.
   */
  @NonNull
  public static VqcFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VqcFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VqcFragmentBinding>inflateInternal(inflater, R.layout.vqc_fragment, null, false, component);
  }

  /**
   * Wraps a view that is already inflated; the cast assumes it came from vqc_fragment.
   */
  public static VqcFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VqcFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (VqcFragmentBinding)bind(component, view, R.layout.vqc_fragment);
  }
}
