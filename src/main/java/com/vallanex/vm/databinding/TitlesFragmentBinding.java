/*
 * Holds the titles screen's views as fields: a LottieAnimationView, a VideoView, a Toolbar, a
 * Button, four ImageViews and two TextViews. It also keeps the SelectTitlesFragment variable.
 * Inflating or binding goes through ViewDataBinding with R.layout.titles_fragment, which creates
 * the concrete subclass. That subclass fills the fields from the views it finds and implements
 * setFragment. The view fields never change after construction; only the fragment can be replaced.
 */
package com.vallanex.vm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.vallanex.vm.R;
import com.vallanex.vm.mvvm.fragment.SelectTitlesFragment;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * View holder for R.layout.titles_fragment, one final field per view with an id.
 */
public abstract class TitlesFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final ImageView ivAliAdd;

  @NonNull
  public final ImageView ivBgm;

  @NonNull
  public final ImageView ivBgmAdd;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final VideoView player;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvBgm;

  /**
   * Set only through the subclass's setFragment and returned by getFragment; it is null until
   * then.
   */
  @Bindable
  protected SelectTitlesFragment mFragment;

  /**
   * The views arrive in alphabetical field order, while the subclass takes each one by slot, for
   * example player from slot 2 and toolbar from slot 1.
   */
  protected TitlesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationView, Button btnStart, ImageView ivAliAdd, ImageView ivBgm, ImageView ivBgmAdd, ImageView ivPreview, VideoView player, Toolbar toolbar, TextView tvAdd, TextView tvBgm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.btnStart = btnStart;
    this.ivAliAdd = ivAliAdd;
    this.ivBgm = ivBgm;
    this.ivBgmAdd = ivBgmAdd;
    this.ivPreview = ivPreview;
    this.player = player;
    this.toolbar = toolbar;
    this.tvAdd = tvAdd;
    this.tvBgm = tvBgm;
  }

  /**
   * Reached directly, or from the subclass's setVariable with variable id 1.
   */
  public abstract void setFragment(@Nullable SelectTitlesFragment fragment);

  @Nullable
  public SelectTitlesFragment getFragment() {
    return mFragment;
  }

  /**
   * Inflates titles_fragment with root as the parent for layout parameters and adds the result to
   * root only when attachToRoot is true.
   */
  @NonNull
  public static TitlesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component; the non-deprecated overloads pass DataBindingUtil's
   * default component.
   */
  @Deprecated
  @NonNull
  public static TitlesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TitlesFragmentBinding>inflateInternal(inflater, R.layout.titles_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static TitlesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TitlesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TitlesFragmentBinding>inflateInternal(inflater, R.layout.titles_fragment, null, false, component);
  }

  /**
   * Wraps a view that is already inflated; the cast assumes it came from titles_fragment.
   */
  public static TitlesFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TitlesFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (TitlesFragmentBinding)bind(component, view, R.layout.titles_fragment);
  }
}
