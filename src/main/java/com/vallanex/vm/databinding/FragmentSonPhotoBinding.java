/*
 * Base type for the fragment_son_photo layout's binding. It keeps public final references to the
 * loading and hint TextViews, the download Button, the content LinearLayout and the image
 * RecyclerView. Callers get an instance through inflate, which inflates
 * R.layout.fragment_son_photo, or through bind, which wraps an existing view. The shorter
 * overloads add DataBindingUtil's default component and forward to the deprecated ones that call
 * ViewDataBinding. The protected constructor takes its views from the subclass in name order.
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
import androidx.recyclerview.widget.RecyclerView;

import com.vallanex.vm.R;

/**
 * Binding for R.layout.fragment_son_photo: image grid, download button and the hint/loading states.
 */
public abstract class FragmentSonPhotoBinding extends ViewDataBinding {
  @NonNull
  public final TextView acSearchLoadLin;

  @NonNull
  public final Button btnDownImg;

  @NonNull
  public final TextView fgDownloadHintLin;

  @NonNull
  public final LinearLayout imgContent;

  @NonNull
  public final RecyclerView recyclerImg;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observed fields; the subclass passes
   * 0.
   */
  protected FragmentSonPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView acSearchLoadLin, Button btnDownImg, TextView fgDownloadHintLin, LinearLayout imgContent, RecyclerView recyclerImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acSearchLoadLin = acSearchLoadLin;
    this.btnDownImg = btnDownImg;
    this.fgDownloadHintLin = fgDownloadHintLin;
    this.imgContent = imgContent;
    this.recyclerImg = recyclerImg;
  }

  @NonNull
  public static FragmentSonPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSonPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument only fixes the return type; the library creates the binding from the
    // layout id.
    return ViewDataBinding.<FragmentSonPhotoBinding>inflateInternal(inflater, R.layout.fragment_son_photo, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSonPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSonPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<FragmentSonPhotoBinding>inflateInternal(inflater, R.layout.fragment_son_photo, null, false, component);
  }

  public static FragmentSonPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSonPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast needs the view to be the root of a fragment_son_photo layout.
    return (FragmentSonPhotoBinding)bind(component, view, R.layout.fragment_son_photo);
  }
}
