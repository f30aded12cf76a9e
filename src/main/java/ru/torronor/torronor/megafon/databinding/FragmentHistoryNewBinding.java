/*
 * Binds the fragment_history_new layout, rooted in a ConstraintLayout, to 26 typed final fields.
 * They cover month navigation, filter controls, two lists, a pie chart, shimmer and refresh
 * containers, a fragment container and five text views named hide*. Either inflate overload
 * creates the view tree and passes its root to bind. bind resolves all 26 IDs in a fixed order and
 * wraps the shimmer_include subtree in its own binding. It then returns a fully populated instance
 * or throws, naming the first absent ID. The fields are final, so binding a fresh inflation needs
 * a new instance.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.appbar.AppBarLayout;

import ru.torronor.torronor.megafon.R;

public final class FragmentHistoryNewBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; it is the view given to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ImageView clearFilter;

  @NonNull
  public final TextView currentPeriodCurrency;

  /**
   * Typed as plain View, so whatever view class the layout uses under divider is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout filterHistory;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final RecyclerView historyCategoriesList;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final ImageView imageFilter;

  @NonNull
  public final LinearLayout monthContainer;

  @NonNull
  public final TextView monthPrefixTitle;

  @NonNull
  public final ImageButton nextMonth;

  @NonNull
  public final LinearLayout noHistoryTitle;

  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final ImageButton previousMonth;

  @NonNull
  public final ImageView resetHistoryDate;

  /**
   * A nested binding built from the view under shimmer_include, separate from shimmerLayout, which
   * is the ShimmerFrameLayout found under shimmer_layout.
   */
  @NonNull
  public final ShimmerHistoryFragmentBinding shimmerInclude;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final SwipeRefreshLayout swipeToRefreshLayout;

  @NonNull
  public final TextView textFilter;

  @NonNull
  public final TextView unit;

  /**
   * The five hide* TextViews are looked up last in bind and passed last to the constructor, after
   * unit.
   */
  @NonNull
  public final TextView hideHistoryBalance;

  @NonNull
  public final TextView hideSumOutcome;

  @NonNull
  public final TextView hideTotalOutcome;

  @NonNull
  public final TextView hideSumIncome;

  @NonNull
  public final TextView hideTotalIncome;

  /**
   * Parameters are matched by position. The last five are all TextView, and several other pairs
   * share a type, so a reordered call can compile yet cross fields. The body assigns in a
   * different order than the parameter list, which has no effect because each assignment is
   * independent.
   */
  private FragmentHistoryNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ImageView clearFilter,
      @NonNull TextView currentPeriodCurrency, @NonNull View divider,
      @NonNull LinearLayout filterHistory, @NonNull FragmentContainerView fragmentContainer,
      @NonNull RecyclerView historyCategoriesList, @NonNull RecyclerView historyList,
      @NonNull ImageView imageFilter, @NonNull LinearLayout monthContainer,
      @NonNull TextView monthPrefixTitle, @NonNull ImageButton nextMonth,
      @NonNull LinearLayout noHistoryTitle, @NonNull PieChart pieChart,
      @NonNull ImageButton previousMonth, @NonNull ImageView resetHistoryDate,
      @NonNull ShimmerHistoryFragmentBinding shimmerInclude,
      @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull SwipeRefreshLayout swipeToRefreshLayout, @NonNull TextView textFilter,
      @NonNull TextView unit, @NonNull TextView hideHistoryBalance, @NonNull TextView hideSumOutcome, @NonNull TextView hideTotalOutcome, @NonNull TextView hideSumIncome, @NonNull TextView hideTotalIncome) {
    this.rootView = rootView;
    this.hideTotalIncome = hideTotalIncome;
    this.hideSumIncome = hideSumIncome;
    this.hideTotalOutcome = hideTotalOutcome;
    this.hideSumOutcome = hideSumOutcome;
    this.hideHistoryBalance = hideHistoryBalance;
    this.appbarLayout = appbarLayout;
    this.clearFilter = clearFilter;
    this.currentPeriodCurrency = currentPeriodCurrency;
    this.divider = divider;
    this.filterHistory = filterHistory;
    this.fragmentContainer = fragmentContainer;
    this.historyCategoriesList = historyCategoriesList;
    this.historyList = historyList;
    this.imageFilter = imageFilter;
    this.monthContainer = monthContainer;
    this.monthPrefixTitle = monthPrefixTitle;
    this.nextMonth = nextMonth;
    this.noHistoryTitle = noHistoryTitle;
    this.pieChart = pieChart;
    this.previousMonth = previousMonth;
    this.resetHistoryDate = resetHistoryDate;
    this.shimmerInclude = shimmerInclude;
    this.shimmerLayout = shimmerLayout;
    this.swipeToRefreshLayout = swipeToRefreshLayout;
    this.textFilter = textFilter;
    this.unit = unit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given container layout params.
   */
  @NonNull
  public static FragmentHistoryNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is never passed to the inflater; the root is added by hand so bind receives the
   * layout root itself. A true flag requires a non-null parent.
   */
  @NonNull
  public static FragmentHistoryNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_history_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryNewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID for the error message.
    int id;
    // Lookups run in the order below and stop at the first null: if pie_chart and hide_sum_income
    // are both missing, the break happens at pie_chart and hide_sum_income is never looked up.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.clear_filter;
      ImageView clearFilter = ViewBindings.findChildViewById(rootView, id);
      if (clearFilter == null) {
        break missingId;
      }

      id = R.id.current_period_currency;
      TextView currentPeriodCurrency = ViewBindings.findChildViewById(rootView, id);
      if (currentPeriodCurrency == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.filter_history;
      LinearLayout filterHistory = ViewBindings.findChildViewById(rootView, id);
      if (filterHistory == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.history_categories_list;
      RecyclerView historyCategoriesList = ViewBindings.findChildViewById(rootView, id);
      if (historyCategoriesList == null) {
        break missingId;
      }

      id = R.id.history_list;
      RecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.image_filter;
      ImageView imageFilter = ViewBindings.findChildViewById(rootView, id);
      if (imageFilter == null) {
        break missingId;
      }

      id = R.id.month_container;
      LinearLayout monthContainer = ViewBindings.findChildViewById(rootView, id);
      if (monthContainer == null) {
        break missingId;
      }

      id = R.id.month_prefix_title;
      TextView monthPrefixTitle = ViewBindings.findChildViewById(rootView, id);
      if (monthPrefixTitle == null) {
        break missingId;
      }

      id = R.id.next_month;
      ImageButton nextMonth = ViewBindings.findChildViewById(rootView, id);
      if (nextMonth == null) {
        break missingId;
      }

      id = R.id.no_history_title;
      LinearLayout noHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (noHistoryTitle == null) {
        break missingId;
      }

      id = R.id.pie_chart;
      PieChart pieChart = ViewBindings.findChildViewById(rootView, id);
      if (pieChart == null) {
        break missingId;
      }

      id = R.id.previous_month;
      ImageButton previousMonth = ViewBindings.findChildViewById(rootView, id);
      if (previousMonth == null) {
        break missingId;
      }

      id = R.id.reset_history_date;
      ImageView resetHistoryDate = ViewBindings.findChildViewById(rootView, id);
      if (resetHistoryDate == null) {
        break missingId;
      }

      id = R.id.shimmer_include;
      View shimmerInclude = ViewBindings.findChildViewById(rootView, id);
      if (shimmerInclude == null) {
        break missingId;
      }
      // Wrapped right after its own null check. Any exception from the nested bind propagates out
      // of this method and skips the remaining lookups from shimmer_layout onward.
      ShimmerHistoryFragmentBinding binding_shimmerInclude = ShimmerHistoryFragmentBinding.bind(shimmerInclude);

      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.swipe_to_refresh_layout;
      SwipeRefreshLayout swipeToRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefreshLayout == null) {
        break missingId;
      }

      id = R.id.text_filter;
      TextView textFilter = ViewBindings.findChildViewById(rootView, id);
      if (textFilter == null) {
        break missingId;
      }

      id = R.id.unit;
      TextView unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }

      // The hide* lookups come after unit, so a missing hide* view is reported only when every
      // earlier view is present.
      id = R.id.hide_history_balance;
      TextView hideHistoryBalance = ViewBindings.findChildViewById(rootView, id);
      if (hideHistoryBalance == null) {
        break missingId;
      }

      id = R.id.hide_sum_outcome;
      TextView hideSumOutcome = ViewBindings.findChildViewById(rootView, id);
      if (hideSumOutcome == null) {
        break missingId;
      }

      id = R.id.hide_total_outcome;
      TextView hideTotalOutcome = ViewBindings.findChildViewById(rootView, id);
      if (hideTotalOutcome == null) {
        break missingId;
      }

      id = R.id.hide_sum_income;
      TextView hideSumIncome = ViewBindings.findChildViewById(rootView, id);
      if (hideSumIncome == null) {
        break missingId;
      }

      id = R.id.hide_total_income;
      TextView hideTotalIncome = ViewBindings.findChildViewById(rootView, id);
      if (hideTotalIncome == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout. The argument
      // order must match the constructor exactly. Swapping nextMonth with previousMonth,
      // historyCategoriesList with historyList, or any two trailing hide* views would still
      // compile.
      return new FragmentHistoryNewBinding((ConstraintLayout) rootView, appbarLayout, clearFilter,
          currentPeriodCurrency, divider, filterHistory, fragmentContainer, historyCategoriesList,
          historyList, imageFilter, monthContainer, monthPrefixTitle, nextMonth, noHistoryTitle,
          pieChart, previousMonth, resetHistoryDate, binding_shimmerInclude, shimmerLayout,
          swipeToRefreshLayout, textFilter, unit, hideHistoryBalance, hideSumOutcome, hideTotalOutcome, hideSumIncome, hideTotalIncome);
    }
    // Reached only through a break, so id names the view whose lookup returned null;
    // getResourceName gives its package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
