/*
 * Binds a row of R.layout.rv_item_airport with an image, three text views and a second image named
 * imgCheckTrue. inflate builds the row, and bind looks the five children up in a fixed order,
 * stopping at the first one absent. When all are found they go with the LinearLayout root into the
 * private constructor, and callers then read them through the public final fields.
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

/** Holds typed references to the views of R.layout.rv_item_airport. */
public final class RvItemAirportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView airlineImage;

  @NonNull
  public final TextView airlineName;

  @NonNull
  public final TextView code;

  @NonNull
  public final TextView airlinePrice;

  @NonNull
  public final ImageView imgCheckTrue;

  /**
   * Only called from bind, after all five lookups returned non-null views.
   */
  private RvItemAirportBinding(@NonNull LinearLayout rootView, @NonNull ImageView airlineImage, @NonNull TextView airlineName, @NonNull TextView code, @NonNull TextView airlinePrice, @NonNull ImageView imgCheckTrue) {
    this.rootView = rootView;
    this.airlineImage = airlineImage;
    this.airlineName = airlineName;
    this.code = code;
    this.airlinePrice = airlinePrice;
    this.imgCheckTrue = imgCheckTrue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemAirportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemAirportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the row root, while parent still provides layout
    // params.
    View root = inflater.inflate(R.layout.rv_item_airport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemAirportBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so at a break it holds the id that failed. For
    // example, if airline_price is missing and the first three are present, R.id.airline_price is
    // reported and imgCheckTrue is never looked up.
    missingId: {
      id = R.id.airline_image;
      // Each lookup searches below the root, not the root itself.
      ImageView airlineImage = ViewBindings.findChildViewById(rootView, id);
      if (airlineImage == null) {
        break missingId;
      }

      id = R.id.airline_name;
      TextView airlineName = ViewBindings.findChildViewById(rootView, id);
      if (airlineName == null) {
        break missingId;
      }

      id = R.id.code;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.airline_price;
      TextView airlinePrice = ViewBindings.findChildViewById(rootView, id);
      if (airlinePrice == null) {
        break missingId;
      }

      id = R.id.img_check_true;
      ImageView imgCheckTrue = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckTrue == null) {
        break missingId;
      }

      return new RvItemAirportBinding((LinearLayout) rootView, airlineImage, airlineName, code, airlinePrice, imgCheckTrue);
    }
    // getResourceName gives the full name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
