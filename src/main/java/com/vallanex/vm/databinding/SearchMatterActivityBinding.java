/*
 * Holds one public final reference for each view with an id in R.layout.search_matter_activity, so
 * screen code can reach the search box, hint and history lists, tab indicator, pager and result
 * list without findViewById. Every inflate and bind overload ends in ViewDataBinding's shared code
 * with this layout's id, and that code builds the concrete subclass, which finds the views and
 * passes them to the protected constructor. The fields are set once and never change. This binding
 * exposes no variables.
 */
package com.vallanex.vm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.vallanex.vm.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class SearchMatterActivityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout acHistLin;

  @NonNull
  public final LinearLayout acSearchDataLin;

  @NonNull
  public final LinearLayout acSearchHintLin;

  @NonNull
  public final RecyclerView acSearchHintRv;

  @NonNull
  public final LinearLayout acSearchLoadLin;

  @NonNull
  public final ImageView deleteIV;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final RecyclerView historyRv;

  @NonNull
  public final TextView lineBack;

  @NonNull
  public final RelativeLayout lineSearch;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvTaskList;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvEmptys;

  @NonNull
  public final QMUIViewPager viewPager;

  /**
   * The views arrive in alphabetical field order, and the subclass takes each one from its
   * bindings array by slot. _localFieldCount is the number of observable fields tracked; the
   * subclass passes 0 and it goes straight to the base class.
   */
  protected SearchMatterActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout acHistLin, LinearLayout acSearchDataLin, LinearLayout acSearchHintLin, RecyclerView acSearchHintRv, LinearLayout acSearchLoadLin, ImageView deleteIV, EditText editSearch, RecyclerView historyRv, TextView lineBack, RelativeLayout lineSearch, LinearLayout llEmpty, MagicIndicator magicIndicator, SmartRefreshLayout refreshLayout, RecyclerView rvTaskList, TextView tvClear, TextView tvEmptys, QMUIViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acHistLin = acHistLin;
    this.acSearchDataLin = acSearchDataLin;
    this.acSearchHintLin = acSearchHintLin;
    this.acSearchHintRv = acSearchHintRv;
    this.acSearchLoadLin = acSearchLoadLin;
    this.deleteIV = deleteIV;
    this.editSearch = editSearch;
    this.historyRv = historyRv;
    this.lineBack = lineBack;
    this.lineSearch = lineSearch;
    this.llEmpty = llEmpty;
    this.magicIndicator = magicIndicator;
    this.refreshLayout = refreshLayout;
    this.rvTaskList = rvTaskList;
    this.tvClear = tvClear;
    this.tvEmptys = tvEmptys;
    this.viewPager = viewPager;
  }

  /**
   * Inflates search_matter_activity with root as the parent for layout parameters and adds the
   * result to root only when attachToRoot is true.
   */
  @NonNull
  public static SearchMatterActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component; the non-deprecated overloads route here with
   * DataBindingUtil's default component.
   */
  @Deprecated
  @NonNull
  public static SearchMatterActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchMatterActivityBinding>inflateInternal(inflater, R.layout.search_matter_activity, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the returned root view
   * itself, for instance with setContentView.
   */
  @NonNull
  public static SearchMatterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchMatterActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SearchMatterActivityBinding>inflateInternal(inflater, R.layout.search_matter_activity, null, false, component);
  }

  /**
   * Wraps a view that is already inflated; the cast assumes the view came from
   * search_matter_activity.
   */
  public static SearchMatterActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchMatterActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (SearchMatterActivityBinding)bind(component, view, R.layout.search_matter_activity);
  }
}
