/*
 * Declares the typed fields and the factories for a video editing layout. The layout has a
 * VideoView player, a CutVideoView box and a CropImageView. It also has a RangeSeekBar with start
 * and end labels, an ImageButton, and the text views btnRemove and titleLeftIv. Every inflate
 * overload reaches ViewDataBinding.inflateInternal with fragment_water_remove, and bind wraps a
 * root already inflated from it. The overloads without a component argument use DataBindingUtil's
 * default. A concrete subclass resolves the views and passes them in, and each is stored once in a
 * final field.
 */
package com.vallanex.vm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallanex.vm.R;
import com.isseiaoki.simplecropview.CropImageView;
import com.jaygoo.widget.RangeSeekBar;
import com.vallanex.vm.constantsview.CutVideoView;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Binding for R.layout.fragment_water_remove: player with the crop box over it, range bar and buttons.
 */
public abstract class FragmentWaterRemoveBinding extends ViewDataBinding {
  /**
   * View class from this app's constantsview package, stored as the layout declares it.
   */
  @NonNull
  public final CutVideoView box;

  @NonNull
  public final ImageButton btnPlay;

  @NonNull
  public final TextView btnRemove;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final VideoView player;

  /**
   * Range bar from the RangeSeekBar library; tvStart and tvEnd are separate views, and nothing
   * here connects them to it.
   */
  @NonNull
  public final RangeSeekBar sbRange;

  @NonNull
  public final TextView titleLeftIv;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvStart;

  /**
   * Takes the nine views in the same order as the fields. The subclass casts each one before the
   * call, so a type mismatch fails there and not here.
   */
  protected FragmentWaterRemoveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CutVideoView box, ImageButton btnPlay, TextView btnRemove, CropImageView cropImageView, VideoView player, RangeSeekBar sbRange, TextView titleLeftIv, TextView tvEnd, TextView tvStart) {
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
  public static FragmentWaterRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWaterRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_water_remove into root and returns the binding created for
    // the new root.
    return ViewDataBinding.<FragmentWaterRemoveBinding>inflateInternal(inflater, R.layout.fragment_water_remove, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWaterRemoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWaterRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is returned unattached and its layout_ attributes get no
    // parent-specific params.
    return ViewDataBinding.<FragmentWaterRemoveBinding>inflateInternal(inflater, R.layout.fragment_water_remove, null, false, component);
  }

  public static FragmentWaterRemoveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWaterRemoveBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a fragment_water_remove tree, because the layout id picks which
    // binding class is created before the cast.
    return (FragmentWaterRemoveBinding)bind(component, view, R.layout.fragment_water_remove);
  }
}
