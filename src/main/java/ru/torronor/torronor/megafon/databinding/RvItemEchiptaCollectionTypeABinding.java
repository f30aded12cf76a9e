/*
 * Wraps a row layout made of a type-name text, a title text, a CardView, an image and a
 * description text, under a LinearLayout root. inflate produces the view tree and passes it to
 * bind, which resolves the five children in a fixed order. An instance is created only when every
 * child is found; otherwise an exception names the first id that failed. Fields are final and
 * public, so callers fill them directly.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.torronor.torronor.megafon.R;

/** Holds typed references to the views of R.layout.rv_item_echipta_collection_type_a. */
public final class RvItemEchiptaCollectionTypeABinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textTypeName;

  @NonNull
  public final TextView textTitle;

  /**
   * The card and the image below are resolved independently by id, so callers can use imageView
   * without going through the card.
   */
  @NonNull
  public final CardView cardImage;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textDescription;

  /**
   * Private, so bind's checks guarantee that all five arguments are real views.
   */
  private RvItemEchiptaCollectionTypeABinding(@NonNull LinearLayout rootView, @NonNull TextView textTypeName, @NonNull TextView textTitle, @NonNull CardView cardImage, @NonNull ImageView imageView, @NonNull TextView textDescription) {
    this.rootView = rootView;
    this.textTypeName = textTypeName;
    this.textTitle = textTitle;
    this.cardImage = cardImage;
    this.imageView = imageView;
    this.textDescription = textDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemEchiptaCollectionTypeABinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's layout_ attributes have no parent to produce
    // LayoutParams and are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemEchiptaCollectionTypeABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps the row as the return value; the manual addView below requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.rv_item_echipta_collection_type_a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemEchiptaCollectionTypeABinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is text_type_name, text_title, card_image, image_view, text_description; if
    // card_image is missing, id is R.id.card_image and the two later ids are never searched.
    missingId: {
      id = R.id.text_type_name;
      TextView textTypeName = ViewBindings.findChildViewById(rootView, id);
      if (textTypeName == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.card_image;
      CardView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new RvItemEchiptaCollectionTypeABinding((LinearLayout) rootView, textTypeName, textTitle, cardImage, imageView, textDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException with the readable resource name reports a layout missing an expected
    // id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
