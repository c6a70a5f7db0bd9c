/*
 * Holds typed references to the views of the fragment_webwiew layout, plus static factories that
 * either inflate that layout or bind a view already inflated from it. The constructor only stores
 * the views handed to it, so a subclass must resolve them from the view tree and pass them in the
 * declared order. Each overload without a component argument forwards to its twin with
 * DataBindingUtil's default component. Every path ends in ViewDataBinding.inflateInternal or bind,
 * keyed by R.layout.fragment_webwiew.
 */
package com.vallanex.vm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.vallanex.vm.R;
import com.mingle.widget.LoadingView;

public abstract class FragmentWebwiewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout acSearchLoadLin;

  @NonNull
  public final LoadingView acSearchLoadView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FrameLayout fc;

  @NonNull
  public final FrameLayout fgCourseFl;

  @NonNull
  public final LinearLayout fgCourseLin;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout vError;

  @NonNull
  public final WebView webView;

  /**
   * Every view parameter is assigned to the field of the same name with no checks;
   * _localFieldCount tells the ViewDataBinding base how many observable fields it must track.
   */
  protected FragmentWebwiewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout acSearchLoadLin, LoadingView acSearchLoadView, AppBarLayout appbar,
      FrameLayout fc, FrameLayout fgCourseFl, LinearLayout fgCourseLin, ImageView ivLeft,
      ImageView ivRight, ProgressBar progressBar, Toolbar toolbar, LinearLayout vError,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acSearchLoadLin = acSearchLoadLin;
    this.acSearchLoadView = acSearchLoadView;
    this.appbar = appbar;
    this.fc = fc;
    this.fgCourseFl = fgCourseFl;
    this.fgCourseLin = fgCourseLin;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.vError = vError;
    this.webView = webView;
  }

  @NonNull
  public static FragmentWebwiewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component so callers need no DataBindingComponent; the result is whatever
    // concrete class the runtime maps to this layout.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWebwiewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // parent and attachToParent follow LayoutInflater.inflate, so a parent can supply layout
    // params to the root even when the root is not attached.
    return ViewDataBinding.<FragmentWebwiewBinding>inflateInternal(inflater, R.layout.fragment_webwiew, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentWebwiewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWebwiewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return ViewDataBinding.<FragmentWebwiewBinding>inflateInternal(inflater, R.layout.fragment_webwiew, null, false, component);
  }

  public static FragmentWebwiewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWebwiewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when view is the root of a fragment_webwiew layout, since the runtime
    // picks the binding class by that layout id.
    return (FragmentWebwiewBinding)bind(component, view, R.layout.fragment_webwiew);
  }
}
