/*
 * Binds the rv_item_echipta_list_event layout: a LinearLayout root whose CardView, ImageView and
 * five TextViews are exposed as final fields. The two inflate overloads inflate the layout and
 * hand the root to bind. bind looks up the seven children in a fixed order and only then calls the
 * private constructor, so every instance holds non-null views for all of them. If any child is
 * absent, bind throws a NullPointerException naming that id instead of returning a partial
 * binding.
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

public final class RvItemEchiptaListEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView genre;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView priceRange;

  @NonNull
  public final TextView ratingImdb;

  @NonNull
  public final TextView title;

  /**
   * Reachable only from bind, after all seven lookups have succeeded.
   */
  private RvItemEchiptaListEventBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardView, @NonNull TextView description, @NonNull TextView genre,
      @NonNull ImageView imageView, @NonNull TextView priceRange, @NonNull TextView ratingImdb,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.description = description;
    this.genre = genre;
    this.imageView = imageView;
    this.priceRange = priceRange;
    this.ratingImdb = ratingImdb;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemEchiptaListEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemEchiptaListEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build layout params for the root, while attachToRoot stays
    // false so the returned View is the item root itself. Attaching is done by hand just below,
    // and only on request. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.rv_item_echipta_list_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemEchiptaListEventBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, on a break, it still names the view that was
    // not found; with card_view through rating_imdb present and title missing, the exception names
    // title. The first absent view in this order is the one reported, even when several are
    // missing.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.genre;
      TextView genre = ViewBindings.findChildViewById(rootView, id);
      if (genre == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.price_range;
      TextView priceRange = ViewBindings.findChildViewById(rootView, id);
      if (priceRange == null) {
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

      // The root must be a LinearLayout for this cast to succeed, even though every child was
      // already found.
      return new RvItemEchiptaListEventBinding((LinearLayout) rootView, cardView, description,
          genre, imageView, priceRange, ratingImdb, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
