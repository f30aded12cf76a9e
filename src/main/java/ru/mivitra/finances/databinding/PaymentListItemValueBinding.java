/*
 * Binds the payment_list_item_value layout, a ConstraintLayout root with nine named children, to
 * public final fields. The children are six TextViews, an ImageView, a nested ConstraintLayout and
 * a LinearLayoutCompat. Both inflate overloads inflate the layout detached, optionally add it to a
 * parent, and pass the root to bind. bind looks the children up in a fixed order. It returns a
 * binding only when all nine are present and otherwise throws a NullPointerException naming the
 * first missing field.
 */
package ru.mivitra.finances.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.finances.R;

public final class PaymentListItemValueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final ImageView image;

  /**
   * Typed ConstraintLayout and found under R.id.linearLayout; the lookup result is cast to the
   * declared type, so that element must be a ConstraintLayout or subclass, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final TextView paymentState;

  @NonNull
  public final TextView paymentType;

  @NonNull
  public final TextView shopTitle;

  @NonNull
  public final LinearLayoutCompat space;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView transactionId;

  private PaymentListItemValueBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amount, @NonNull ImageView image,
      @NonNull ConstraintLayout linearLayout, @NonNull TextView paymentState,
      @NonNull TextView paymentType, @NonNull TextView shopTitle,
      @NonNull LinearLayoutCompat space, @NonNull TextView time, @NonNull TextView transactionId) {
    this.rootView = rootView;
    this.amount = amount;
    this.image = image;
    this.linearLayout = linearLayout;
    this.paymentState = paymentState;
    this.paymentType = paymentType;
    this.shopTitle = shopTitle;
    this.space = space;
    this.time = time;
    this.transactionId = transactionId;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentListItemValueBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment, so the root carries no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentListItemValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that inflate returns the item root rather than the parent, with the
    // parent only shaping layout params.
    View root = inflater.inflate(R.layout.payment_list_item_value, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentListItemValueBinding bind(@NonNull View rootView) {
    // A missing view is reported by its field name.
    String missingId;
    missingId: {
      // Each lookup overwrites missingId before searching, so a break leaves the name of the view
      // just missed. With amount present and image absent, the message ends in image and the
      // remaining seven lookups never run.
      missingId = "amount";
      TextView amount = rootView.findViewById(R.id.amount);
      if (amount == null) {
        break missingId;
      }

      missingId = "image";
      ImageView image = rootView.findViewById(R.id.image);
      if (image == null) {
        break missingId;
      }

      missingId = "linearLayout";
      ConstraintLayout linearLayout = rootView.findViewById(R.id.linearLayout);
      if (linearLayout == null) {
        break missingId;
      }

      missingId = "paymentState";
      TextView paymentState = rootView.findViewById(R.id.paymentState);
      if (paymentState == null) {
        break missingId;
      }

      missingId = "paymentType";
      TextView paymentType = rootView.findViewById(R.id.paymentType);
      if (paymentType == null) {
        break missingId;
      }

      missingId = "shopTitle";
      TextView shopTitle = rootView.findViewById(R.id.shopTitle);
      if (shopTitle == null) {
        break missingId;
      }

      missingId = "space";
      LinearLayoutCompat space = rootView.findViewById(R.id.space);
      if (space == null) {
        break missingId;
      }

      missingId = "time";
      TextView time = rootView.findViewById(R.id.time);
      if (time == null) {
        break missingId;
      }

      missingId = "transactionId";
      TextView transactionId = rootView.findViewById(R.id.transactionId);
      if (transactionId == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the root cast throws ClassCastException for a
      // root that is not a ConstraintLayout.
      return new PaymentListItemValueBinding((ConstraintLayout) rootView, amount, image,
          linearLayout, paymentState, paymentType, shopTitle, space, time, transactionId);
    }
    // Only reachable through a break, so missingId is always assigned here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
