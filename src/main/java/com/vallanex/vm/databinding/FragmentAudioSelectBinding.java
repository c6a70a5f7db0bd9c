/*
 * Gives typed access to the toolbar, recyclerView, animationView and hintLin views of
 * R.layout.fragment_audio_select. The layout declares no variables, so unlike the other bindings
 * here there is no getter or abstract setter. The factories only inflate or bind, and the concrete
 * subclass finds the four views.
 */
package com.vallanex.vm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vallanex.vm.R;

/**
 * View holder for R.layout.fragment_audio_select, one final field per view with an id.
 */
public abstract class FragmentAudioSelectBinding extends ViewDataBinding {
  /**
   * animationView is a ProgressBar, whatever its name suggests.
   */
  @NonNull
  public final ProgressBar animationView;

  @NonNull
  public final LinearLayout hintLin;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Views arrive cast and in field-name order, not slot order; the constructor only assigns them.
   */
  protected FragmentAudioSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar animationView, LinearLayout hintLin, RecyclerView recyclerView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.hintLin = hintLin;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  /**
   * Passes DataBindingUtil's default component, which may be null; attachToRoot decides whether
   * the inflated tree joins root.
   */
  @NonNull
  public static FragmentAudioSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAudioSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAudioSelectBinding>inflateInternal(inflater, R.layout.fragment_audio_select, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root's layout parameters are not resolved against any container.
   */
  @NonNull
  public static FragmentAudioSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAudioSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAudioSelectBinding>inflateInternal(inflater, R.layout.fragment_audio_select, null, false, component);
  }

  /**
   * view must already be the root of an inflated fragment_audio_select layout.
   */
  public static FragmentAudioSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The binding returned for the fixed layout id is cast to this type.
   */
  @Deprecated
  public static FragmentAudioSelectBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAudioSelectBinding)bind(component, view, R.layout.fragment_audio_select);
  }
}
