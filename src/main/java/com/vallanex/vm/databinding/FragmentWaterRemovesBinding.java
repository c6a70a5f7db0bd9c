/*
 * Declares the typed fields and the factories for the fragment_water_removes layout. The layout
 * has a player, a CutVideoView box, a CropImageView, a RangeSeekBar with start and end labels, a
 * play ImageButton, a Button and an ImageView. Here btnRemove is a Button and titleLeftIv an
 * ImageView, so code written for FragmentWaterRemoveBinding cannot use these fields as the same
 * types. Every inflate overload ends in ViewDataBinding.inflateInternal with this layout, and bind
 * wraps an inflated root. The overloads without a component forward DataBindingUtil's default.
 */
package com.vallanex.vm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.isseiaoki.simplecropview.CropImageView;
import com.jaygoo.widget.RangeSeekBar;
import com.vallanex.vm.R;
import com.vallanex.vm.constantsview.CutVideoView;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * View holder for R.layout.fragment_water_removes, one final field per view with an id.
 */
public abstract class FragmentWaterRemovesBinding extends ViewDataBinding {
  /**
   * View class from this app's constantsview package, kept exactly as the layout declares it.
   */
  @NonNull
  public final CutVideoView box;

  @NonNull
  public final ImageButton btnPlay;

  /**
   * A Button here, not a TextView as in the fragment_water_remove binding.
   */
  @NonNull
  public final Button btnRemove;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final VideoView player;

  @NonNull
  public final RangeSeekBar sbRange;

  /**
   * An ImageView here, so text-setting calls made on the other binding's field of the same name do
   * not apply.
   */
  @NonNull
  public final ImageView titleLeftIv;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvStart;

  /**
   * The nine views arrive already cast, in the same order as the fields. _localFieldCount sizes
   * the base class's tracking of observable fields.
   */
  protected FragmentWaterRemovesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CutVideoView box, ImageButton btnPlay, Button btnRemove, CropImageView cropImageView, VideoView player, RangeSeekBar sbRange, ImageView titleLeftIv, TextView tvEnd, TextView tvStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.box = box;
    this.btnPlay = btnPlay;
    this.btnRemove = btnRemove;
    this.cropImageView = cropImageView;
    this.player = player;
    this.sbRange = sbRange;
    this.titleLeftIv = titleLeftIv;
    this.tvEnd = tvEnd;
    this.tvStart = tvStart;
  }

  @NonNull
  public static FragmentWaterRemovesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. With attachToRoot true the tree is added to root and the binding is still
    // returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWaterRemovesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_water_removes and returns the binding made for the new
    // root.
    return ViewDataBinding.<FragmentWaterRemovesBinding>inflateInternal(inflater, R.layout.fragment_water_removes, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWaterRemovesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWaterRemovesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parentless inflation: the root comes back unattached, without parent-specific layout params.
    return ViewDataBinding.<FragmentWaterRemovesBinding>inflateInternal(inflater, R.layout.fragment_water_removes, null, false, component);
  }

  public static FragmentWaterRemovesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWaterRemovesBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class, so view must be the root of a
    // fragment_water_removes tree for the cast to hold.
    return (FragmentWaterRemovesBinding)bind(component, view, R.layout.fragment_water_removes);
  }
}
