/*
 * Gives callers fixed, typed access to one inflated row layout and four of its children: an image,
 * two text views and a separator view. Inflation and lookup both funnel into bind, so an instance
 * exists only when all four children are present.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.torronor.torronor.megafon.R;

/**
 * Implements ViewBinding so that code handling bindings generically can reach the displayed view
 * through getRoot.
 */
public final class RvItemDeliveryAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView comment;

  /**
   * Typed as plain View, so the layout may use any view class for this element.
   */
  @NonNull
  public final View divider;

  private RvItemDeliveryAddressBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgCheck, @NonNull TextView address, @NonNull TextView comment, @NonNull View divider) {
    this.rootView = rootView;
    this.imgCheck = imgCheck;
    this.address = address;
    this.comment = comment;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build LayoutParams from, so the root's layout_
    // attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated row itself as the returned view; attaching, when asked for,
    // is done by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_delivery_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemDeliveryAddressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order img_check, address, comment, divider; the first null leaves the
    // block with id still set to that view's id.
    missingId: {
      id = R.id.img_check;
      ImageView imgCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck == null) {
        break missingId;
      }

      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.comment;
      TextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new RvItemDeliveryAddressBinding((LinearLayout) rootView, imgCheck, address, comment, divider);
    }
    // getResourceName turns the int id into a readable package:type/entry name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view raises an exception instead of returning null, which keeps bind's @NonNull
    // promise.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
