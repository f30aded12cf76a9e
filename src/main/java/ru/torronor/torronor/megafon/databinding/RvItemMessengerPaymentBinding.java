/*
 * Gives typed references to the six children of the payment list-item layout, whose root is a
 * LinearLayout. Callers either inflate the layout through one of the two inflate methods, which
 * both hand the new view to bind, or pass an already inflated view straight to bind. bind looks up
 * each child by id in a fixed order and builds the binding only when all six are found; otherwise
 * it throws, naming the first id it could not find.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class RvItemMessengerPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateForPayment;

  @NonNull
  public final LinearLayout linearTransfer;

  @NonNull
  public final LinearLayout linearTransferPayment;

  @NonNull
  public final TextView paymentAmount;

  @NonNull
  public final TextView paymentProcess;

  @NonNull
  public final TextView paymentTjsIcon;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private RvItemMessengerPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dateForPayment, @NonNull LinearLayout linearTransfer,
      @NonNull LinearLayout linearTransferPayment, @NonNull TextView paymentAmount,
      @NonNull TextView paymentProcess, @NonNull TextView paymentTjsIcon) {
    this.rootView = rootView;
    this.dateForPayment = dateForPayment;
    this.linearTransfer = linearTransfer;
    this.linearTransferPayment = linearTransferPayment;
    this.paymentAmount = paymentAmount;
    this.paymentProcess = paymentProcess;
    this.paymentTjsIcon = paymentTjsIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemMessengerPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemMessengerPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params generated by that parent, but the
    // inflater is always told not to attach; attaching happens separately below.
    View root = inflater.inflate(R.layout.rv_item_messenger_payment, parent, false);
    if (attachToParent) {
      // Reached only when the flag is true, and then a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemMessengerPaymentBinding bind(@NonNull View rootView) {
    // The first missing child breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.date_for_payment;
      // findChildViewById searches the root's descendants and returns null instead of throwing
      // when the id is absent.
      TextView dateForPayment = ViewBindings.findChildViewById(rootView, id);
      if (dateForPayment == null) {
        break missingId;
      }

      id = R.id.linear_transfer;
      LinearLayout linearTransfer = ViewBindings.findChildViewById(rootView, id);
      if (linearTransfer == null) {
        break missingId;
      }

      id = R.id.linear_transfer_payment;
      LinearLayout linearTransferPayment = ViewBindings.findChildViewById(rootView, id);
      if (linearTransferPayment == null) {
        break missingId;
      }

      id = R.id.payment_amount;
      TextView paymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (paymentAmount == null) {
        break missingId;
      }

      id = R.id.payment_process;
      TextView paymentProcess = ViewBindings.findChildViewById(rootView, id);
      if (paymentProcess == null) {
        break missingId;
      }

      id = R.id.payment_tjs_icon;
      TextView paymentTjsIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentTjsIcon == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; another root class throws
      // ClassCastException even though every child was found.
      return new RvItemMessengerPaymentBinding((LinearLayout) rootView, dateForPayment,
          linearTransfer, linearTransferPayment, paymentAmount, paymentProcess, paymentTjsIcon);
    }
    // Reached only through a break, so id still holds the id whose lookup failed; if
    // payment_amount and payment_tjs_icon are both absent, the message names payment_amount
    // because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
