/*
 * Holds the single icon ImageView of R.layout.rv_item_air_ticket_icon_supplier, whose root is a
 * FrameLayout. inflate creates the layout, and bind checks for R.id.icon under the root before
 * building the binding, so every returned instance has a non-null icon.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.torronor.torronor.megafon.R;

/** Holds typed references to the views of R.layout.rv_item_air_ticket_icon_supplier. */
public final class RvItemAirTicketIconSupplierBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView icon;

  private RvItemAirTicketIconSupplierBinding(@NonNull FrameLayout rootView, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.icon = icon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemAirTicketIconSupplierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemAirTicketIconSupplierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the FrameLayout itself for bind; attaching, when
    // wanted, is done by addView.
    View root = inflater.inflate(R.layout.rv_item_air_ticket_icon_supplier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemAirTicketIconSupplierBinding bind(@NonNull View rootView) {
    int id;
    // A labelled block even with one lookup; the break carries id to the throw below.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // A ClassCastException results if the root passed to bind is not a FrameLayout.
      return new RvItemAirTicketIconSupplierBinding((FrameLayout) rootView, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
