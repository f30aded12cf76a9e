/*
 * Binds the rv_item_echipta_location layout, whose root is a RelativeLayout, to four typed fields:
 * a RecyclerView, two TextViews and an ImageView. Callers either inflate a fresh tree or pass an
 * existing one to bind. Both paths run the same checks in the order list_session,
 * location_address, location_name, logo_location, and the holder then keeps the views for reuse
 * without further lookups.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class RvItemEchiptaLocationBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is typed as RelativeLayout, so the layout root must be one or bind's
   * cast fails.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView listSession;

  @NonNull
  public final TextView locationAddress;

  @NonNull
  public final TextView locationName;

  @NonNull
  public final ImageView logoLocation;

  private RvItemEchiptaLocationBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView listSession, @NonNull TextView locationAddress,
      @NonNull TextView locationName, @NonNull ImageView logoLocation) {
    this.rootView = rootView;
    this.listSession = listSession;
    this.locationAddress = locationAddress;
    this.locationName = locationName;
    this.logoLocation = logoLocation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemEchiptaLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemEchiptaLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout parameters here, since attach is false; adding the
    // view happens in the branch below.
    View root = inflater.inflate(R.layout.rv_item_echipta_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemEchiptaLocationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.list_session;
      // ViewBindings searches the descendants of rootView, not rootView itself, so an id set on
      // the root would not be found by these lookups.
      RecyclerView listSession = ViewBindings.findChildViewById(rootView, id);
      if (listSession == null) {
        break missingId;
      }

      id = R.id.location_address;
      TextView locationAddress = ViewBindings.findChildViewById(rootView, id);
      if (locationAddress == null) {
        break missingId;
      }

      id = R.id.location_name;
      TextView locationName = ViewBindings.findChildViewById(rootView, id);
      if (locationName == null) {
        break missingId;
      }

      id = R.id.logo_location;
      ImageView logoLocation = ViewBindings.findChildViewById(rootView, id);
      if (logoLocation == null) {
        break missingId;
      }

      return new RvItemEchiptaLocationBinding((RelativeLayout) rootView, listSession,
          locationAddress, locationName, logoLocation);
    }
    // When several ids are missing, the message names only the earliest in the order above; for
    // example, lacking location_name and logo_location reports location_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
