/*
 * Binds the views of the fragment_payment_by_qr layout to typed, final fields, so callers reach
 * them without doing their own id lookups. Both inflate methods end in bind, and bind can also be
 * called on a root that was inflated elsewhere. bind looks up twenty-three child views in a fixed
 * order and builds the object only when every one is found; otherwise it throws and names the
 * first missing id. Once built, the object only holds these references and does no further work.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import ru.torronor.torronor.megafon.R;

/**
 * The constructor is private and only bind calls it, so every instance has all fields set to views
 * found under a single root.
 */
public final class FragmentPaymentByQrBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. Its static type is ConstraintLayout because bind
   * casts the given root to that class.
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
  public final RelativeLayout commissionContainer;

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
  public final EditText paymentAmount;

  @NonNull
  public final TextInputLayout paymentAmountLayout;

  @NonNull
  public final ViewPager2 paymentWayViewPager;

  @NonNull
  public final ProgressBar preCheckProgressBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputEditText receiverNumber;

  @NonNull
  public final TextInputLayout receiverNumberLayout;

  @NonNull
  public final RecyclerView rvLoanCondition;

  @NonNull
  public final TextView title;

  /**
   * Typed as the appcompat Toolbar here, while the dialog binding binds the same toolbar id as a
   * LinearLayout, so code that uses this field cannot simply be moved to the other binding.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView totalAmountCredit;

  /**
   * Comes from the viewpagerdotsindicator library; like every field here, it is non-null once bind
   * returns.
   */
  @NonNull
  public final WormDotsIndicator wormDotsIndicator;

  /**
   * Only assigns fields and runs no checks of its own, so the non-null guarantee rests on bind
   * having found each view before calling it.
   */
  private FragmentPaymentByQrBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull Button button, @NonNull Button buttonPaymentOrzu,
      @NonNull RelativeLayout commissionContainer, @NonNull TextView commissionValue,
      @NonNull TextView commissionValueOrzu, @NonNull TextView dateRedemption,
      @NonNull LinearLayout linearDateRedemption, @NonNull LinearLayout linearMonthlyPayment,
      @NonNull LinearLayout linearOrzu, @NonNull TextView monthlyPayment,
      @NonNull EditText paymentAmount, @NonNull TextInputLayout paymentAmountLayout,
      @NonNull ViewPager2 paymentWayViewPager, @NonNull ProgressBar preCheckProgressBar,
      @NonNull ProgressBar progressBar, @NonNull TextInputEditText receiverNumber,
      @NonNull TextInputLayout receiverNumberLayout, @NonNull RecyclerView rvLoanCondition,
      @NonNull TextView title, @NonNull Toolbar toolbar, @NonNull TextView totalAmountCredit,
      @NonNull WormDotsIndicator wormDotsIndicator) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.button = button;
    this.buttonPaymentOrzu = buttonPaymentOrzu;
    this.commissionContainer = commissionContainer;
    this.commissionValue = commissionValue;
    this.commissionValueOrzu = commissionValueOrzu;
    this.dateRedemption = dateRedemption;
    this.linearDateRedemption = linearDateRedemption;
    this.linearMonthlyPayment = linearMonthlyPayment;
    this.linearOrzu = linearOrzu;
    this.monthlyPayment = monthlyPayment;
    this.paymentAmount = paymentAmount;
    this.paymentAmountLayout = paymentAmountLayout;
    this.paymentWayViewPager = paymentWayViewPager;
    this.preCheckProgressBar = preCheckProgressBar;
    this.progressBar = progressBar;
    this.receiverNumber = receiverNumber;
    this.receiverNumberLayout = receiverNumberLayout;
    this.rvLoanCondition = rvLoanCondition;
    this.title = title;
    this.toolbar = toolbar;
    this.totalAmountCredit = totalAmountCredit;
    this.wormDotsIndicator = wormDotsIndicator;
  }

  /**
   * Returns the same root reference that bind received, typed as ConstraintLayout, which satisfies
   * the ViewBinding contract.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): with no parent, the new root gets no layout
   * params from a container and is attached nowhere.
   */
  @NonNull
  public static FragmentPaymentByQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentByQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params from it
    // while the view stays detached; attaching is done below, only when asked for.
    View root = inflater.inflate(R.layout.fragment_payment_by_qr, parent, false);
    // When attachToParent is true, parent must not be null, because parent.addView would then
    // throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root, whether attached or not, goes through the same lookups as a view handed straight
    // to bind.
    return bind(root);
  }

  /**
   * Fails fast: the first id in the sequence below that has no matching view stops the search, and
   * later views are never looked up. For example, if both title and toolbar are absent, the
   * exception names the title id, because title is checked first.
   */
  @NonNull
  public static FragmentPaymentByQrBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw, with id
    // still holding the id that failed.
    missingId: {
      id = R.id.back_button;
      // Returns null when nothing under rootView has this id. The generic result is assigned
      // straight to the declared type, so a view of some other class under the same id fails with
      // ClassCastException instead of a null.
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

      id = R.id.commission_container;
      RelativeLayout commissionContainer = ViewBindings.findChildViewById(rootView, id);
      if (commissionContainer == null) {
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

      id = R.id.pre_check_progress_bar;
      ProgressBar preCheckProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (preCheckProgressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.receiver_number;
      TextInputEditText receiverNumber = ViewBindings.findChildViewById(rootView, id);
      if (receiverNumber == null) {
        break missingId;
      }

      id = R.id.receiver_number_layout;
      TextInputLayout receiverNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (receiverNumberLayout == null) {
        break missingId;
      }

      id = R.id.rv_loan_condition;
      RecyclerView rvLoanCondition = ViewBindings.findChildViewById(rootView, id);
      if (rvLoanCondition == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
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

      // Reached only when all lookups have succeeded. The cast means that a root of any class
      // other than ConstraintLayout throws ClassCastException here, after all of the lookups.
      return new FragmentPaymentByQrBinding((ConstraintLayout) rootView, backButton, button,
          buttonPaymentOrzu, commissionContainer, commissionValue, commissionValueOrzu,
          dateRedemption, linearDateRedemption, linearMonthlyPayment, linearOrzu, monthlyPayment,
          paymentAmount, paymentAmountLayout, paymentWayViewPager, preCheckProgressBar, progressBar,
          receiverNumber, receiverNumberLayout, rvLoanCondition, title, toolbar, totalAmountCredit,
          wormDotsIndicator);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need no catch clause. A mismatch between the inflated views and the
    // ids looked up above shows up here at bind time instead of as a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
