/*
 * Wraps the fragment_transfer_by_phone_number layout in one object whose public final fields point
 * at its named child views, so callers reach each widget without repeated lookups. An instance
 * comes from inflate, which inflates the layout and passes the new root to bind, or from calling
 * bind directly on a root that was already inflated. bind finds every required view in a fixed
 * order, wraps the included chips layout in its own binding, and only then runs the private
 * constructor. getRoot returns the top LinearLayout, which the caller places into its fragment or
 * activity.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.textfield.TextInputEditText;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import ru.torronor.torronor.megafon.R;

/**
 * Instances keep nothing beyond the references captured in bind and add no behaviour to the views,
 * so the widgets are read and written through the fields directly.
 */
public final class FragmentTransferByPhoneNumberBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; bind casts the supplied root to LinearLayout, so a
   * layout whose top element is another class fails there with ClassCastException.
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
  public final CardView cardVendor;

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
  public final TextView monthlyPayment;

  @NonNull
  public final TextInputEditText paymentAmount;

  @NonNull
  public final RelativeLayout paymentAmountContainer;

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
  public final TextView textVendorName;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView totalAmountCredit;

  @NonNull
  public final ImageView vendorIcon;

  @NonNull
  public final WormDotsIndicator wormDotsIndicator;

  /**
   * Unlike the other fields, this holds a nested binding built from the view found under
   * R.id.chips, not a View itself.
   */
  @NonNull
  public final LayoutPaymentWayChipsBinding chips;

  /**
   * Private, so bind is the only way to build an instance and each argument comes from a lookup
   * that was checked for null; every value is stored unchanged in the field of the same name.
   */
  private FragmentTransferByPhoneNumberBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout amountClearBtn, @NonNull FrameLayout amountReceiverBtn,
      @NonNull ImageButton backButton, @NonNull Button button,
      @NonNull Button buttonPaymentOrzu, @NonNull CardView cardVendor,
      @NonNull TextView commentValue, @NonNull RelativeLayout commissionContainer,
      @NonNull TextView commissionValue, @NonNull TextView commissionValueOrzu,
      @NonNull TextView dateRedemption, @NonNull TextView errorTextAmount,
      @NonNull TextView errorTextReceiver, @NonNull ImageView imageContact,
      @NonNull LinearLayout infoContainer, @NonNull TextView infoText,
      @NonNull TextView lengthTextComment, @NonNull LinearLayout linearComment,
      @NonNull LinearLayout linearDateRedemption, @NonNull LinearLayout linearMonthlyPayment,
      @NonNull LinearLayout linearOrzu, @NonNull TextView monthlyPayment,
      @NonNull TextInputEditText paymentAmount, @NonNull RelativeLayout paymentAmountContainer,
      @NonNull ViewPager2 paymentWayViewPager, @NonNull ProgressBar preCheckProgressBar,
      @NonNull ProgressBar progressBar, @NonNull TextInputEditText receiverNumber,
      @NonNull RelativeLayout receiverNumberContainer, @NonNull RecyclerView rvLoanCondition,
      @NonNull RecyclerView rvSummaryAmount, @NonNull RecyclerView rvSummaryReceiver,
      @NonNull EditText textComment, @NonNull TextView textVendorName, @NonNull TextView title,
      @NonNull Toolbar toolbar, @NonNull TextView totalAmountCredit, @NonNull ImageView vendorIcon,
      @NonNull WormDotsIndicator wormDotsIndicator, @NonNull LayoutPaymentWayChipsBinding chips) {
    this.rootView = rootView;
    this.amountClearBtn = amountClearBtn;
    this.amountReceiverBtn = amountReceiverBtn;
    this.backButton = backButton;
    this.button = button;
    this.buttonPaymentOrzu = buttonPaymentOrzu;
    this.cardVendor = cardVendor;
    this.commentValue = commentValue;
    this.commissionContainer = commissionContainer;
    this.commissionValue = commissionValue;
    this.commissionValueOrzu = commissionValueOrzu;
    this.dateRedemption = dateRedemption;
    this.errorTextAmount = errorTextAmount;
    this.errorTextReceiver = errorTextReceiver;
    this.imageContact = imageContact;
    this.infoContainer = infoContainer;
    this.infoText = infoText;
    this.lengthTextComment = lengthTextComment;
    this.linearComment = linearComment;
    this.linearDateRedemption = linearDateRedemption;
    this.linearMonthlyPayment = linearMonthlyPayment;
    this.linearOrzu = linearOrzu;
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
    this.textVendorName = textVendorName;
    this.title = title;
    this.toolbar = toolbar;
    this.totalAmountCredit = totalAmountCredit;
    this.vendorIcon = vendorIcon;
    this.wormDotsIndicator = wormDotsIndicator;
    this.chips = chips;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use layout-specific
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the inflated root is left detached and gets no layout params from a
   * parent, so the caller adds it somewhere itself.
   */
  @NonNull
  public static FragmentTransferByPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransferByPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than parent, which
    // is what bind needs; a non-null parent still supplies the layout params for that root.
    View root = inflater.inflate(R.layout.fragment_transfer_by_phone_number, parent, false);
    // Attaching by hand gives the same tree as inflating straight into parent while keeping the
    // new root in hand, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind gets the inflated root whether or not it was attached, so the binding always covers the
    // new subtree and never the other children of parent.
    return bind(root);
  }

  /**
   * On success every field is non-null; on failure only the first absent view in the order below
   * is reported, even when several are missing, and a NullPointerException is thrown instead of
   * returning.
   */
  @NonNull
  public static FragmentTransferByPhoneNumberBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the error.
    int id;
    // Leaving this block by break is the only way to reach the throw below, because the success
    // path always leaves by return, so id there always holds the id that failed.
    missingId: {
      // id is reassigned before each lookup so that, at any break, it holds exactly the view just
      // found missing.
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

      // Example: if back_button and toolbar are both absent, the search stops here with id equal
      // to R.id.back_button, the toolbar lookup never runs, and the message names only
      // back_button.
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

      id = R.id.card_vendor;
      CardView cardVendor = ViewBindings.findChildViewById(rootView, id);
      if (cardVendor == null) {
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
      EditText textComment = ViewBindings.findChildViewById(rootView, id);
      if (textComment == null) {
        break missingId;
      }

      id = R.id.text_vendor_name;
      TextView textVendorName = ViewBindings.findChildViewById(rootView, id);
      if (textVendorName == null) {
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

      id = R.id.vendor_icon;
      ImageView vendorIcon = ViewBindings.findChildViewById(rootView, id);
      if (vendorIcon == null) {
        break missingId;
      }

      id = R.id.worm_dots_indicator;
      WormDotsIndicator wormDotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (wormDotsIndicator == null) {
        break missingId;
      }

      // Fetched as a plain View because it is the root of an included layout; it is checked for
      // presence like the others before being handed to the nested binding.
      id = R.id.chips;
      View chips = ViewBindings.findChildViewById(rootView, id);
      if (chips == null) {
        break missingId;
      }
      // The nested bind runs before the outer object exists, and any exception it throws
      // propagates unchanged, bypassing the missing-id message built below.
      LayoutPaymentWayChipsBinding binding_chips = LayoutPaymentWayChipsBinding.bind(chips);

      // The cast runs only after all lookups have succeeded; a layout root of any type other than
      // LinearLayout throws ClassCastException here.
      return new FragmentTransferByPhoneNumberBinding((LinearLayout) rootView, amountClearBtn,
          amountReceiverBtn, backButton, button, buttonPaymentOrzu, cardVendor, commentValue,
          commissionContainer, commissionValue, commissionValueOrzu, dateRedemption,
          errorTextAmount, errorTextReceiver, imageContact, infoContainer, infoText,
          lengthTextComment, linearComment, linearDateRedemption, linearMonthlyPayment,
          linearOrzu, monthlyPayment, paymentAmount, paymentAmountContainer, paymentWayViewPager,
          preCheckProgressBar, progressBar, receiverNumber, receiverNumberContainer,
          rvLoanCondition, rvSummaryAmount, rvSummaryReceiver, textComment, textVendorName, title,
          toolbar, totalAmountCredit, vendorIcon, wormDotsIndicator, binding_chips);
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form, so the
    // message ends with, for example, id/back_button rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever receives a binding with an unset
    // field; the label and this local can both be named missingId because Java keeps labels and
    // variables in separate namespaces.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
