/*
 * Binds the rv_item_echipta_seats_type layout, a LinearLayout root holding a price TextView and an
 * ImageView. bind checks those two ids in turn and throws a NullPointerException naming the first
 * absent one. inflate always goes through bind, and the root is exposed twice, through getRoot and
 * through linearItem.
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

public final class RvItemEchiptaSeatsTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView; both refer to the layout root.
   */
  @NonNull
  public final LinearLayout linearItem;

  @NonNull
  public final TextView price;

  @NonNull
  public final ImageView seatTypeImage;

  private RvItemEchiptaSeatsTypeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearItem, @NonNull TextView price,
      @NonNull ImageView seatTypeImage) {
    this.rootView = rootView;
    this.linearItem = linearItem;
    this.price = price;
    this.seatTypeImage = seatTypeImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemEchiptaSeatsTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemEchiptaSeatsTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_echipta_seats_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemEchiptaSeatsTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // linearItem is the root itself, so it is cast instead of searched for, because the lookups
      // below do not test the root's own id. This cast runs first, so a root that is not a
      // LinearLayout throws ClassCastException before any id is checked.
      LinearLayout linearItem = (LinearLayout) rootView;

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.seat_type_image;
      ImageView seatTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (seatTypeImage == null) {
        break missingId;
      }

      return new RvItemEchiptaSeatsTypeBinding((LinearLayout) rootView, linearItem, price,
          seatTypeImage);
    }
    // If neither price nor seat_type_image exists, id still holds price, the first one checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
