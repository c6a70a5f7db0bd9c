/*
 * Gives typed access to twelve views of the fragment_home layout, including four LinearLayouts
 * named layoutLocalMov0 to layoutLocalMov3, a MagicIndicator, a QMUIViewPager and a LoadingView.
 * It also holds one bindable property, the HomeFragment. The property is read back through
 * getFragment and written through setFragment, which the subclass implements. Instances come from
 * the inflate and bind overloads, which delegate to ViewDataBinding with R.layout.fragment_home
 * and the default component.
 */
package com.vallanex.vm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mingle.widget.LoadingView;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.vallanex.vm.R;
import com.vallanex.vm.mvvm.fragment.HomeFragment;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * The only binding here shown with a bindable property of type HomeFragment.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout fgExceptionTopRe;

  /**
   * A LoadingView from a third-party widget library.
   */
  @NonNull
  public final LoadingView fgLv;

  @NonNull
  public final LinearLayout homeBotLin;

  @NonNull
  public final ImageView hotImg;

  /**
   * Four views of the same type share this naming, told apart only by the trailing digit.
   */
  @NonNull
  public final LinearLayout layoutLocalMov0;

  @NonNull
  public final LinearLayout layoutLocalMov1;

  @NonNull
  public final LinearLayout layoutLocalMov2;

  @NonNull
  public final LinearLayout layoutLocalMov3;

  @NonNull
  public final RelativeLayout lineSearch;

  /**
   * A MagicIndicator from a third-party library, held as a plain reference.
   */
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final RelativeLayout tLRe;

  /**
   * A QMUIViewPager from a third-party UI library.
   */
  @NonNull
  public final QMUIViewPager viewPager;

  /**
   * Written by the subclass's setFragment and returned as-is by getFragment; it stays null until a
   * fragment is set.
   */
  @Bindable
  protected HomeFragment mFragment;

  /**
   * Twelve views arrive in the alphabetical order of the field names, from fgExceptionTopRe to
   * viewPager.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout fgExceptionTopRe, LoadingView fgLv, LinearLayout homeBotLin, ImageView hotImg, LinearLayout layoutLocalMov0, LinearLayout layoutLocalMov1, LinearLayout layoutLocalMov2, LinearLayout layoutLocalMov3, RelativeLayout lineSearch, MagicIndicator magicIndicator, RelativeLayout tLRe, QMUIViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fgExceptionTopRe = fgExceptionTopRe;
    this.fgLv = fgLv;
    this.homeBotLin = homeBotLin;
    this.hotImg = hotImg;
    this.layoutLocalMov0 = layoutLocalMov0;
    this.layoutLocalMov1 = layoutLocalMov1;
    this.layoutLocalMov2 = layoutLocalMov2;
    this.layoutLocalMov3 = layoutLocalMov3;
    this.lineSearch = lineSearch;
    this.magicIndicator = magicIndicator;
    this.tLRe = tLRe;
    this.viewPager = viewPager;
  }

  /**
   * Implemented by the subclass, which decides whether setting the fragment marks anything dirty.
   */
  public abstract void setFragment(@Nullable HomeFragment fragment);

  @Nullable
  public HomeFragment getFragment() {
    // Returns null if setFragment was never called or was called with null.
    return mFragment;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching: the root comes back free and its layout params are not resolved.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from fragment_home.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
