/*
 * Base type for the fragment_play layout's binding, holding the VideoView and the title TextView.
 * Static factories either inflate R.layout.fragment_play or bind an existing view. Each short
 * overload fills in DataBindingUtil's default component and delegates to its deprecated
 * counterpart, which calls ViewDataBinding with the layout id and returns the binding cast to this
 * type.
 */
package com.vallanex.vm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallanex.vm.R;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Binding for R.layout.fragment_play: the player of the finished video.
 */
public abstract class FragmentPlayBinding extends ViewDataBinding {
  @NonNull
  public final VideoView player;

  @NonNull
  public final TextView titleLeftIv;

  /**
   * Subclasses pass views they have already resolved from the layout; _localFieldCount is the
   * number of observable fields the subclass tracks.
   */
  protected FragmentPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VideoView player, TextView titleLeftIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.player = player;
    this.titleLeftIv = titleLeftIv;
  }

  @NonNull
  public static FragmentPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the inflated view is returned
    // unattached.
    return ViewDataBinding.<FragmentPlayBinding>inflateInternal(inflater, R.layout.fragment_play, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root view gets no parent layout params.
    return ViewDataBinding.<FragmentPlayBinding>inflateInternal(inflater, R.layout.fragment_play, null, false, component);
  }

  public static FragmentPlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_play.
    return (FragmentPlayBinding)bind(component, view, R.layout.fragment_play);
  }
}
