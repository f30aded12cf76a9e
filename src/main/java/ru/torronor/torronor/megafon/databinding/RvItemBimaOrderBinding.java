/*
 * Binds a row of R.layout.rv_item_bima_order with an image and three text views named title, car
 * info and status. inflate builds the row, and bind looks the four children up beneath the
 * LinearLayout root in that order. When all are present it passes them to the private constructor.
 * Every field is final, so a built binding never changes its references.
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

/** Holds typed references to the views of R.layout.rv_item_bima_order. */
public final class RvItemBimaOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView carInfoText;

  @NonNull
  public final TextView statusText;

  /**
   * Only bind calls this, after every view has been found.
   */
  private RvItemBimaOrderBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView, @NonNull TextView titleText, @NonNull TextView carInfoText, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.titleText = titleText;
    this.carInfoText = carInfoText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemBimaOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemBimaOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated against parent for layout params but not attached by inflate; addView
    // runs only for attachToParent.
    View root = inflater.inflate(R.layout.rv_item_bima_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemBimaOrderBinding bind(@NonNull View rootView) {
    int id;
    // A break records which id failed. With image_view and title_text present and car_info_text
    // absent, id is R.id.car_info_text and status_text is never searched.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.car_info_text;
      TextView carInfoText = ViewBindings.findChildViewById(rootView, id);
      if (carInfoText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      return new RvItemBimaOrderBinding((LinearLayout) rootView, imageView, titleText, carInfoText, statusText);
    }
    // Builds the message from the resource name of the failed id and throws, so no partial binding
    // is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
