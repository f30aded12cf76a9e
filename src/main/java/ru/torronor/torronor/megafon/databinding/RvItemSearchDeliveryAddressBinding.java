/*
 * Binds rv_item_search_delivery_address: a RelativeLayout root with an address TextView, a divider
 * and a LinearLayout. inflate builds the tree and calls bind. bind resolves the three children in
 * order and casts the root. Any failed lookup diverts to a single throw that names the missing id,
 * so an instance is only created when all three are present.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

/**
 * A view binding for the rv_item_search_delivery_address.xml layout, containing one TextView with
 * the address, a divider and a LinearLayout.
 */
public final class RvItemSearchDeliveryAddressBinding implements ViewBinding {
  /**
   * Unlike the LinearLayout roots nearby, this root is a RelativeLayout, and getRoot returns that
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView address;

  /**
   * Declared as plain View, so the divider id may belong to any view class.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout linear;

  private RvItemSearchDeliveryAddressBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView address, @NonNull View divider, @NonNull LinearLayout linear) {
    this.rootView = rootView;
    this.address = address;
    this.divider = divider;
    this.linear = linear;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemSearchDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemSearchDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout params, but attaching is left to the branch below so that bind
    // gets the layout root.
    View root = inflater.inflate(R.layout.rv_item_search_delivery_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemSearchDeliveryAddressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first: when address and a later view are both missing, the exception names
      // address.
      TextView address = ViewBindings.findChildViewById(rootView, R.id.address);
      if (address == null) {
        id = R.id.address;
        break missingId;
      }

      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        id = R.id.divider;
        break missingId;
      }

      // The lookup result is cast to LinearLayout on assignment; a different class under the
      // linear id throws ClassCastException, not the missing-view error.
      LinearLayout linear = ViewBindings.findChildViewById(rootView, R.id.linear);
      if (linear == null) {
        id = R.id.linear;
        break missingId;
      }

      // The RelativeLayout cast comes after all lookups, so missing children are reported before a
      // wrong root type is.
      return new RvItemSearchDeliveryAddressBinding((RelativeLayout) rootView, address, divider,
          linear);
    }
    // Builds the message from the resource name of whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
