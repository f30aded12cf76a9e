/*
 * Holds direct references to the views of the fragment_transfer_to_card_payment layout, so callers
 * reach them as fields instead of looking them up again. Either inflate overload builds the view
 * tree from that layout and hands its root to bind. bind can also be called on a tree that is
 * already inflated. It looks up each required child by ID in a fixed order and passes all of them
 * to the private constructor. No view is optional: the first lookup that finds nothing stops
 * binding with a NullPointerException naming that ID, so no partly filled instance is ever
 * created.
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
 * A view binding that caches view references for the fragment_transfer_to_card_payment layout.
 */
public final class FragmentTransferToCardPaymentBinding implements ViewBinding {
  /**
   * Root of the bound tree, typed as ConstraintLayout because bind casts the view it is given to
   * that type; callers get it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final LinearLayout addressInfo;

  @NonNull
  public final TextView addressValue;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView balance;

  @NonNull
  public final LinearLayout balanceInfo;

  @NonNull
  public final TextView balanceValue;

  @NonNull
  public final Button button;

  @NonNull
  public final Button buttonPaymentOrzu;

  @NonNull
  public final TextView commentValue;

  @NonNull
  public final LinearLayout commissionContainer;

  @NonNull
  public final TextView commissionValue;

  @NonNull
  public final TextView commissionValueOrzu;

  @NonNull
  public final TextView dateRedemption;

  @NonNull
  public final LinearLayout infoContainer;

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
  public final TextView receiver;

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
   * Reachable only from bind, which has already null-checked every argument; the constructor just
   * stores them and checks nothing itself.
   */
  private FragmentTransferToCardPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView address, @NonNull LinearLayout addressInfo,
      @NonNull TextView addressValue, @NonNull ImageButton backButton, @NonNull TextView balance,
      @NonNull LinearLayout balanceInfo, @NonNull TextView balanceValue, @NonNull Button button,
      @NonNull Button buttonPaymentOrzu, @NonNull TextView commentValue,
      @NonNull LinearLayout commissionContainer, @NonNull TextView commissionValue,
      @NonNull TextView commissionValueOrzu, @NonNull TextView dateRedemption,
      @NonNull LinearLayout infoContainer, @NonNull LinearLayout linearDateRedemption,
      @NonNull LinearLayout linearMonthlyPayment, @NonNull LinearLayout linearOrzu,
      @NonNull TextView monthlyPayment, @NonNull EditText paymentAmount,
      @NonNull TextInputLayout paymentAmountLayout, @NonNull ViewPager2 paymentWayViewPager,
      @NonNull ProgressBar preCheckProgressBar, @NonNull ProgressBar progressBar,
      @NonNull TextView receiver, @NonNull RecyclerView rvLoanCondition, @NonNull TextView title,
      @NonNull Toolbar toolbar, @NonNull TextView totalAmountCredit,
      @NonNull ImageView vendorImage, @NonNull WormDotsIndicator wormDotsIndicator) {
    this.rootView = rootView;
    this.address = address;
    this.addressInfo = addressInfo;
    this.addressValue = addressValue;
    this.backButton = backButton;
    this.balance = balance;
    this.balanceInfo = balanceInfo;
    this.balanceValue = balanceValue;
    this.button = button;
    this.buttonPaymentOrzu = buttonPaymentOrzu;
    this.commentValue = commentValue;
    this.commissionContainer = commissionContainer;
    this.commissionValue = commissionValue;
    this.commissionValueOrzu = commissionValueOrzu;
    this.dateRedemption = dateRedemption;
    this.infoContainer = infoContainer;
    this.linearDateRedemption = linearDateRedemption;
    this.linearMonthlyPayment = linearMonthlyPayment;
    this.linearOrzu = linearOrzu;
    this.monthlyPayment = monthlyPayment;
    this.paymentAmount = paymentAmount;
    this.paymentAmountLayout = paymentAmountLayout;
    this.paymentWayViewPager = paymentWayViewPager;
    this.preCheckProgressBar = preCheckProgressBar;
    this.progressBar = progressBar;
    this.receiver = receiver;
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
    // Returns the same root on every call; the view tree is never re-created by this object.
    return rootView;
  }

  @NonNull
  public static FragmentTransferToCardPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the three-argument form with no parent and no attaching, so the returned root
    // has no parent until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransferToCardPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent fixed to false so LayoutInflater returns the layout's own root
    // rather than the parent; a non-null parent still supplies the layout parameters for that
    // root.
    View root = inflater.inflate(R.layout.fragment_transfer_to_card_payment, parent, false);
    // Attaching is done here by hand instead. With attachToParent true and a null parent,
    // parent.addView throws a NullPointerException before any binding takes place.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated root goes through the same lookups as a view handed to bind directly.
    return bind(root);
  }

  @NonNull
  public static FragmentTransferToCardPaymentBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; each step assigns it before searching, so after a
    // break it names exactly the view that was missing.
    int id;
    // Labeled block used as a single failure exit: any break skips the constructor call and falls
    // through to the exception after the block.
    missingId: {
      id = R.id.address;
      // findChildViewById searches inside rootView and returns null when no view carries the ID;
      // its generic result is cast to the declared variable type, so a view of another class under
      // this ID fails with a ClassCastException instead of reaching the null check.
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      // Lookups run in this fixed sequence; if several views are absent, only the first one in
      // this order is reported.
      id = R.id.address_info;
      LinearLayout addressInfo = ViewBindings.findChildViewById(rootView, id);
      if (addressInfo == null) {
        break missingId;
      }

      id = R.id.address_value;
      TextView addressValue = ViewBindings.findChildViewById(rootView, id);
      if (addressValue == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.balance_info;
      LinearLayout balanceInfo = ViewBindings.findChildViewById(rootView, id);
      if (balanceInfo == null) {
        break missingId;
      }

      id = R.id.balance_value;
      TextView balanceValue = ViewBindings.findChildViewById(rootView, id);
      if (balanceValue == null) {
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
      LinearLayout commissionContainer = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.info_container;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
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

      // The input field and its TextInputLayout are found separately by their own IDs, and either
      // one missing stops binding like any other view.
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

      id = R.id.receiver;
      TextView receiver = ViewBindings.findChildViewById(rootView, id);
      if (receiver == null) {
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

      // Last of the 31 child lookups; reaching the return below means every one of them found a
      // view.
      id = R.id.worm_dots_indicator;
      WormDotsIndicator wormDotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (wormDotsIndicator == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is only checked here, so a root of another type passes every
      // lookup and then throws a ClassCastException.
      return new FragmentTransferToCardPaymentBinding((ConstraintLayout) rootView, address,
          addressInfo, addressValue, backButton, balance, balanceInfo, balanceValue, button,
          buttonPaymentOrzu, commentValue, commissionContainer, commissionValue, commissionValueOrzu,
          dateRedemption, infoContainer, linearDateRedemption, linearMonthlyPayment, linearOrzu,
          monthlyPayment, paymentAmount, paymentAmountLayout, paymentWayViewPager, preCheckProgressBar,
          progressBar, receiver, rvLoanCondition, title, toolbar, totalAmountCredit, vendorImage,
          wormDotsIndicator);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // shows the layout's ID name rather than a bare int.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches the exception, so it also propagates out of both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
