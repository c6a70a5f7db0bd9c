/*
 * Base type for the fragment_son_text layout's binding, keeping the content TextView, the copy
 * Button and the loading and hint TextViews as public final fields. inflate creates
 * R.layout.fragment_son_text with or without a parent, and bind wraps a view that already holds
 * the layout. Overloads without a component supply DataBindingUtil's default and forward to
 * deprecated variants that call ViewDataBinding. The constructor takes its views from a subclass
 * in name order.
 */
package com.vallanex.vm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallanex.vm.R;

/**
 * Binding for R.layout.fragment_son_text: caption, copy button and the hint/loading states.
 */
public abstract class FragmentSonTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView acSearchLoadLin;

  @NonNull
  public final Button btnCopy;

  @NonNull
  public final TextView fgDownloadHintLin;

  @NonNull
  public final TextView tvContent;

  /**
   * The fields are final, so each is set once here and the binding cannot be pointed at other
   * views later.
   */
  protected FragmentSonTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView acSearchLoadLin, Button btnCopy, TextView fgDownloadHintLin, TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acSearchLoadLin = acSearchLoadLin;
    this.btnCopy = btnCopy;
    this.fgDownloadHintLin = fgDownloadHintLin;
    this.tvContent = tvContent;
  }

  @NonNull
  public static FragmentSonTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSonTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding for the new view; with attachToRoot true, the view is also added to
    // root.
    return ViewDataBinding.<FragmentSonTextBinding>inflateInternal(inflater, R.layout.fragment_son_text, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSonTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSonTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSonTextBinding>inflateInternal(inflater, R.layout.fragment_son_text, null, false, component);
  }

  /**
   * Uses whatever default component DataBindingUtil currently holds.
   */
  public static FragmentSonTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSonTextBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSonTextBinding)bind(component, view, R.layout.fragment_son_text);
  }
}
