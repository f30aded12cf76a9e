/*
 * Wraps one inflated layout and exposes its logo image and its name and address text views as
 * typed final fields. The inflate overloads build the view tree from the layout resource and pass
 * its root to bind. bind looks each child up by id and either returns a binding or throws naming
 * the first id it could not find.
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

/** Holds typed references to the views of R.layout.rv_item_echipta_type_location. */
public final class RvItemEchiptaTypeLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView logoLocation;

  @NonNull
  public final TextView locationName;

  @NonNull
  public final TextView locationAddress;

  private RvItemEchiptaTypeLocationBinding(@NonNull LinearLayout rootView, @NonNull ImageView logoLocation, @NonNull TextView locationName, @NonNull TextView locationAddress) {
    this.rootView = rootView;
    this.logoLocation = logoLocation;
    this.locationName = locationName;
    this.locationAddress = locationAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemEchiptaTypeLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemEchiptaTypeLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here and attaches by hand on the next lines. With a parent, the inflater still
    // takes layout params from it but returns the item root, which is the view bind must search.
    // When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.rv_item_echipta_type_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemEchiptaTypeLocationBinding bind(@NonNull View rootView) {
    // Tracks the id being searched. For example, if logo_location is found but location_name is
    // not, the exception names location_name and location_address is never looked up.
    int id;
    missingId: {
      id = R.id.logo_location;
      ImageView logoLocation = ViewBindings.findChildViewById(rootView, id);
      if (logoLocation == null) {
        break missingId;
      }

      id = R.id.location_name;
      TextView locationName = ViewBindings.findChildViewById(rootView, id);
      if (locationName == null) {
        break missingId;
      }

      id = R.id.location_address;
      TextView locationAddress = ViewBindings.findChildViewById(rootView, id);
      if (locationAddress == null) {
        break missingId;
      }

      return new RvItemEchiptaTypeLocationBinding((LinearLayout) rootView, logoLocation, locationName, locationAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
