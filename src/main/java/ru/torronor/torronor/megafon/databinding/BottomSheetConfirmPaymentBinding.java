/*
 * Gives typed access to fifteen child views of the bottom_sheet_confirm_payment layout under a
 * LinearLayout root. Four TextViews each have a LinearLayout whose ID adds _container to theirs,
 * and each view of a pair is bound as its own required view. The inflate methods build the tree
 * and pass its root to bind, which checks all fifteen children in field order before calling the
 * private constructor. An instance never holds a null view, and a layout lacking any one child
 * cannot be bound at all.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class BottomSheetConfirmPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final TextView cardNumber;

  @NonNull
  public final LinearLayout cardNumberContainer;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView commission;

  @NonNull
  public final LinearLayout commissionContainer;

  @NonNull
  public final TextView paymentWay;

  @NonNull
  public final LinearLayout paymentWayContainer;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final LinearLayout phoneNumberContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout sumContainer;

  @NonNull
  public final TextView summ;

  @NonNull
  public final TextView summCurrency;

  @NonNull
  public final TextView totalAmount;

  /**
   * Parameter order must match the call in bind. Many parameters share the TextView or
   * LinearLayout type, so swapping two would still compile but bind the wrong views.
   */
  private BottomSheetConfirmPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton button, @NonNull TextView cardNumber,
      @NonNull LinearLayout cardNumberContainer, @NonNull ImageView closeBtn,
      @NonNull TextView commission, @NonNull LinearLayout commissionContainer,
      @NonNull TextView paymentWay, @NonNull LinearLayout paymentWayContainer,
      @NonNull TextView phoneNumber, @NonNull LinearLayout phoneNumberContainer,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout sumContainer, @NonNull TextView summ,
      @NonNull TextView summCurrency, @NonNull TextView totalAmount) {
    this.rootView = rootView;
    this.button = button;
    this.cardNumber = cardNumber;
    this.cardNumberContainer = cardNumberContainer;
    this.closeBtn = closeBtn;
    this.commission = commission;
    this.commissionContainer = commissionContainer;
    this.paymentWay = paymentWay;
    this.paymentWayContainer = paymentWayContainer;
    this.phoneNumber = phoneNumber;
    this.phoneNumberContainer = phoneNumberContainer;
    this.progressBar = progressBar;
    this.sumContainer = sumContainer;
    this.summ = summ;
    this.summCurrency = summCurrency;
    this.totalAmount = totalAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetConfirmPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetConfirmPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView below so that bind receives the inflated root rather than
    // the parent. An attachToParent of true requires a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_confirm_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetConfirmPaymentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups follow field order starting with button, so when several children are absent only
      // the earliest in this sequence is reported.
      id = R.id.button;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.card_number;
      TextView cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.card_number_container;
      // Each container is a separate required lookup; finding card_number does not mean
      // card_number_container is present.
      LinearLayout cardNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberContainer == null) {
        break missingId;
      }

      id = R.id.close_btn;
      // findChildViewById is generic, so the result is cast on assignment. If close_btn exists but
      // is not an ImageView, this line throws ClassCastException instead of the missing-view
      // error.
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.commission;
      TextView commission = ViewBindings.findChildViewById(rootView, id);
      if (commission == null) {
        break missingId;
      }

      id = R.id.commission_container;
      LinearLayout commissionContainer = ViewBindings.findChildViewById(rootView, id);
      if (commissionContainer == null) {
        break missingId;
      }

      id = R.id.payment_way;
      TextView paymentWay = ViewBindings.findChildViewById(rootView, id);
      if (paymentWay == null) {
        break missingId;
      }

      id = R.id.payment_way_container;
      LinearLayout paymentWayContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentWayContainer == null) {
        break missingId;
      }

      id = R.id.phone_number;
      TextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.phone_number_container;
      LinearLayout phoneNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // sum_container does not share a prefix with summ, so it is not one of the four _container
      // pairs, but it is still required.
      id = R.id.sum_container;
      LinearLayout sumContainer = ViewBindings.findChildViewById(rootView, id);
      if (sumContainer == null) {
        break missingId;
      }

      id = R.id.summ;
      TextView summ = ViewBindings.findChildViewById(rootView, id);
      if (summ == null) {
        break missingId;
      }

      id = R.id.summ_currency;
      TextView summCurrency = ViewBindings.findChildViewById(rootView, id);
      if (summCurrency == null) {
        break missingId;
      }

      // total_amount is the fifteenth and last check; reaching the return means every lookup
      // succeeded.
      id = R.id.total_amount;
      TextView totalAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalAmount == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout for this cast to succeed. The arguments follow the
      // constructor's parameter order exactly.
      return new BottomSheetConfirmPaymentBinding((LinearLayout) rootView, button, cardNumber,
          cardNumberContainer, closeBtn, commission, commissionContainer, paymentWay,
          paymentWayContainer, phoneNumber, phoneNumberContainer, progressBar, sumContainer, summ,
          summCurrency, totalAmount);
    }
    // Example: if every check through phone_number_container passes and progress_bar is absent, id
    // is R.id.progress_bar and the message ends with its package:id/progress_bar name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
