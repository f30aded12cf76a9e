/*
 * Binds rv_item_salomat_recipe_photo, a CardView root with two ImageViews, dismiss and image.
 * inflate builds the tree and bind checks dismiss before image, throwing for the first one that is
 * absent.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class RvItemSalomatRecipePhotoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView dismiss;

  @NonNull
  public final ImageView image;

  private RvItemSalomatRecipePhotoBinding(@NonNull CardView rootView, @NonNull ImageView dismiss,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.dismiss = dismiss;
    this.image = image;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemSalomatRecipePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemSalomatRecipePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params without attaching; the addView below attaches on request, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_salomat_recipe_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemSalomatRecipePhotoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.dismiss;
      ImageView dismiss = ViewBindings.findChildViewById(rootView, id);
      if (dismiss == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Both lookups passed; the CardView cast fails with ClassCastException if the root has
      // another type.
      return new RvItemSalomatRecipePhotoBinding((CardView) rootView, dismiss, image);
    }
    // If dismiss is missing, id is R.id.dismiss and image is never looked up; if only image is
    // missing, id is R.id.image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
