/*
 * Binds the rv_item_service_category layout, whose root is a CardView, to final fields for the
 * category name, the count text and a ShapeableImageView. Both inflate overloads inflate the
 * layout and hand its root to bind. bind finds the three views in that order and throws a
 * NullPointerException naming the first missing one.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import ru.torronor.torronor.megafon.R;

public final class RvItemServiceCategoryBinding implements ViewBinding {
  /**
   * Typed as CardView, unlike the LinearLayout roots of the other bindings here. This matches the
   * cast in bind, so the layout's root element must stay a CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView serviceCategoryName;

  @NonNull
  public final TextView serviceCount;

  @NonNull
  public final ShapeableImageView serviceImage;

  private RvItemServiceCategoryBinding(@NonNull CardView rootView,
      @NonNull TextView serviceCategoryName, @NonNull TextView serviceCount,
      @NonNull ShapeableImageView serviceImage) {
    this.rootView = rootView;
    this.serviceCategoryName = serviceCategoryName;
    this.serviceCount = serviceCount;
    this.serviceImage = serviceImage;
  }

  /**
   * Returns the CardView itself, so callers get the card without casting.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemServiceCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemServiceCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is off so the returned view is the inflated card rather than parent. When
    // attachToParent is true, parent must be non-null because it is then used directly.
    View root = inflater.inflate(R.layout.rv_item_service_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemServiceCategoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.service_category_name;
      // Searches only beneath the card, and returns null rather than throwing when the id is
      // absent.
      TextView serviceCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (serviceCategoryName == null) {
        break missingId;
      }

      id = R.id.service_count;
      TextView serviceCount = ViewBindings.findChildViewById(rootView, id);
      if (serviceCount == null) {
        break missingId;
      }

      id = R.id.service_image;
      ShapeableImageView serviceImage = ViewBindings.findChildViewById(rootView, id);
      if (serviceImage == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. A root of any type other than CardView makes
      // this cast throw ClassCastException.
      return new RvItemServiceCategoryBinding((CardView) rootView, serviceCategoryName, serviceCount,
          serviceImage);
    }
    // Example: if service_count is missing, id still equals R.id.service_count, so the message
    // ends with id/service_count and service_image is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
