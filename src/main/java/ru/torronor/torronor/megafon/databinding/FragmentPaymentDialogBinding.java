/*
 * Holds typed, final references to twenty-five child views of the fragment_payment_dialog layout,
 * plus its ConstraintLayout root. Both inflate methods lead into bind, which can also be given a
 * root inflated elsewhere. bind resolves each view by id in a fixed order and constructs the
 * object only after all are found; the first id without a view ends the search and is named in a
 * NullPointerException. Many ids match those of the QR payment binding, but not always with the
 * same view class, so the same id can map to a different type here.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import ru.torronor.torronor.megafon.R;

/**
 * Instances come only from bind through the private constructor, so any instance a caller holds
 * has every field filled.
 */
public final class FragmentPaymentDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed as ConstraintLayout because bind casts the root to that class after
   * the lookups.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final Button buttonPaymentOrzu;

  /**
   * Typed as ImageView, so the view under close_button must be an ImageView or a subclass of it,
   * or bind fails with ClassCastException.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView commissionValue;

  @NonNull
  public final TextView commissionValueOrzu;

  @NonNull
  public final TextView dateRedemption;

  @NonNull
  public final TextView errorTextAmount;

  /**
   * Required like every other field: if the layout has no view with the iddd id, bind throws and
   * names it.
   */
  @NonNull
  public final NestedScrollView iddd;

  @NonNull
  public final LinearLayout linearDateRedemption;

  @NonNull
  public final LinearLayout linearMonthlyPayment;

  @NonNull
  public final LinearLayout linearOrzu;

  @NonNull
  public final TextView monthlyPayment;

  /**
   * A TextInputEditText here, while the QR binding types the same payment_amount id as a plain
   * EditText.
   */
  @NonNull
  public final TextInputEditText paymentAmount;

  /**
   * A CardView here but a TextInputLayout in the QR binding, so TextInputLayout calls made on that
   * binding's field are not available on this one.
   */
  @NonNull
  public final CardView paymentAmountLayout;

  /**
   * paymentProgress, paymentWayProgressBar and progressBar are three separate ProgressBar fields
   * bound to three distinct ids, and each must be present for bind to succeed.
   */
  @NonNull
  public final ProgressBar paymentProgress;

  @NonNull
  public final ProgressBar paymentWayProgressBar;

  @NonNull
  public final ViewPager2 paymentWayViewPager;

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
   * A LinearLayout here, not the appcompat Toolbar that the QR binding uses for the same id, so
   * Toolbar methods cannot be called on it.
   */
  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView totalAmountCredit;

  @NonNull
  public final WormDotsIndicator wormDotsIndicator;

  /**
   * Stores the root and the twenty-five views without checks; only bind calls it, after each
   * reference has been found to be non-null.
   */
  private FragmentPaymentDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button button, @NonNull Button buttonPaymentOrzu, @NonNull ImageView closeButton,
      @NonNull TextView commissionValue, @NonNull TextView commissionValueOrzu,
      @NonNull TextView dateRedemption, @NonNull TextView errorTextAmount,
      @NonNull NestedScrollView iddd, @NonNull LinearLayout linearDateRedemption,
      @NonNull LinearLayout linearMonthlyPayment, @NonNull LinearLayout linearOrzu,
      @NonNull TextView monthlyPayment, @NonNull TextInputEditText paymentAmount,
      @NonNull CardView paymentAmountLayout, @NonNull ProgressBar paymentProgress,
      @NonNull ProgressBar paymentWayProgressBar, @NonNull ViewPager2 paymentWayViewPager,
      @NonNull ProgressBar progressBar, @NonNull TextInputEditText receiverNumber,
      @NonNull TextInputLayout receiverNumberLayout, @NonNull RecyclerView rvLoanCondition,
      @NonNull TextView title, @NonNull LinearLayout toolbar,
      @NonNull TextView totalAmountCredit, @NonNull WormDotsIndicator wormDotsIndicator) {
    this.rootView = rootView;
    this.button = button;
    this.buttonPaymentOrzu = buttonPaymentOrzu;
    this.closeButton = closeButton;
    this.commissionValue = commissionValue;
    this.commissionValueOrzu = commissionValueOrzu;
    this.dateRedemption = dateRedemption;
    this.errorTextAmount = errorTextAmount;
    this.iddd = iddd;
    this.linearDateRedemption = linearDateRedemption;
    this.linearMonthlyPayment = linearMonthlyPayment;
    this.linearOrzu = linearOrzu;
    this.monthlyPayment = monthlyPayment;
    this.paymentAmount = paymentAmount;
    this.paymentAmountLayout = paymentAmountLayout;
    this.paymentProgress = paymentProgress;
    this.paymentWayProgressBar = paymentWayProgressBar;
    this.paymentWayViewPager = paymentWayViewPager;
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
   * Returns the exact root reference that bind was given, which satisfies ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and false, so the root is left
   * detached and gets no parent layout params.
   */
  @NonNull
  public static FragmentPaymentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params while the view stays
    // detached, so the attach step below stays under this method's control.
    View root = inflater.inflate(R.layout.fragment_payment_dialog, parent, false);
    // A true flag with a null parent makes parent.addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attached or not, the new root is checked by the same lookups that bind applies to any view.
    return bind(root);
  }

  /**
   * The lookups run in declaration order and stop at the first failure. For example, if
   * close_button and error_text_amount are both missing, the message names close_button, because
   * it is checked third and error_text_amount seventh.
   */
  @NonNull
  public static FragmentPaymentDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A break from anywhere in this block jumps past the return to the throw, and the id variable
    // still holds the id that failed.
    missingId: {
      id = R.id.button;
      // findChildViewById returns null when no view under rootView carries the id. The unchecked
      // generic result is cast on assignment, so a view of an unexpected class raises
      // ClassCastException here rather than yielding null.
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.button_payment_orzu;
      Button buttonPaymentOrzu = ViewBindings.findChildViewById(rootView, id);
      if (buttonPaymentOrzu == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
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

      id = R.id.error_text_amount;
      TextView errorTextAmount = ViewBindings.findChildViewById(rootView, id);
      if (errorTextAmount == null) {
        break missingId;
      }

      id = R.id.iddd;
      NestedScrollView iddd = ViewBindings.findChildViewById(rootView, id);
      if (iddd == null) {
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
      TextInputEditText paymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (paymentAmount == null) {
        break missingId;
      }

      id = R.id.payment_amount_layout;
      CardView paymentAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentAmountLayout == null) {
        break missingId;
      }

      id = R.id.payment_progress;
      ProgressBar paymentProgress = ViewBindings.findChildViewById(rootView, id);
      if (paymentProgress == null) {
        break missingId;
      }

      id = R.id.payment_way_progress_bar;
      ProgressBar paymentWayProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (paymentWayProgressBar == null) {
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
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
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

      // Runs only after every lookup has found a view; the ConstraintLayout cast throws
      // ClassCastException if the root is of another class.
      return new FragmentPaymentDialogBinding((ConstraintLayout) rootView, button,
          buttonPaymentOrzu, closeButton, commissionValue, commissionValueOrzu, dateRedemption,
          errorTextAmount, iddd, linearDateRedemption, linearMonthlyPayment, linearOrzu,
          monthlyPayment, paymentAmount, paymentAmountLayout, paymentProgress, paymentWayProgressBar,
          paymentWayViewPager, progressBar, receiverNumber, receiverNumberLayout, rvLoanCondition,
          title, toolbar, totalAmountCredit, wormDotsIndicator);
    }
    // Converts the failing numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so no caller has to catch it. A layout that lacks any of these ids fails here at
    // bind time instead of leaving a null field to be found later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
