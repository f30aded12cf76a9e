/*
 * Gives typed, final references to the root LinearLayout of the fragment_payment layout and to 39
 * views inside it, so callers reach each widget through a field instead of repeated id lookups.
 * Control runs from either inflate overload into bind. Inflate builds the view tree from
 * R.layout.fragment_payment and optionally adds it to a parent. Bind, which also serves callers
 * that already hold an inflated view, looks up every required id in a fixed order and only then
 * calls the private constructor. Because the constructor is reached only from bind, an instance
 * exists only when every lookup succeeded, so none of its fields is null.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.textfield.TextInputEditText;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import ru.torronor.torronor.megafon.R;

/**
 * Implements ViewBinding so code that accepts any binding can call getRoot; the view fields are
 * public and final, so callers read them directly but cannot replace a view after construction.
 */
public final class FragmentPaymentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the view passed to bind, cast to
   * LinearLayout, so a layout whose root is another type fails at that cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout amountClearBtn;

  @NonNull
  public final FrameLayout amountReceiverBtn;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final Button button;

  @NonNull
  public final Button buttonPaymentOrzu;

  @NonNull
  public final TextView commentValue;

  @NonNull
  public final RelativeLayout commissionContainer;

  @NonNull
  public final TextView commissionValue;

  @NonNull
  public final TextView commissionValueOrzu;

  @NonNull
  public final TextView dateRedemption;

  @NonNull
  public final TextView errorTextAmount;

  @NonNull
  public final TextView errorTextReceiver;

  @NonNull
  public final TextView idText;

  @NonNull
  public final ImageView imageContact;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView lengthTextComment;

  @NonNull
  public final LinearLayout linearComment;

  @NonNull
  public final LinearLayout linearDateRedemption;

  @NonNull
  public final LinearLayout linearMonthlyPayment;

  @NonNull
  public final LinearLayout linearOrzu;

  @NonNull
  public final LinearLayout linearTranches;

  @NonNull
  public final TextView monthlyPayment;

  @NonNull
  public final TextInputEditText paymentAmount;

  @NonNull
  public final RelativeLayout paymentAmountContainer;

  /**
   * The pager and wormDotsIndicator are held as separate fields and this class does not connect
   * them, so any link between the two has to be made by the caller.
   */
  @NonNull
  public final ViewPager2 paymentWayViewPager;

  @NonNull
  public final ProgressBar preCheckProgressBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputEditText receiverNumber;

  @NonNull
  public final RelativeLayout receiverNumberContainer;

  @NonNull
  public final RecyclerView rvLoanCondition;

  @NonNull
  public final RecyclerView rvSummaryAmount;

  @NonNull
  public final RecyclerView rvSummaryReceiver;

  @NonNull
  public final EditText textComment;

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
   * Private, so bind is the only way to create an instance; it stores each argument as is and
   * checks nothing itself, relying on bind having rejected nulls. Argument order must match the
   * call in bind, because many parameters share a type and a swap would still compile but wire the
   * wrong view to a field.
   */
  private FragmentPaymentBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout amountClearBtn,
      @NonNull FrameLayout amountReceiverBtn, @NonNull ImageButton backButton,
      @NonNull Button button, @NonNull Button buttonPaymentOrzu, @NonNull TextView commentValue,
      @NonNull RelativeLayout commissionContainer, @NonNull TextView commissionValue,
      @NonNull TextView commissionValueOrzu, @NonNull TextView dateRedemption,
      @NonNull TextView errorTextAmount, @NonNull TextView errorTextReceiver,
      @NonNull TextView idText, @NonNull ImageView imageContact,
      @NonNull LinearLayout infoContainer, @NonNull TextView infoText,
      @NonNull TextView lengthTextComment, @NonNull LinearLayout linearComment,
      @NonNull LinearLayout linearDateRedemption, @NonNull LinearLayout linearMonthlyPayment,
      @NonNull LinearLayout linearOrzu, @NonNull LinearLayout linearTranches,
      @NonNull TextView monthlyPayment, @NonNull TextInputEditText paymentAmount,
      @NonNull RelativeLayout paymentAmountContainer, @NonNull ViewPager2 paymentWayViewPager,
      @NonNull ProgressBar preCheckProgressBar, @NonNull ProgressBar progressBar,
      @NonNull TextInputEditText receiverNumber, @NonNull RelativeLayout receiverNumberContainer,
      @NonNull RecyclerView rvLoanCondition, @NonNull RecyclerView rvSummaryAmount,
      @NonNull RecyclerView rvSummaryReceiver, @NonNull EditText textComment,
      @NonNull TextView title, @NonNull Toolbar toolbar, @NonNull TextView totalAmountCredit,
      @NonNull ImageView vendorImage, @NonNull WormDotsIndicator wormDotsIndicator) {
    this.rootView = rootView;
    this.amountClearBtn = amountClearBtn;
    this.amountReceiverBtn = amountReceiverBtn;
    this.backButton = backButton;
    this.button = button;
    this.buttonPaymentOrzu = buttonPaymentOrzu;
    this.commentValue = commentValue;
    this.commissionContainer = commissionContainer;
    this.commissionValue = commissionValue;
    this.commissionValueOrzu = commissionValueOrzu;
    this.dateRedemption = dateRedemption;
    this.errorTextAmount = errorTextAmount;
    this.errorTextReceiver = errorTextReceiver;
    this.idText = idText;
    this.imageContact = imageContact;
    this.infoContainer = infoContainer;
    this.infoText = infoText;
    this.lengthTextComment = lengthTextComment;
    this.linearComment = linearComment;
    this.linearDateRedemption = linearDateRedemption;
    this.linearMonthlyPayment = linearMonthlyPayment;
    this.linearOrzu = linearOrzu;
    this.linearTranches = linearTranches;
    this.monthlyPayment = monthlyPayment;
    this.paymentAmount = paymentAmount;
    this.paymentAmountContainer = paymentAmountContainer;
    this.paymentWayViewPager = paymentWayViewPager;
    this.preCheckProgressBar = preCheckProgressBar;
    this.progressBar = progressBar;
    this.receiverNumber = receiverNumber;
    this.receiverNumberContainer = receiverNumberContainer;
    this.rvLoanCondition = rvLoanCondition;
    this.rvSummaryAmount = rvSummaryAmount;
    this.rvSummaryReceiver = rvSummaryReceiver;
    this.textComment = textComment;
    this.title = title;
    this.toolbar = toolbar;
    this.totalAmountCredit = totalAmountCredit;
    this.vendorImage = vendorImage;
    this.wormDotsIndicator = wormDotsIndicator;
  }

  /**
   * Returns the root captured at bind time; when inflate ran with attachToParent true, this is the
   * child that was added to the parent, not the parent itself.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes get no container to apply to and the
   * view is not attached; the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to LayoutInflater so that it returns the layout's own root rather than
    // the parent; a non-null parent still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.fragment_payment, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly; with
    // a null parent this line throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so a missing id throws only after the root has already been
    // attached to the parent.
    return bind(root);
  }

  /**
   * Works on any already inflated view, which must be a LinearLayout and must contain every id
   * looked up below, or this method throws.
   */
  @NonNull
  public static FragmentPaymentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call straight to the
    // error path, with id still holding the id that failed. Lookups run in field order and stop at
    // the first null, so only one missing view is reported; if back_button and toolbar are both
    // absent, the block breaks at back_button and the message names only that one.
    missingId: {
      // Assigning id before each lookup is what keeps the error message accurate; moving an
      // assignment after its lookup would report the previous id instead.
      id = R.id.amount_clear_btn;
      FrameLayout amountClearBtn = ViewBindings.findChildViewById(rootView, id);
      if (amountClearBtn == null) {
        break missingId;
      }

      id = R.id.amount_receiver_btn;
      FrameLayout amountReceiverBtn = ViewBindings.findChildViewById(rootView, id);
      if (amountReceiverBtn == null) {
        break missingId;
      }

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

      id = R.id.comment_value;
      TextView commentValue = ViewBindings.findChildViewById(rootView, id);
      if (commentValue == null) {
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

      id = R.id.error_text_amount;
      TextView errorTextAmount = ViewBindings.findChildViewById(rootView, id);
      if (errorTextAmount == null) {
        break missingId;
      }

      id = R.id.error_text_receiver;
      TextView errorTextReceiver = ViewBindings.findChildViewById(rootView, id);
      if (errorTextReceiver == null) {
        break missingId;
      }

      id = R.id.id_text;
      TextView idText = ViewBindings.findChildViewById(rootView, id);
      if (idText == null) {
        break missingId;
      }

      id = R.id.image_contact;
      ImageView imageContact = ViewBindings.findChildViewById(rootView, id);
      if (imageContact == null) {
        break missingId;
      }

      id = R.id.info_container;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.length_text_comment;
      TextView lengthTextComment = ViewBindings.findChildViewById(rootView, id);
      if (lengthTextComment == null) {
        break missingId;
      }

      id = R.id.linear_comment;
      LinearLayout linearComment = ViewBindings.findChildViewById(rootView, id);
      if (linearComment == null) {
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

      id = R.id.linear_tranches;
      LinearLayout linearTranches = ViewBindings.findChildViewById(rootView, id);
      if (linearTranches == null) {
        break missingId;
      }

      id = R.id.monthly_payment;
      TextView monthlyPayment = ViewBindings.findChildViewById(rootView, id);
      if (monthlyPayment == null) {
        break missingId;
      }

      id = R.id.payment_amount;
      // The local is typed as the Material TextInputEditText, so the view at this id must be that
      // class or a subclass; a plain EditText here would fail with ClassCastException instead of
      // the missing-view message.
      TextInputEditText paymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (paymentAmount == null) {
        break missingId;
      }

      id = R.id.payment_amount_container;
      RelativeLayout paymentAmountContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentAmountContainer == null) {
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

      id = R.id.receiver_number_container;
      RelativeLayout receiverNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (receiverNumberContainer == null) {
        break missingId;
      }

      id = R.id.rv_loan_condition;
      RecyclerView rvLoanCondition = ViewBindings.findChildViewById(rootView, id);
      if (rvLoanCondition == null) {
        break missingId;
      }

      id = R.id.rv_summary_amount;
      RecyclerView rvSummaryAmount = ViewBindings.findChildViewById(rootView, id);
      if (rvSummaryAmount == null) {
        break missingId;
      }

      id = R.id.rv_summary_receiver;
      RecyclerView rvSummaryReceiver = ViewBindings.findChildViewById(rootView, id);
      if (rvSummaryReceiver == null) {
        break missingId;
      }

      id = R.id.text_comment;
      // Declared as EditText, so any EditText subclass at this id is accepted, unlike
      // paymentAmount and receiverNumber, which require TextInputEditText.
      EditText textComment = ViewBindings.findChildViewById(rootView, id);
      if (textComment == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // This is the AndroidX appcompat Toolbar, not android.widget.Toolbar; a framework Toolbar at
      // this id would fail the type check at this assignment.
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

      // Last lookup; reaching the return below means all 39 lookups found a view.
      id = R.id.worm_dots_indicator;
      WormDotsIndicator wormDotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (wormDotsIndicator == null) {
        break missingId;
      }

      // The root's own type is checked only here, after every child has been found, so a root of
      // the wrong type with all ids present fails with ClassCastException rather than the
      // missing-view message.
      return new FragmentPaymentBinding((LinearLayout) rootView, amountClearBtn, amountReceiverBtn,
          backButton, button, buttonPaymentOrzu, commentValue, commissionContainer,
          commissionValue, commissionValueOrzu, dateRedemption, errorTextAmount,
          errorTextReceiver, idText, imageContact, infoContainer, infoText, lengthTextComment,
          linearComment, linearDateRedemption, linearMonthlyPayment, linearOrzu, linearTranches,
          monthlyPayment, paymentAmount, paymentAmountContainer, paymentWayViewPager,
          preCheckProgressBar, progressBar, receiverNumber, receiverNumberContainer,
          rvLoanCondition, rvSummaryAmount, rvSummaryReceiver, textComment, title, toolbar,
          totalAmountCredit, vendorImage, wormDotsIndicator);
    }
    // Reached only through a break, so id holds the first missing id; getResourceName turns it
    // into the full package:type/entry resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never get a binding with an absent view;
    // the message names exactly one id even when several are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
