/*
 * Declares the typed contract for the expenses chart layout. It exposes the card, the two month
 * arrow buttons, the month and total text views, and the chart's center title and subtitle as
 * fields. It also holds four bindable variables: two click tasks, a month-year label and the
 * expenses view model. A subclass implements the setters so that each stored value also schedules
 * a view refresh. Callers get an instance from an inflate or bind factory and then assign the
 * variables; the getters only return what was last stored.
 */
package ru.mivitra.personal_cabinet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.mivitra.personal_cabinet.R;
import ru.mivitra.personal_cabinet.ui.expensesreplenishments.ExpensesReplenishmentsViewModel;

public abstract class MlpcFragmentExpensesChartBinding extends ViewDataBinding {
  @NonNull
  public final CardView mlpcExpensesChartCardview;

  @NonNull
  public final ImageButton mlpcExpensesChartIbToleft;

  @NonNull
  public final ImageButton mlpcExpensesChartIbToright;

  @NonNull
  public final TextView mlpcExpensesChartTvMonth;

  @NonNull
  public final TextView mlpcExpensesChartTvTotalexpenses;

  @NonNull
  public final TextView mlpcFragmentExpensesReplenishmentsChartCenterTextSubtitle;

  @NonNull
  public final TextView mlpcFragmentExpensesReplenishmentsChartCenterTextTitle;

  /**
   * The left and right click tasks are read from these fields when a tap arrives, not when views
   * are bound. Replacing a task therefore affects the next tap, and a null task makes that tap do
   * nothing.
   */
  @Bindable
  protected Runnable mOnClickTaskToLeft;

  @Bindable
  protected Runnable mOnClickTaskToRight;

  @Bindable
  protected String mMonthYearStr;

  /**
   * Kept separately from the views so the implementing class can read it during a binding pass and
   * watch it for property changes.
   */
  @Bindable
  protected ExpensesReplenishmentsViewModel mViewModel;

  /**
   * The view arguments arrive already resolved from the inflated hierarchy and are stored once as
   * final fields. _localFieldCount tells the base class how many observable objects this binding
   * may watch.
   */
  protected MlpcFragmentExpensesChartBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView mlpcExpensesChartCardview,
      ImageButton mlpcExpensesChartIbToleft, ImageButton mlpcExpensesChartIbToright,
      TextView mlpcExpensesChartTvMonth, TextView mlpcExpensesChartTvTotalexpenses,
      TextView mlpcFragmentExpensesReplenishmentsChartCenterTextSubtitle,
      TextView mlpcFragmentExpensesReplenishmentsChartCenterTextTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mlpcExpensesChartCardview = mlpcExpensesChartCardview;
    this.mlpcExpensesChartIbToleft = mlpcExpensesChartIbToleft;
    this.mlpcExpensesChartIbToright = mlpcExpensesChartIbToright;
    this.mlpcExpensesChartTvMonth = mlpcExpensesChartTvMonth;
    this.mlpcExpensesChartTvTotalexpenses = mlpcExpensesChartTvTotalexpenses;
    this.mlpcFragmentExpensesReplenishmentsChartCenterTextSubtitle = mlpcFragmentExpensesReplenishmentsChartCenterTextSubtitle;
    this.mlpcFragmentExpensesReplenishmentsChartCenterTextTitle = mlpcFragmentExpensesReplenishmentsChartCenterTextTitle;
  }

  /**
   * Abstract so the implementation can store the value and also mark the matching part of the
   * layout for rebinding. The getter below only reads the stored field.
   */
  public abstract void setOnClickTaskToLeft(@Nullable Runnable onClickTaskToLeft);

  @Nullable
  public Runnable getOnClickTaskToLeft() {
    return mOnClickTaskToLeft;
  }

  public abstract void setOnClickTaskToRight(@Nullable Runnable onClickTaskToRight);

  @Nullable
  public Runnable getOnClickTaskToRight() {
    return mOnClickTaskToRight;
  }

  /**
   * Setting the label refreshes only the month text view; it does not touch the chart or the
   * arrows.
   */
  public abstract void setMonthYearStr(@Nullable String monthYearStr);

  @Nullable
  public String getMonthYearStr() {
    return mMonthYearStr;
  }

  public abstract void setViewModel(@Nullable ExpensesReplenishmentsViewModel viewModel);

  @Nullable
  public ExpensesReplenishmentsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only supplies layout
   * parameters, so the caller must add the returned view to a parent itself.
   */
  @NonNull
  public static MlpcFragmentExpensesChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MlpcFragmentExpensesChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MlpcFragmentExpensesChartBinding>inflateInternal(inflater, R.layout.mlpc_fragment_expenses_chart, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container until it
   * is added to one.
   */
  @NonNull
  public static MlpcFragmentExpensesChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MlpcFragmentExpensesChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MlpcFragmentExpensesChartBinding>inflateInternal(inflater, R.layout.mlpc_fragment_expenses_chart, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new hierarchy.
   */
  public static MlpcFragmentExpensesChartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MlpcFragmentExpensesChartBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MlpcFragmentExpensesChartBinding)bind(component, view, R.layout.mlpc_fragment_expenses_chart);
  }
}
