/*
 * Gives typed access to a popular service row: a LinearLayout root with a description TextView, an
 * image ImageView and a price_chip TextView. The inflate overloads inflate
 * rv_item_accessible_service_popular and go through bind. bind searches for the three children in
 * a fixed order and returns the binding only when all three exist, otherwise it throws a
 * NullPointerException naming the first absent id.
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

public final class RvItemAccessibleServicePopularBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView priceChip;

  private RvItemAccessibleServicePopularBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull ImageView image, @NonNull TextView priceChip) {
    this.rootView = rootView;
    this.description = description;
    this.image = image;
    this.priceChip = priceChip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemAccessibleServicePopularBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the row gets default layout params until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemAccessibleServicePopularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflating, so inflate returns the row root that bind expects.
    View root = inflater.inflate(R.layout.rv_item_accessible_service_popular, parent, false);
    // With a null parent, a true flag throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemAccessibleServicePopularBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // The search order decides which id is reported when several are missing. For example, with
      // both image and price_chip absent, the loop breaks at image, so image is named.
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.price_chip;
      // If price_chip exists but is not a TextView, the assignment throws ClassCastException
      // instead of reaching the null check.
      TextView priceChip = ViewBindings.findChildViewById(rootView, id);
      if (priceChip == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new RvItemAccessibleServicePopularBinding((LinearLayout) rootView, description, image,
          priceChip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
