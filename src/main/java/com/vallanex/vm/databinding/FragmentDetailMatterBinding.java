/*
 * Gives typed access to the eleven id-tagged views of R.layout.fragment_detail_matter and carries
 * one bindable DetailMatterFragment. The same layout holds three playback views as separate
 * fields: a VideoView, an ExoPlayer StyledPlayerView and a WebView from com.tencent.smtt.sdk.
 * Alongside them sit a LoadingView, several TextViews, the collect views and btnDown. The
 * factories delegate to ViewDataBinding, which creates the concrete subclass that finds the views
 * and implements setFragment.
 */
package com.vallanex.vm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.mingle.widget.LoadingView;
import com.tencent.smtt.sdk.WebView;
import com.vallanex.vm.R;
import com.vallanex.vm.mvvm.fragment.DetailMatterFragment;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Abstract so the layout's own subclass can supply setFragment; this class keeps the view fields
 * and the factories.
 */
public abstract class FragmentDetailMatterBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDown;

  @NonNull
  public final ImageView collectIv;

  @NonNull
  public final LinearLayout collectLin;

  @NonNull
  public final LoadingView fgDetailLoadView;

  /**
   * playWb is the com.tencent.smtt.sdk WebView, not android.webkit.WebView, so code using it calls
   * that library's API.
   */
  @NonNull
  public final WebView playWb;

  /**
   * player and player1 come from different libraries: VideoView from xyz.doikki.videoplayer and
   * StyledPlayerView from ExoPlayer.
   */
  @NonNull
  public final VideoView player;

  @NonNull
  public final StyledPlayerView player1;

  @NonNull
  public final TextView reportTv;

  @NonNull
  public final TextView titleLeftIv;

  @NonNull
  public final TextView titleNameTv;

  @NonNull
  public final TextView tvFl;

  /**
   * Written through setFragment; getFragment returns null until then.
   */
  @Bindable
  protected DetailMatterFragment mFragment;

  /**
   * The eleven views arrive in field-name order, which puts playWb before player because uppercase
   * W sorts before lowercase e.
   */
  protected FragmentDetailMatterBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnDown, ImageView collectIv, LinearLayout collectLin, LoadingView fgDetailLoadView, WebView playWb, VideoView player, StyledPlayerView player1, TextView reportTv, TextView titleLeftIv, TextView titleNameTv, TextView tvFl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDown = btnDown;
    this.collectIv = collectIv;
    this.collectLin = collectLin;
    this.fgDetailLoadView = fgDetailLoadView;
    this.playWb = playWb;
    this.player = player;
    this.player1 = player1;
    this.reportTv = reportTv;
    this.titleLeftIv = titleLeftIv;
    this.titleNameTv = titleNameTv;
    this.tvFl = tvFl;
  }

  public abstract void setFragment(@Nullable DetailMatterFragment fragment);

  @Nullable
  public DetailMatterFragment getFragment() {
    return mFragment;
  }

  /**
   * DataBindingUtil's default component may be null; attachToRoot decides whether the inflated
   * tree is added to root.
   */
  @NonNull
  public static FragmentDetailMatterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDetailMatterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDetailMatterBinding>inflateInternal(inflater, R.layout.fragment_detail_matter, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching.
   */
  @NonNull
  public static FragmentDetailMatterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDetailMatterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentDetailMatterBinding>inflateInternal(inflater, R.layout.fragment_detail_matter, null, false, component);
  }

  /**
   * view must be the root of an inflated fragment_detail_matter layout; the overload below casts
   * the binding it gets for that layout id.
   */
  public static FragmentDetailMatterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDetailMatterBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDetailMatterBinding)bind(component, view, R.layout.fragment_detail_matter);
  }
}
