/*
 * Binds the fragment_add_balance_payment layout to typed references under a ConstraintLayout root,
 * covering 22 views. Among them are an amount EditText with its TextInputLayout, two ProgressBars,
 * a ViewPager2 with a WormDotsIndicator, a RecyclerView, commission and monthly-payment TextViews
 * with their containers, and the back button, toolbar and two Buttons. Both inflate overloads
 * funnel into bind, which resolves every ID in a fixed order and constructs the binding only when
 * all 22 are present. The first missing ID aborts with an exception naming it, and the fields are
 * final, so the set of references is fixed for the binding's life.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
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

import com.google.android.material.textfield.TextInputLayout;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import ru.torronor.torronor.megafon.R;

public final class FragmentAddBalancePaymentBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that class; getRoot returns it with
   * that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  /**
   * Two Buttons sit here under separate IDs, button and button_payment_orzu, and each is found and
   * held independently.
   */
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

  /**
   * The EditText and its TextInputLayout are located by separate IDs, so the EditText reference
   * does not depend on the TextInputLayout's child structure.
   */
  @NonNull
  public final TextInputLayout paymentAmountLayout;

  /**
   * The pager and wormDotsIndicator are only found and stored here; connecting the indicator to
   * the pager is not done by this binding.
   */
  @NonNull
  public final ViewPager2 paymentWayViewPager;

  /**
   * Two distinct ProgressBars, pre_check_progress_bar and progress_bar, are bound under different
   * IDs, so showing one has no effect on the other.
   */
  @NonNull
  public final ProgressBar preCheckProgressBar;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Only the RecyclerView widget is bound; its adapter and layout manager are not set here.
   */
  @NonNull
  public final RecyclerView rvLoanCondition;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView totalAmountCredit;

  @NonNull
  public final ImageView vendorImage;

  @NonNull
  public final WormDotsIndicator wormDotsIndicator;

  /**
   * Private, so the only way to get an instance is through bind, which guarantees every one of the
   * 22 arguments is non-null before this runs.
   */
  private FragmentAddBalancePaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull Button button, @NonNull Button buttonPaymentOrzu,
      @NonNull RelativeLayout commissionContainer, @NonNull TextView commissionValue,
      @NonNull TextView commissionValueOrzu, @NonNull TextView dateRedemption,
      @NonNull LinearLayout linearDateRedemption, @NonNull LinearLayout linearMonthlyPayment,
      @NonNull LinearLayout linearOrzu, @NonNull TextView monthlyPayment,
      @NonNull EditText paymentAmount, @NonNull TextInputLayout paymentAmountLayout,
      @NonNull ViewPager2 paymentWayViewPager, @NonNull ProgressBar preCheckProgressBar,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvLoanCondition,
      @NonNull TextView title, @NonNull Toolbar toolbar, @NonNull TextView totalAmountCredit,
      @NonNull ImageView vendorImage, @NonNull WormDotsIndicator wormDotsIndicator) {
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
    this.rvLoanCondition = rvLoanCondition;
    this.title = title;
    this.toolbar = toolbar;
    this.totalAmountCredit = totalAmountCredit;
    this.vendorImage = vendorImage;
    this.wormDotsIndicator = wormDotsIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddBalancePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for layout params during inflation, and attaching happens separately
   * through addView when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static FragmentAddBalancePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_balance_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws only after the root has already been
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentAddBalancePaymentBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup breaks to one error path, and id is set just before each one, so it always
    // holds the ID that failed. Example: if the first eleven views resolve but payment_amount does
    // not, id is R.id.payment_amount at the break, and the eleven remaining lookups are skipped.
    missingId: {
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
      // If payment_amount exists but is declared as something other than an EditText, the generic
      // assignment fails with a ClassCastException rather than reaching the missing-ID path.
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

      id = R.id.vendor_image;
      ImageView vendorImage = ViewBindings.findChildViewById(rootView, id);
      if (vendorImage == null) {
        break missingId;
      }

      // The final lookup; reaching the return below means all 22 IDs resolved.
      id = R.id.worm_dots_indicator;
      WormDotsIndicator wormDotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (wormDotsIndicator == null) {
        break missingId;
      }

      // The arguments must follow the constructor's order exactly, since many share a type and
      // swapping two TextViews or the two ProgressBars would still compile. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new FragmentAddBalancePaymentBinding((ConstraintLayout) rootView, backButton, button,
          buttonPaymentOrzu, commissionContainer, commissionValue, commissionValueOrzu,
          dateRedemption, linearDateRedemption, linearMonthlyPayment, linearOrzu, monthlyPayment,
          paymentAmount, paymentAmountLayout, paymentWayViewPager, preCheckProgressBar, progressBar,
          rvLoanCondition, title, toolbar, totalAmountCredit, vendorImage, wormDotsIndicator);
    }
    // getResourceName turns the numeric ID into its resource name so the message reads as a layout
    // ID rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
