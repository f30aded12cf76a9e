/*
 * Gives typed access to the twenty-seven views of the fragment_payment_air_ticket layout and to
 * its ConstraintLayout root. inflate creates the tree and passes it to bind. bind looks each id up
 * in a fixed order, stops at the first one absent and throws a NullPointerException carrying its
 * resource name, and otherwise passes every view to the private constructor. Fields are final and
 * set once, so a binding reflects only the tree it was built from. Inflating again yields a new
 * tree and a new binding rather than updating this one.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.textfield.TextInputEditText;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import ru.torronor.torronor.megafon.R;

public final class FragmentPaymentAirTicketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final Button button;

  @NonNull
  public final Button buttonPaymentOrzu;

  @NonNull
  public final CardView cardInfo;

  /**
   * Typed as FrameLayout, not a button, because bind assigns the view under clean_btn to that
   * type. A different element class in the layout would throw ClassCastException at that
   * assignment, so the layout, this field and bind must change together.
   */
  @NonNull
  public final FrameLayout cleanBtn;

  @NonNull
  public final TextView commissionValue;

  @NonNull
  public final TextView commissionValueOrzu;

  @NonNull
  public final TextView dateRedemption;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView errorTextAmount;

  @NonNull
  public final LinearLayout linearDateRedemption;

  @NonNull
  public final LinearLayout linearMonthlyPayment;

  @NonNull
  public final LinearLayout linearOrzu;

  @NonNull
  public final TextView monthlyPayment;

  @NonNull
  public final ViewPager2 paymentWayViewPager;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBarPay;

  @NonNull
  public final RecyclerView rvLoanCondition;

  @NonNull
  public final TextView textInfo;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView totalAmountCredit;

  /**
   * A Material TextInputEditText; the assignment in bind requires the layout element to be that
   * class or a subclass.
   */
  @NonNull
  public final TextInputEditText valueEditText;

  @NonNull
  public final TextView valueHintText;

  @NonNull
  public final CardView valueLinearResult;

  @NonNull
  public final TextView valueMaskText;

  /**
   * A view from the dots indicator library; bind only finds it and does not connect it to
   * paymentWayViewPager.
   */
  @NonNull
  public final WormDotsIndicator wormDotsIndicator;

  /**
   * Private and reached only from bind, so each parameter has passed a null check. Many parameters
   * share a type, so their order must match the call in bind exactly. Swapping two TextView
   * arguments would still compile but would wire fields to the wrong views.
   */
  private FragmentPaymentAirTicketBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull Button button, @NonNull Button buttonPaymentOrzu,
      @NonNull CardView cardInfo, @NonNull FrameLayout cleanBtn,
      @NonNull TextView commissionValue, @NonNull TextView commissionValueOrzu,
      @NonNull TextView dateRedemption, @NonNull TextView description,
      @NonNull TextView errorTextAmount, @NonNull LinearLayout linearDateRedemption,
      @NonNull LinearLayout linearMonthlyPayment, @NonNull LinearLayout linearOrzu,
      @NonNull TextView monthlyPayment, @NonNull ViewPager2 paymentWayViewPager,
      @NonNull ProgressBar progressBar, @NonNull ProgressBar progressBarPay,
      @NonNull RecyclerView rvLoanCondition, @NonNull TextView textInfo,
      @NonNull TextView title, @NonNull Toolbar toolbar, @NonNull TextView totalAmountCredit,
      @NonNull TextInputEditText valueEditText, @NonNull TextView valueHintText,
      @NonNull CardView valueLinearResult, @NonNull TextView valueMaskText,
      @NonNull WormDotsIndicator wormDotsIndicator) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.button = button;
    this.buttonPaymentOrzu = buttonPaymentOrzu;
    this.cardInfo = cardInfo;
    this.cleanBtn = cleanBtn;
    this.commissionValue = commissionValue;
    this.commissionValueOrzu = commissionValueOrzu;
    this.dateRedemption = dateRedemption;
    this.description = description;
    this.errorTextAmount = errorTextAmount;
    this.linearDateRedemption = linearDateRedemption;
    this.linearMonthlyPayment = linearMonthlyPayment;
    this.linearOrzu = linearOrzu;
    this.monthlyPayment = monthlyPayment;
    this.paymentWayViewPager = paymentWayViewPager;
    this.progressBar = progressBar;
    this.progressBarPay = progressBarPay;
    this.rvLoanCondition = rvLoanCondition;
    this.textInfo = textInfo;
    this.title = title;
    this.toolbar = toolbar;
    this.totalAmountCredit = totalAmountCredit;
    this.valueEditText = valueEditText;
    this.valueHintText = valueHintText;
    this.valueLinearResult = valueLinearResult;
    this.valueMaskText = valueMaskText;
    this.wormDotsIndicator = wormDotsIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentAirTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent; the root's layout attributes from the XML are then not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentAirTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded here, and inflation uses parent only to build layout
    // params. The root is attached by addView below, and a null parent with attachToParent true
    // throws there.
    View root = inflater.inflate(R.layout.fragment_payment_air_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a failed lookup throws with the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentAirTicketBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      // Lookups run in the order below, so a missing back_button is reported ahead of any later id
      // even when several are absent.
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

      id = R.id.card_info;
      CardView cardInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardInfo == null) {
        break missingId;
      }

      id = R.id.clean_btn;
      FrameLayout cleanBtn = ViewBindings.findChildViewById(rootView, id);
      if (cleanBtn == null) {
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

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.error_text_amount;
      TextView errorTextAmount = ViewBindings.findChildViewById(rootView, id);
      if (errorTextAmount == null) {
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

      id = R.id.payment_way_view_pager;
      // Found like any other view; no adapter is set here, so the pager shows nothing until a
      // caller supplies one.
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

      id = R.id.text_info;
      TextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The AppCompat Toolbar class; a platform android.widget.Toolbar in the layout would fail
      // this assignment with ClassCastException.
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

      id = R.id.value_edit_text;
      TextInputEditText valueEditText = ViewBindings.findChildViewById(rootView, id);
      if (valueEditText == null) {
        break missingId;
      }

      id = R.id.value_hint_text;
      TextView valueHintText = ViewBindings.findChildViewById(rootView, id);
      if (valueHintText == null) {
        break missingId;
      }

      id = R.id.value_linear_result;
      CardView valueLinearResult = ViewBindings.findChildViewById(rootView, id);
      if (valueLinearResult == null) {
        break missingId;
      }

      id = R.id.value_mask_text;
      TextView valueMaskText = ViewBindings.findChildViewById(rootView, id);
      if (valueMaskText == null) {
        break missingId;
      }

      id = R.id.worm_dots_indicator;
      WormDotsIndicator wormDotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (wormDotsIndicator == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout, and the arguments
      // follow the constructor's parameter order exactly.
      return new FragmentPaymentAirTicketBinding((ConstraintLayout) rootView, backButton, button,
          buttonPaymentOrzu, cardInfo, cleanBtn, commissionValue, commissionValueOrzu,
          dateRedemption, description, errorTextAmount, linearDateRedemption, linearMonthlyPayment,
          linearOrzu, monthlyPayment, paymentWayViewPager, progressBar, progressBarPay,
          rvLoanCondition, textInfo, title, toolbar, totalAmountCredit, valueEditText, valueHintText,
          valueLinearResult, valueMaskText, wormDotsIndicator);
    }
    // id still holds the last id assigned, which is the one whose lookup returned null.
    // getResourceName turns it into a name such as package:id/title for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
