/*
 * Wraps the card-content layout by looking up its child views by ID once and keeping them in
 * public final fields, so callers can read them directly instead of searching the tree again.
 * Callers start with inflate, which builds the hierarchy from the layout resource and passes its
 * top view to bind, or they call bind directly on a view that already exists. bind checks
 * seventeen required children in a fixed order and stops at the first one that is absent, so an
 * instance is created only when every lookup succeeds. An instance holds nothing except these
 * references.
 */
package ru.mivitra.finances.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.finances.R;

/**
 * A view binding class for the {@code fin_card_content} layout resource.
 */
@SuppressWarnings("unused")
public final class FinCardContentBinding implements ViewBinding {
  /**
   * Reachable only through getRoot. It is typed as ConstraintLayout because bind casts the view it
   * receives to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This and each public field below reference a view inside rootView's tree. They are fixed at
   * construction, so callers can change what the views show but not which views the fields point
   * to.
   */
  @NonNull
  public final LinearLayoutCompat creditBalanceContainer;

  @NonNull
  public final AppCompatTextView creditBalanceCurrencyTv;

  @NonNull
  public final AppCompatTextView creditBalanceSumTv;

  @NonNull
  public final AppCompatTextView creditBalanceTv;

  @NonNull
  public final LinearLayoutCompat debetBalanceContainer;

  @NonNull
  public final AppCompatTextView debetBalanceCurrencyTv;

  @NonNull
  public final AppCompatTextView debetBalanceSumTv;

  @NonNull
  public final AppCompatTextView debetBalanceTv;

  @NonNull
  public final LinearLayoutCompat firstRowLl;

  @NonNull
  public final AppCompatTextView holderNameTv;

  @NonNull
  public final AppCompatImageView logoIv;

  @NonNull
  public final AppCompatImageView menuIv;

  @NonNull
  public final AppCompatTextView nameTv;

  @NonNull
  public final AppCompatTextView numberTv;

  @NonNull
  public final ContentLoadingProgressBar operationProgressBarPb;

  @NonNull
  public final AppCompatImageView paymentSystemLogoIv;

  @NonNull
  public final LinearLayoutCompat splitter;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument is
   * non-null.
   */
  private FinCardContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat creditBalanceContainer,
      @NonNull AppCompatTextView creditBalanceCurrencyTv,
      @NonNull AppCompatTextView creditBalanceSumTv, @NonNull AppCompatTextView creditBalanceTv,
      @NonNull LinearLayoutCompat debetBalanceContainer,
      @NonNull AppCompatTextView debetBalanceCurrencyTv,
      @NonNull AppCompatTextView debetBalanceSumTv, @NonNull AppCompatTextView debetBalanceTv,
      @NonNull LinearLayoutCompat firstRowLl, @NonNull AppCompatTextView holderNameTv,
      @NonNull AppCompatImageView logoIv, @NonNull AppCompatImageView menuIv,
      @NonNull AppCompatTextView nameTv, @NonNull AppCompatTextView numberTv,
      @NonNull ContentLoadingProgressBar operationProgressBarPb,
      @NonNull AppCompatImageView paymentSystemLogoIv, @NonNull LinearLayoutCompat splitter) {
    this.rootView = rootView;
    this.creditBalanceContainer = creditBalanceContainer;
    this.creditBalanceCurrencyTv = creditBalanceCurrencyTv;
    this.creditBalanceSumTv = creditBalanceSumTv;
    this.creditBalanceTv = creditBalanceTv;
    this.debetBalanceContainer = debetBalanceContainer;
    this.debetBalanceCurrencyTv = debetBalanceCurrencyTv;
    this.debetBalanceSumTv = debetBalanceSumTv;
    this.debetBalanceTv = debetBalanceTv;
    this.firstRowLl = firstRowLl;
    this.holderNameTv = holderNameTv;
    this.logoIv = logoIv;
    this.menuIv = menuIv;
    this.nameTv = nameTv;
    this.numberTv = numberTv;
    this.operationProgressBarPb = operationProgressBarPb;
    this.paymentSystemLogoIv = paymentSystemLogoIv;
    this.splitter = splitter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, which is the inflated layout's own top view
    // when the binding came from inflate.
    return rootView;
  }

  @NonNull
  public static FinCardContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false leaves the root without parent layout params and unattached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinCardContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given. The parent then only supplies
    // layout params, and root stays the layout's own top view. With true, LayoutInflater would
    // return the parent instead, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.fin_card_content, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinCardContentBinding bind(@NonNull View rootView) {
    // id and missingName are set before each lookup, so after a break missingName still names the
    // view that was not found. Only missingName goes into the exception message.
    int id;
    String missingName;
    // A break from this labeled block skips the return inside it and falls through to the throw.
    // Finishing the block normally means the method returns.
    missingId: {
      id = R.id.credit_balance_container;
      missingName = "creditBalanceContainer";
      // findViewById searches rootView itself and all its descendants, and returns null when no
      // view has the ID. A view with the ID but of another class fails with ClassCastException on
      // this assignment, not with the missing-view message.
      LinearLayoutCompat creditBalanceContainer = rootView.findViewById(id);
      if (creditBalanceContainer == null) {
        break missingId;
      }

      id = R.id.credit_balance_currency_tv;
      missingName = "creditBalanceCurrencyTv";
      AppCompatTextView creditBalanceCurrencyTv = rootView.findViewById(id);
      if (creditBalanceCurrencyTv == null) {
        break missingId;
      }

      id = R.id.credit_balance_sum_tv;
      missingName = "creditBalanceSumTv";
      AppCompatTextView creditBalanceSumTv = rootView.findViewById(id);
      if (creditBalanceSumTv == null) {
        break missingId;
      }

      id = R.id.credit_balance_tv;
      missingName = "creditBalanceTv";
      AppCompatTextView creditBalanceTv = rootView.findViewById(id);
      if (creditBalanceTv == null) {
        break missingId;
      }

      id = R.id.debet_balance_container;
      missingName = "debetBalanceContainer";
      LinearLayoutCompat debetBalanceContainer = rootView.findViewById(id);
      if (debetBalanceContainer == null) {
        break missingId;
      }

      id = R.id.debet_balance_currency_tv;
      missingName = "debetBalanceCurrencyTv";
      AppCompatTextView debetBalanceCurrencyTv = rootView.findViewById(id);
      if (debetBalanceCurrencyTv == null) {
        break missingId;
      }

      id = R.id.debet_balance_sum_tv;
      missingName = "debetBalanceSumTv";
      AppCompatTextView debetBalanceSumTv = rootView.findViewById(id);
      if (debetBalanceSumTv == null) {
        break missingId;
      }

      id = R.id.debet_balance_tv;
      missingName = "debetBalanceTv";
      AppCompatTextView debetBalanceTv = rootView.findViewById(id);
      if (debetBalanceTv == null) {
        break missingId;
      }

      id = R.id.first_row_ll;
      missingName = "firstRowLl";
      LinearLayoutCompat firstRowLl = rootView.findViewById(id);
      if (firstRowLl == null) {
        break missingId;
      }

      id = R.id.holder_name_tv;
      missingName = "holderNameTv";
      AppCompatTextView holderNameTv = rootView.findViewById(id);
      if (holderNameTv == null) {
        break missingId;
      }

      id = R.id.logo_iv;
      missingName = "logoIv";
      AppCompatImageView logoIv = rootView.findViewById(id);
      if (logoIv == null) {
        break missingId;
      }

      id = R.id.menu_iv;
      missingName = "menuIv";
      AppCompatImageView menuIv = rootView.findViewById(id);
      if (menuIv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      missingName = "nameTv";
      AppCompatTextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.number_tv;
      missingName = "numberTv";
      // Worked case: if the layout lacks number_tv, the first thirteen lookups succeed and this
      // fourteenth returns null. The method then throws "Missing required view with ID: numberTv"
      // and no later view is checked.
      AppCompatTextView numberTv = rootView.findViewById(id);
      if (numberTv == null) {
        break missingId;
      }

      id = R.id.operation_progress_bar_pb;
      missingName = "operationProgressBarPb";
      ContentLoadingProgressBar operationProgressBarPb = rootView.findViewById(id);
      if (operationProgressBarPb == null) {
        break missingId;
      }

      id = R.id.payment_system_logo_iv;
      missingName = "paymentSystemLogoIv";
      AppCompatImageView paymentSystemLogoIv = rootView.findViewById(id);
      if (paymentSystemLogoIv == null) {
        break missingId;
      }

      id = R.id.splitter;
      missingName = "splitter";
      LinearLayoutCompat splitter = rootView.findViewById(id);
      if (splitter == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all children are found. A root of another
      // class throws ClassCastException here.
      return new FinCardContentBinding((ConstraintLayout) rootView, creditBalanceContainer,
          creditBalanceCurrencyTv, creditBalanceSumTv, creditBalanceTv, debetBalanceContainer,
          debetBalanceCurrencyTv, debetBalanceSumTv, debetBalanceTv, firstRowLl, holderNameTv,
          logoIv, menuIv, nameTv, numberTv, operationProgressBarPb, paymentSystemLogoIv, splitter);
    }
    // Reached only through a break, so missingName always holds the name of the first view that
    // was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
