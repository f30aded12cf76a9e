/*
 * Holds typed references to every view of the fragment_ngn_payment layout that the code looks up
 * by id, so callers reach them as fields instead of repeated lookups. Every path ends in bind. The
 * two inflate methods first build the view tree from R.layout.fragment_ngn_payment. bind then
 * finds each of 39 required views under the root in a fixed order and passes them, with the root
 * cast to LinearLayout, to the private constructor. If any lookup comes back null, no instance is
 * made and bind throws a NullPointerException naming that view's resource. Once built, the object
 * only hands out the stored views and shares no other state.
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
 * Instances come only from bind, which calls the private constructor after every lookup has
 * succeeded. So no field of a built object is null, and all of them belong to one view tree.
 */
public final class FragmentNgnPaymentBinding implements ViewBinding {
  /**
   * Private and typed LinearLayout because bind casts the root view to that class; callers reach
   * it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public view field here, final and set once. Callers may use it without a null
   * check, because bind throws before construction if its view is absent.
   */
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

  /**
   * Typed TextInputEditText, like receiverNumber, while textComment is a plain EditText. If the
   * layout changes a widget's class, the field type here and the variable in bind must change with
   * it, or bind fails with ClassCastException.
   */
  @NonNull
  public final TextInputEditText paymentAmount;

  @NonNull
  public final RelativeLayout paymentAmountContainer;

  @NonNull
  public final ViewPager2 paymentWayViewPager;

  /**
   * A separate ProgressBar from progressBar below. Each has its own id, and both must be present
   * for bind to succeed.
   */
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

  /**
   * This is the AndroidX AppCompat Toolbar, not the platform android.widget.Toolbar, so the layout
   * must use the AppCompat class for bind's assignment to succeed.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView totalAmountCredit;

  @NonNull
  public final ImageView vendorImage;

  /**
   * Only stored here; nothing in this class links the indicator to paymentWayViewPager.
   */
  @NonNull
  public final WormDotsIndicator wormDotsIndicator;

  private FragmentNgnPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout amountClearBtn, @NonNull FrameLayout amountReceiverBtn,
      @NonNull ImageButton backButton, @NonNull Button button, @NonNull Button buttonPaymentOrzu,
      @NonNull TextView commentValue, @NonNull RelativeLayout commissionContainer,
      @NonNull TextView commissionValue, @NonNull TextView commissionValueOrzu,
      @NonNull TextView dateRedemption, @NonNull TextView errorTextAmount,
      @NonNull TextView errorTextReceiver, @NonNull TextView idText,
      @NonNull ImageView imageContact, @NonNull LinearLayout infoContainer,
      @NonNull TextView infoText, @NonNull TextView lengthTextComment,
      @NonNull LinearLayout linearComment, @NonNull LinearLayout linearDateRedemption,
      @NonNull LinearLayout linearMonthlyPayment, @NonNull LinearLayout linearOrzu,
      @NonNull LinearLayout linearTranches, @NonNull TextView monthlyPayment,
      @NonNull TextInputEditText paymentAmount, @NonNull RelativeLayout paymentAmountContainer,
      @NonNull ViewPager2 paymentWayViewPager, @NonNull ProgressBar preCheckProgressBar,
      @NonNull ProgressBar progressBar, @NonNull TextInputEditText receiverNumber,
      @NonNull RelativeLayout receiverNumberContainer, @NonNull RecyclerView rvLoanCondition,
      @NonNull RecyclerView rvSummaryAmount, @NonNull RecyclerView rvSummaryReceiver,
      @NonNull EditText textComment, @NonNull TextView title, @NonNull Toolbar toolbar,
      @NonNull TextView totalAmountCredit, @NonNull ImageView vendorImage,
      @NonNull WormDotsIndicator wormDotsIndicator) {
    // Arguments are stored by position, and many share a type. An argument out of order at the
    // call in bind would still compile and silently put, say, commissionValue's view into
    // commentValue.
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root that bind searched, so every stored view lies under it.
    return rootView;
  }

  @NonNull
  public static FragmentNgnPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attach; without a parent LayoutInflater cannot
    // build LayoutParams for the root from the layout's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNgnPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attach is false. LayoutInflater then uses the parent only to make
    // the root's LayoutParams and returns the inflated root itself. With true it would return the
    // parent, and bind would search from the wrong view.
    View root = inflater.inflate(R.layout.fragment_ngn_payment, parent, false);
    // A caller that passes true must also pass a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so lookup and failure behave exactly as in a direct bind
    // call.
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout. Views are checked one at a time in the
   * same order as the fields, and the first one absent stops the search.
   */
  @NonNull
  public static FragmentNgnPaymentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Java labeled block: a break jumps past the return straight to the throw below, and the block
    // can only end normally through that return.
    missingId: {
      // id is set before each lookup so it already names the view being sought when the break
      // happens. For example, if amount_clear_btn is found but amount_receiver_btn is not, id
      // still holds R.id.amount_receiver_btn at the throw.
      id = R.id.amount_clear_btn;
      // findChildViewById returns null when no view under rootView has this id. The view's class
      // is taken from the variable type, so a widget of an incompatible class fails here with
      // ClassCastException instead.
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

      // The two progress bars are looked up by separate ids, pre_check_progress_bar before
      // progress_bar, and a missing one is reported by its own name.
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

      // Last of the 39 lookups; getting past it means every required view exists and the binding
      // can be built.
      id = R.id.worm_dots_indicator;
      WormDotsIndicator wormDotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (wormDotsIndicator == null) {
        break missingId;
      }

      // The view passed to bind must itself be a LinearLayout; a root of another class fails with
      // ClassCastException here, after all lookups have succeeded.
      return new FragmentNgnPaymentBinding((LinearLayout) rootView, amountClearBtn,
          amountReceiverBtn, backButton, button, buttonPaymentOrzu, commentValue,
          commissionContainer, commissionValue, commissionValueOrzu, dateRedemption,
          errorTextAmount, errorTextReceiver, idText, imageContact, infoContainer, infoText,
          lengthTextComment, linearComment, linearDateRedemption, linearMonthlyPayment,
          linearOrzu, linearTranches, monthlyPayment, paymentAmount, paymentAmountContainer,
          paymentWayViewPager, preCheckProgressBar, progressBar, receiverNumber,
          receiverNumberContainer, rvLoanCondition, rvSummaryAmount, rvSummaryReceiver,
          textComment, title, toolbar, totalAmountCredit, vendorImage, wormDotsIndicator);
    }
    // getResourceName turns the numeric id into its full resource name in package:type/entry form,
    // so the message shows the layout's id name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is named, even when several are absent. The error is an
    // unchecked NullPointerException, so callers that do not catch it fail at inflate or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
