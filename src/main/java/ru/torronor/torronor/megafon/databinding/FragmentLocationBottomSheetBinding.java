/*
 * Holds the four required child views of the fragment_location_bottom_sheet layout, rooted in a
 * LinearLayout. The inflate methods inflate that layout and pass its root to bind. bind looks up
 * address_text, icon_hide, my_location and send_geo_location in that order and throws with the
 * name of the first one missing.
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

public final class FragmentLocationBottomSheetBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; it is the same view given to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final ImageView iconHide;

  @NonNull
  public final ImageView myLocation;

  @NonNull
  public final ImageView sendGeoLocation;

  /**
   * Private, so bind is the only source of instances, and it calls this only after every view
   * lookup succeeded.
   */
  private FragmentLocationBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addressText, @NonNull ImageView iconHide, @NonNull ImageView myLocation,
      @NonNull ImageView sendGeoLocation) {
    this.rootView = rootView;
    this.addressText = addressText;
    this.iconHide = iconHide;
    this.myLocation = myLocation;
    this.sendGeoLocation = sendGeoLocation;
  }

  /**
   * Returns the root as a LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns this layout's root, not parent, so bind searches the right tree;
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_location_bottom_sheet, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block past the return, and the throw below reports the ID
    // still held in id.
    missingId: {
      id = R.id.address_text;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.icon_hide;
      ImageView iconHide = ViewBindings.findChildViewById(rootView, id);
      if (iconHide == null) {
        break missingId;
      }

      id = R.id.my_location;
      ImageView myLocation = ViewBindings.findChildViewById(rootView, id);
      if (myLocation == null) {
        break missingId;
      }

      id = R.id.send_geo_location;
      ImageView sendGeoLocation = ViewBindings.findChildViewById(rootView, id);
      if (sendGeoLocation == null) {
        break missingId;
      }

      // All four views were found; the root must be a LinearLayout or this cast throws
      // ClassCastException.
      return new FragmentLocationBottomSheetBinding((LinearLayout) rootView, addressText, iconHide,
          myLocation, sendGeoLocation);
    }
    // getResourceName yields a name like package:id/my_location, so the message identifies the
    // absent view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
