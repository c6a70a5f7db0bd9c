/*
 * Declares the typed fields and the factories for the watermark layout. The layout has an edit
 * text with a start button, a history row, and a content area with a tab indicator over a view
 * pager. It also has an image view and two more text views. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with fragment_water_mark, and bind wraps a root already inflated
 * from it. The overloads without a component argument forward DataBindingUtil's default component.
 * A concrete subclass sets each field once, in the constructor.
 */
package com.vallanex.vm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallanex.vm.R;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding for R.layout.fragment_water_mark: link input, the three result tabs and the hidden probe image.
 */
public abstract class FragmentWaterMarkBinding extends ViewDataBinding {
  @NonNull
  public final Button btnStart;

  @NonNull
  public final ImageView checkIv;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final EditText edName;

  @NonNull
  public final TextView histLin;

  /**
   * Tab strip view from the MagicIndicator library. Nothing in this binding links it to viewPager.
   */
  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * Pager from the QMUI library, held as declared in the layout, with no adapter set here.
   */
  @NonNull
  public final QMUIViewPager viewPager;

  @NonNull
  public final TextView waterBack;

  @NonNull
  public final TextView waterPAndCTv;

  /**
   * Nine views arrive already cast, in the same order as the fields. _localFieldCount tells the
   * base class how many observable fields it must track.
   */
  protected FragmentWaterMarkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnStart, ImageView checkIv, LinearLayout contentLayout, EditText edName, TextView histLin, MagicIndicator magicIndicator, QMUIViewPager viewPager, TextView waterBack, TextView waterPAndCTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStart = btnStart;
    this.checkIv = checkIv;
    this.contentLayout = contentLayout;
    this.edName = edName;
    this.histLin = histLin;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
    this.waterBack = waterBack;
    this.waterPAndCTv = waterPAndCTv;
  }

  @NonNull
  public static FragmentWaterMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. With attachToRoot true the inflated tree is added to root and the binding
    // is still returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWaterMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_water_mark into root and returns the binding built for the
    // new root view.
    return ViewDataBinding.<FragmentWaterMarkBinding>inflateInternal(inflater, R.layout.fragment_water_mark, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWaterMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWaterMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent: the result is not attached, and layout params that need a parent
    // are not created.
    return ViewDataBinding.<FragmentWaterMarkBinding>inflateInternal(inflater, R.layout.fragment_water_mark, null, false, component);
  }

  public static FragmentWaterMarkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWaterMarkBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class is built for view, so view must be the root of a
    // fragment_water_mark tree.
    return (FragmentWaterMarkBinding)bind(component, view, R.layout.fragment_water_mark);
  }
}
