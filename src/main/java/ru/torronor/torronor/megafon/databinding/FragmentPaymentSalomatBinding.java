/*
 * Gives typed access to the views of the fragment_payment_salomat layout, using the same twenty
 * field names, types and lookup order as the echipta binding but inflating a different layout
 * resource. Both inflate overloads end in bind, and callers that already have an inflated root can
 * call bind directly. bind resolves each child by id; on full success the private constructor
 * stores them, otherwise a NullPointerException names the first id that could not be found. The
 * finished object is a plain holder of view references with no state beyond them.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.textfield.TextInputLayout;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import ru.torronor.torronor.megafon.R;

/**
 * As a ViewBinding, the fragment's layout can be reached through getRoot without knowing this
 * concrete type.
 */
public final class FragmentPaymentSalomatBinding implements ViewBinding {
  /**
   * The root is held as a ConstraintLayout because bind casts to it; a layout with a different
   * top-level view type cannot be bound.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final Button button;

  @NonNull
  public final Button buttonPaymentOrzu;

  @NonNull
  public final TextView commissionValue;

  @NonNull
  public final TextView commissionValueOrzu;

  @NonNull
  public final TextView dateRedemption;

  @NonNull
  public final LinearLayout linearDateRedemption;

  @NonNull
  public final LinearLayout linearMonthlyPayment;

  @NonNull
  public final LinearLayout linearOrzu;

  @NonNull
  public final TextView monthlyPayment;

  @NonNull
  public final TextView offerTxt;

  /**
   * paymentAmount and paymentAmountLayout are independent lookups, so removing either id from the
   * layout makes bind fail on that id.
   */
  @NonNull
  public final EditText paymentAmount;

  @NonNull
  public final TextInputLayout paymentAmountLayout;

  @NonNull
  public final ViewPager2 paymentWayViewPager;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBarPay;

  /**
   * No adapter or layout manager is set here; the RecyclerView, the pager and the dots indicator
   * are only stored, not configured or linked.
   */
  @NonNull
  public final RecyclerView rvLoanCondition;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView totalAmountCredit;

  @NonNull
  public final WormDotsIndicator wormDotsIndicator;

  private FragmentPaymentSalomatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull Button button, @NonNull Button buttonPaymentOrzu,
      @NonNull TextView commissionValue, @NonNull TextView commissionValueOrzu,
      @NonNull TextView dateRedemption, @NonNull LinearLayout linearDateRedemption,
      @NonNull LinearLayout linearMonthlyPayment, @NonNull LinearLayout linearOrzu,
      @NonNull TextView monthlyPayment, @NonNull TextView offerTxt, @NonNull EditText paymentAmount,
      @NonNull TextInputLayout paymentAmountLayout, @NonNull ViewPager2 paymentWayViewPager,
      @NonNull ProgressBar progressBar, @NonNull ProgressBar progressBarPay,
      @NonNull RecyclerView rvLoanCondition, @NonNull Toolbar toolbar,
      @NonNull TextView totalAmountCredit, @NonNull WormDotsIndicator wormDotsIndicator) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.button = button;
    this.buttonPaymentOrzu = buttonPaymentOrzu;
    this.commissionValue = commissionValue;
    this.commissionValueOrzu = commissionValueOrzu;
    this.dateRedemption = dateRedemption;
    this.linearDateRedemption = linearDateRedemption;
    this.linearMonthlyPayment = linearMonthlyPayment;
    this.linearOrzu = linearOrzu;
    this.monthlyPayment = monthlyPayment;
    this.offerTxt = offerTxt;
    this.paymentAmount = paymentAmount;
    this.paymentAmountLayout = paymentAmountLayout;
    this.paymentWayViewPager = paymentWayViewPager;
    this.progressBar = progressBar;
    this.progressBarPay = progressBarPay;
    this.rvLoanCondition = rvLoanCondition;
    this.toolbar = toolbar;
    this.totalAmountCredit = totalAmountCredit;
    this.wormDotsIndicator = wormDotsIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentSalomatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentSalomatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that inflate returns the new root itself rather than the parent. The
    // parent, if any, still shapes the root's LayoutParams before the optional addView below.
    View root = inflater.inflate(R.layout.fragment_payment_salomat, parent, false);
    // A true flag with a null parent ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a failed lookup leaves the inflated view inside the
    // parent with no binding returned.
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentSalomatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which the error then names.
    int id;
    missingId: {
      // Assigning id before every lookup guarantees it is set when any break is taken.
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.button_payment_orzu;
      Button buttonPaymentOrzu = ViewBindings.findChildViewById(rootView, id);
      if (buttonPaymentOrzu == null) {
        break missingId;
      }

      id = R.id.commission_value;
      TextView commissionValue = ViewBindings.findChildViewById(rootView, id);
      if (commissionValue == null) {
        break missingId;
      }

      id = R.id.commission_value_orzu;
      TextView commissionValueOrzu = ViewBindings.findChildViewById(rootView, id);
      if (commissionValueOrzu == null) {
        break missingId;
      }

      id = R.id.date_redemption;
      TextView dateRedemption = ViewBindings.findChildViewById(rootView, id);
      if (dateRedemption == null) {
        break missingId;
      }

      id = R.id.linear_date_redemption;
      LinearLayout linearDateRedemption = ViewBindings.findChildViewById(rootView, id);
      if (linearDateRedemption == null) {
        break missingId;
      }

      id = R.id.linear_monthly_payment;
      LinearLayout linearMonthlyPayment = ViewBindings.findChildViewById(rootView, id);
      if (linearMonthlyPayment == null) {
        break missingId;
      }

      id = R.id.linear_orzu;
      LinearLayout linearOrzu = ViewBindings.findChildViewById(rootView, id);
      if (linearOrzu == null) {
        break missingId;
      }

      id = R.id.monthly_payment;
      TextView monthlyPayment = ViewBindings.findChildViewById(rootView, id);
      if (monthlyPayment == null) {
        break missingId;
      }

      id = R.id.offer_txt;
      TextView offerTxt = ViewBindings.findChildViewById(rootView, id);
      if (offerTxt == null) {
        break missingId;
      }

      id = R.id.payment_amount;
      EditText paymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (paymentAmount == null) {
        break missingId;
      }

      id = R.id.payment_amount_layout;
      TextInputLayout paymentAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentAmountLayout == null) {
        break missingId;
      }

      id = R.id.payment_way_view_pager;
      ViewPager2 paymentWayViewPager = ViewBindings.findChildViewById(rootView, id);
      if (paymentWayViewPager == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar_pay;
      ProgressBar progressBarPay = ViewBindings.findChildViewById(rootView, id);
      if (progressBarPay == null) {
        break missingId;
      }

      id = R.id.rv_loan_condition;
      RecyclerView rvLoanCondition = ViewBindings.findChildViewById(rootView, id);
      if (rvLoanCondition == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.total_amount_credit;
      TextView totalAmountCredit = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountCredit == null) {
        break missingId;
      }

      id = R.id.worm_dots_indicator;
      WormDotsIndicator wormDotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (wormDotsIndicator == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, after all lookups pass.
      return new FragmentPaymentSalomatBinding((ConstraintLayout) rootView, backButton, button,
          buttonPaymentOrzu, commissionValue, commissionValueOrzu, dateRedemption,
          linearDateRedemption, linearMonthlyPayment, linearOrzu, monthlyPayment, offerTxt,
          paymentAmount, paymentAmountLayout, paymentWayViewPager, progressBar, progressBarPay,
          rvLoanCondition, toolbar, totalAmountCredit, wormDotsIndicator);
    }
    // Resolves the failing numeric id back to its name, of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The resolved name is appended to a fixed prefix, so a missing back button is reported with a
    // message ending in id/back_button.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
