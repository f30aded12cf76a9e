/*
 * Binds the bottom_sheet_outgoing_transfer_confirm_payment layout to sixteen typed view fields
 * under a LinearLayout root. Several values, such as card_number and commission, each have a
 * separate container view with its own id, and both the value and its container are required.
 * inflate creates the tree and calls bind, which checks the ids in a fixed order and throws a
 * NullPointerException naming the first missing one. Otherwise the private constructor stores
 * every view once in final fields, so the holder never changes after creation.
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

public final class BottomSheetOutgoingTransferConfirmPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up under R.id.button, the same id the info air hard line binding uses; each binding
   * searches only below its own root, so the two do not clash.
   */
  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final TextView cardNumber;

  /**
   * Each container is a required field in its own right, so a layout that keeps card_number but
   * drops card_number_container still fails in bind.
   */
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

  /**
   * summ and totalAmount are separate required TextViews; bind reports the first of sum_container,
   * summ and total_amount that is missing, in that order.
   */
  @NonNull
  public final TextView summ;

  @NonNull
  public final TextView totalAmount;

  @NonNull
  public final TextView vendorName;

  @NonNull
  public final LinearLayout vendorNameContainer;

  /**
   * Private and called only from bind after all sixteen lookups succeed; it does no checks of its
   * own.
   */
  private BottomSheetOutgoingTransferConfirmPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton button, @NonNull TextView cardNumber,
      @NonNull LinearLayout cardNumberContainer, @NonNull ImageView closeBtn,
      @NonNull TextView commission, @NonNull LinearLayout commissionContainer,
      @NonNull TextView paymentWay, @NonNull LinearLayout paymentWayContainer,
      @NonNull TextView phoneNumber, @NonNull LinearLayout phoneNumberContainer,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout sumContainer,
      @NonNull TextView summ, @NonNull TextView totalAmount, @NonNull TextView vendorName,
      @NonNull LinearLayout vendorNameContainer) {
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
    this.totalAmount = totalAmount;
    this.vendorName = vendorName;
    this.vendorNameContainer = vendorNameContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetOutgoingTransferConfirmPaymentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetOutgoingTransferConfirmPaymentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the parent is passed only so the root gets layout params
    // from it, and attaching is done below when asked.
    View root = inflater.inflate(R.layout.bottom_sheet_outgoing_transfer_confirm_payment, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws with the root already inside the
    // parent.
    return bind(root);
  }

  @NonNull
  public static BottomSheetOutgoingTransferConfirmPaymentBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // Lookups follow this order and stop at the first null; if button exists but card_number
      // does not, the message names card_number and nothing after it is searched.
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
      LinearLayout cardNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberContainer == null) {
        break missingId;
      }

      id = R.id.close_btn;
      // The generic lookup is cast to the declared type on assignment, so a close_btn that is not
      // an ImageView throws ClassCastException rather than the missing-view error.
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

      id = R.id.total_amount;
      TextView totalAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalAmount == null) {
        break missingId;
      }

      id = R.id.vendor_name;
      TextView vendorName = ViewBindings.findChildViewById(rootView, id);
      if (vendorName == null) {
        break missingId;
      }

      id = R.id.vendor_name_container;
      LinearLayout vendorNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (vendorNameContainer == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout's root is any other view
      // type.
      return new BottomSheetOutgoingTransferConfirmPaymentBinding((LinearLayout) rootView, button,
          cardNumber, cardNumberContainer, closeBtn, commission, commissionContainer, paymentWay,
          paymentWayContainer, phoneNumber, phoneNumberContainer, progressBar, sumContainer, summ,
          totalAmount, vendorName, vendorNameContainer);
    }
    // getResourceName turns the id kept at the break into a name ending like
    // id/vendor_name_container, which the message carries so the missing view can be found in the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
