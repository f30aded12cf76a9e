/*
 * Connects the views of the fragment_payment_bima layout to typed, final fields so callers can
 * reach them without their own id lookups. Both inflate overloads turn the layout into a view tree
 * and hand its root to bind. bind looks up each required child by id, in a fixed order. If every
 * lookup succeeds, it passes the views to the private constructor, which stores them once. If any
 * lookup fails, it throws an exception that names the first id it could not find.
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
 * Instances come only from bind, so every public field below refers to a view that was found under
 * the root at bind time.
 */
public final class FragmentPaymentBimaBinding implements ViewBinding {
  /**
   * Holds the same view that was passed to bind, cast to ConstraintLayout, so the layout's top
   * element must be a ConstraintLayout.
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

  @NonNull
  public final RecyclerView rvLoanCondition;

  @NonNull
  public final TextView textPayment;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView totalAmountCredit;

  @NonNull
  public final WormDotsIndicator wormDotsIndicator;

  /**
   * Private, so callers must go through inflate or bind, and the null checks in bind have already
   * run for every argument.
   */
  private FragmentPaymentBimaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull Button button,
      @NonNull Button buttonPaymentOrzu, @NonNull TextView commissionValue,
      @NonNull TextView commissionValueOrzu, @NonNull TextView dateRedemption,
      @NonNull LinearLayout linearDateRedemption, @NonNull LinearLayout linearMonthlyPayment,
      @NonNull LinearLayout linearOrzu, @NonNull TextView monthlyPayment,
      @NonNull TextView offerTxt, @NonNull EditText paymentAmount,
      @NonNull TextInputLayout paymentAmountLayout, @NonNull ViewPager2 paymentWayViewPager,
      @NonNull ProgressBar progressBar, @NonNull ProgressBar progressBarPay,
      @NonNull RecyclerView rvLoanCondition, @NonNull TextView textPayment,
      @NonNull Toolbar toolbar, @NonNull TextView totalAmountCredit,
      @NonNull WormDotsIndicator wormDotsIndicator) {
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
    this.textPayment = textPayment;
    this.toolbar = toolbar;
    this.totalAmountCredit = totalAmountCredit;
    this.wormDotsIndicator = wormDotsIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact root object that bind received, not a copy or a wrapper.
    return rootView;
  }

  @NonNull
  public static FragmentPaymentBimaBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to resolve the root's XML layout
    // parameters against, so the returned root carries none until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentBimaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so layout parameters can be built from it. Passing false makes inflate
    // return the layout's own root rather than the parent, which is the view bind must receive.
    View root = inflater.inflate(R.layout.fragment_payment_bima, parent, false);
    // Attaching happens here rather than inside inflate, so the root is still what bind gets. A
    // caller that passes true must also supply a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // The inflated tree goes through the same checks as a tree the caller supplies directly, so a
    // layout missing any id fails here as well.
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentBimaBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    // The labelled block lets each failed lookup jump straight to the error code below with id
    // still holding that lookup's resource id. Only a full pass reaches the return inside the
    // block.
    missingId: {
      // The lookup order decides which id is reported when several are missing. For example, if
      // both back_button and toolbar are absent, the loop stops at back_button, so only
      // back_button is named.
      id = R.id.back_button;
      // findChildViewById returns null when no descendant of rootView has this id, and that null
      // drives the break. The result is assigned to a typed local, so a view with the right id but
      // the wrong class fails with a cast error rather than this null path.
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
      // Each found view is kept only in a local until the constructor call. A failure at any later
      // step therefore leaves no partly built binding behind.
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

      id = R.id.text_payment;
      TextView textPayment = ViewBindings.findChildViewById(rootView, id);
      if (textPayment == null) {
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
      // This is the last check. Once it passes, all twenty-one child views are non-null and the
      // constructor can be called.
      WormDotsIndicator wormDotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (wormDotsIndicator == null) {
        break missingId;
      }

      // The cast assumes the root view itself is a ConstraintLayout. The child lookups do not
      // check this, so a root of another type fails here with a ClassCastException after all
      // lookups have succeeded.
      return new FragmentPaymentBimaBinding((ConstraintLayout) rootView, backButton, button,
          buttonPaymentOrzu, commissionValue, commissionValueOrzu, dateRedemption,
          linearDateRedemption, linearMonthlyPayment, linearOrzu, monthlyPayment, offerTxt,
          paymentAmount, paymentAmountLayout, paymentWayViewPager, progressBar, progressBarPay,
          rvLoanCondition, textPayment, toolbar, totalAmountCredit, wormDotsIndicator);
    }
    // Only reached through a break, so id is the first id that was not found. getResourceName
    // gives the package-qualified form. For example, if toolbar were missing, the message would
    // end in ":id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException whose message names the missing view.
    // Callers catching a different exception type will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
