/*
 * Base type for the fragment_son_video layout's binding. It holds seven public final views: a
 * VideoView from xyz.doikki.videoplayer, the download Button, two LinearLayouts and three
 * TextViews. Callers inflate R.layout.fragment_son_video through the static inflate overloads, or
 * wrap an inflated view with bind. The short overloads pass DataBindingUtil's default component to
 * the deprecated ones, which call ViewDataBinding and cast the result. The constructor stores
 * views that a subclass resolves, in name order.
 */
package com.vallanex.vm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallanex.vm.R;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Binding for R.layout.fragment_son_video: preview player, download button and the hint/loading states.
 */
public abstract class FragmentSonVideoBinding extends ViewDataBinding {
  @NonNull
  public final TextView acSearchLoadLin;

  @NonNull
  public final Button btnDown;

  @NonNull
  public final LinearLayout btnList;

  @NonNull
  public final TextView btnListB;

  @NonNull
  public final TextView fgDownloadHintLin;

  @NonNull
  public final VideoView player;

  @NonNull
  public final LinearLayout videoContent;

  /**
   * A subclass must pass the views in this order. The three TextView parameters can be swapped and
   * still compile, and btnDown would also fit any of them because Button extends TextView.
   */
  protected FragmentSonVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView acSearchLoadLin, Button btnDown, LinearLayout btnList, TextView btnListB, TextView fgDownloadHintLin, VideoView player, LinearLayout videoContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acSearchLoadLin = acSearchLoadLin;
    this.btnDown = btnDown;
    this.btnList = btnList;
    this.btnListB = btnListB;
    this.fgDownloadHintLin = fgDownloadHintLin;
    this.player = player;
    this.videoContent = videoContent;
  }

  @NonNull
  public static FragmentSonVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSonVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the layout under root; false only borrows root's layout params.
    return ViewDataBinding.<FragmentSonVideoBinding>inflateInternal(inflater, R.layout.fragment_son_video, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSonVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSonVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated with no parent and is not attached.
    return ViewDataBinding.<FragmentSonVideoBinding>inflateInternal(inflater, R.layout.fragment_son_video, null, false, component);
  }

  public static FragmentSonVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSonVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // Requires a view inflated from fragment_son_video.
    return (FragmentSonVideoBinding)bind(component, view, R.layout.fragment_son_video);
  }
}
