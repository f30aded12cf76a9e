/*
 * Collects the 31 views of the sheet_payment_result layout, under a LinearLayout root, into public
 * final fields: three Buttons, thirteen TextViews, three EditTexts, two ImageViews, three
 * LinearLayouts, a ViewPager2, two ProgressBars, three RecyclerViews and one plain View. inflate
 * builds the tree and passes it to bind, which looks each id up in field order. bind returns a
 * binding only if every lookup finds a view of the declared type; otherwise it throws, naming the
 * first absent id. The binding is therefore either complete or not created, and its fields keep
 * the view instances found at that moment.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import ru.torronor.torronor.megafon.R;

/**
 * Holds the views of sheet_payment_result that its screen reads, looked up by id.
 */
public final class SheetPaymentResultBinding implements ViewBinding {
  /**
   * getRoot returns this same instance, typed as LinearLayout rather than View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button backButton;

  /**
   * Found by the id button, which sheet_result_failed also uses. The search is confined to this
   * root, so a button in another layout is not matched.
   */
  @NonNull
  public final Button button;

  @NonNull
  public final Button buttonPaymentOrzu;

  @NonNull
  public final TextView commentValue;

  /**
   * Declared as a TextView, so the element carrying commission_container must be a TextView or
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final TextView commissionContainer;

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

  /**
   * infoContainer, linearMonthlyPayment and linearOrzu are the LinearLayouts below the root.
   * Hiding one with setVisibility hides its children with it.
   */
  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final TextView linearDateRedemption;

  @NonNull
  public final LinearLayout linearMonthlyPayment;

  @NonNull
  public final LinearLayout linearOrzu;

  @NonNull
  public final TextView monthlyPayment;

  /**
   * paymentAmount, receiverNumber and totalAmountCredit are the three editable fields. getText on
   * them returns the live Editable, not a snapshot.
   */
  @NonNull
  public final EditText paymentAmount;

  @NonNull
  public final TextView paymentAmountContainer;

  /**
   * A ViewPager2 shows no pages until an adapter is set, and this binding sets none.
   */
  @NonNull
  public final ViewPager2 paymentWayViewPager;

  /**
   * preCheckProgressBar and progressBar are two distinct views with separate ids, and each must be
   * present for bind to succeed.
   */
  @NonNull
  public final ProgressBar preCheckProgressBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EditText receiverNumber;

  @NonNull
  public final TextView receiverNumberContainer;

  /**
   * None of the three RecyclerViews gets an adapter or layout manager here, and a RecyclerView
   * lays out no items until it has both.
   */
  @NonNull
  public final RecyclerView rvLoanCondition;

  @NonNull
  public final RecyclerView rvSummaryAmount;

  @NonNull
  public final RecyclerView rvSummaryReceiver;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title2;

  @NonNull
  public final EditText totalAmountCredit;

  @NonNull
  public final ImageView vendorImage;

  /**
   * Typed as plain View, so the element with id worm_dots_indicator may be any view class. Using
   * members of its real class needs a cast.
   */
  @NonNull
  public final View wormDotsIndicator;

  /**
   * Private, so instances come only from bind, and every argument has passed its null check before
   * the object exists.
   */
  private SheetPaymentResultBinding(@NonNull LinearLayout rootView, @NonNull Button backButton, @NonNull Button button, @NonNull Button buttonPaymentOrzu, @NonNull TextView commentValue, @NonNull TextView commissionContainer, @NonNull TextView commissionValue, @NonNull TextView commissionValueOrzu, @NonNull TextView dateRedemption, @NonNull TextView errorTextAmount, @NonNull TextView errorTextReceiver, @NonNull ImageView imageContact, @NonNull LinearLayout infoContainer, @NonNull TextView linearDateRedemption, @NonNull LinearLayout linearMonthlyPayment, @NonNull LinearLayout linearOrzu, @NonNull TextView monthlyPayment, @NonNull EditText paymentAmount, @NonNull TextView paymentAmountContainer, @NonNull ViewPager2 paymentWayViewPager, @NonNull ProgressBar preCheckProgressBar, @NonNull ProgressBar progressBar, @NonNull EditText receiverNumber, @NonNull TextView receiverNumberContainer, @NonNull RecyclerView rvLoanCondition, @NonNull RecyclerView rvSummaryAmount, @NonNull RecyclerView rvSummaryReceiver, @NonNull TextView title, @NonNull TextView title2, @NonNull EditText totalAmountCredit, @NonNull ImageView vendorImage, @NonNull View wormDotsIndicator) {
    this.rootView = rootView;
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
    this.imageContact = imageContact;
    this.infoContainer = infoContainer;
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
    this.title = title;
    this.title2 = title2;
    this.totalAmountCredit = totalAmountCredit;
    this.vendorImage = vendorImage;
    this.wormDotsIndicator = wormDotsIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetPaymentResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetPaymentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, and addView below does the attaching when asked. With
    // attachToParent true, the parent must be non-null.
    View root = inflater.inflate(R.layout.sheet_payment_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetPaymentResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id holds the id of the lookup in progress, and a null result leaves the block with it
    // unchanged. The message below therefore names the first absent view in field order. For
    // example, if only title2 and worm_dots_indicator are missing, only title2 is reported.
    missingId: {
      id = R.id.back_button;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.button;
      // Searched only below rootView, so the shared button id does not pick up a view from another
      // layout on screen.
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
      TextView commissionContainer = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.linear_date_redemption;
      // linear_date_redemption is read as a TextView. If the layout puts a non-TextView under that
      // id, this assignment throws ClassCastException instead of yielding null.
      TextView linearDateRedemption = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.payment_amount_container;
      TextView paymentAmountContainer = ViewBindings.findChildViewById(rootView, id);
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
      EditText receiverNumber = ViewBindings.findChildViewById(rootView, id);
      if (receiverNumber == null) {
        break missingId;
      }

      id = R.id.receiver_number_container;
      TextView receiverNumberContainer = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.total_amount_credit;
      EditText totalAmountCredit = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountCredit == null) {
        break missingId;
      }

      id = R.id.vendor_image;
      ImageView vendorImage = ViewBindings.findChildViewById(rootView, id);
      if (vendorImage == null) {
        break missingId;
      }

      id = R.id.worm_dots_indicator;
      // The target type is View, so no cast can fail here; only absence breaks out.
      View wormDotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (wormDotsIndicator == null) {
        break missingId;
      }

      // Reached only after all 31 lookups succeed. The root cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new SheetPaymentResultBinding((LinearLayout) rootView, backButton, button, buttonPaymentOrzu, commentValue, commissionContainer, commissionValue, commissionValueOrzu, dateRedemption, errorTextAmount, errorTextReceiver, imageContact, infoContainer, linearDateRedemption, linearMonthlyPayment, linearOrzu, monthlyPayment, paymentAmount, paymentAmountContainer, paymentWayViewPager, preCheckProgressBar, progressBar, receiverNumber, receiverNumberContainer, rvLoanCondition, rvSummaryAmount, rvSummaryReceiver, title, title2, totalAmountCredit, vendorImage, wormDotsIndicator);
    }
    // getResourceName gives the package:type/entry form of the failing id for the message. For
    // example, when title2 is missing, the message ends in id/title2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
