/*
 * Provides typed access to a row layout with one image and four text fields, under a LinearLayout
 * root. Both inflate overloads delegate to bind, which resolves the five children in a fixed order
 * and throws on the first one absent. The resulting object is immutable, and callers read its
 * fields to fill the row.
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

/** Holds typed references to the views of R.layout.rv_item_echipta_carousel. */
public final class RvItemEchiptaCarouselBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Holds the text view with id rating_imdb; this class only exposes it, and filling it is left to
   * callers.
   */
  @NonNull
  public final TextView ratingImdb;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView genre;

  @NonNull
  public final TextView priceRange;

  private RvItemEchiptaCarouselBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView, @NonNull TextView ratingImdb, @NonNull TextView title, @NonNull TextView genre, @NonNull TextView priceRange) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.ratingImdb = ratingImdb;
    this.title = title;
    this.genre = genre;
    this.priceRange = priceRange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root with its LinearLayout type, narrower than the View type ViewBinding
    // declares.
    return rootView;
  }

  @NonNull
  public static RvItemEchiptaCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes cannot become LayoutParams and are discarded
    // by the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemEchiptaCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated row, not the parent, is returned because attach is false; parent is needed only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.rv_item_echipta_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemEchiptaCarouselBinding bind(@NonNull View rootView) {
    int id;
    // Ids such as title are also used by other row layouts; that does not clash, because each
    // lookup searches only under this rootView.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.rating_imdb;
      TextView ratingImdb = ViewBindings.findChildViewById(rootView, id);
      if (ratingImdb == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.genre;
      TextView genre = ViewBindings.findChildViewById(rootView, id);
      if (genre == null) {
        break missingId;
      }

      id = R.id.price_range;
      TextView priceRange = ViewBindings.findChildViewById(rootView, id);
      if (priceRange == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root must be a LinearLayout for the cast
      // to pass.
      return new RvItemEchiptaCarouselBinding((LinearLayout) rootView, imageView, ratingImdb, title, genre, priceRange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout lacking price_range produces a message ending in that id's resource
    // name, after the first four lookups succeeded.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
