/*
 * Exposes the seven views of the rv_item_echipta_location_event layout under a LinearLayout root:
 * a CardView, an ImageView, a RecyclerView and four TextViews. The static inflate overloads create
 * the tree and pass it to bind. bind walks the seven ids one at a time and either returns a fully
 * filled holder or throws a NullPointerException for the first absent id. The holder keeps no
 * other state, and getRoot returns the same root that bind received.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class RvItemEchiptaLocationEventBinding implements ViewBinding {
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
  public final RecyclerView listSessionTime;

  @NonNull
  public final TextView ratingImdb;

  @NonNull
  public final TextView title;

  private RvItemEchiptaLocationEventBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardView, @NonNull TextView description, @NonNull TextView genre,
      @NonNull ImageView imageView, @NonNull RecyclerView listSessionTime,
      @NonNull TextView ratingImdb, @NonNull TextView title) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.description = description;
    this.genre = genre;
    this.imageView = imageView;
    this.listSessionTime = listSessionTime;
    this.ratingImdb = ratingImdb;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemEchiptaLocationEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemEchiptaLocationEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false whatever attachToParent is, so root is always the inflated
    // layout. Passing true would make the inflater return the parent, and bind would then search
    // the parent instead.
    View root = inflater.inflate(R.layout.rv_item_echipta_location_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemEchiptaLocationEventBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each lookup overwrites id before its null test, so a break leaves id at the view that
    // failed, and later ids are never checked once one is missing.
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

      id = R.id.list_session_time;
      RecyclerView listSessionTime = ViewBindings.findChildViewById(rootView, id);
      if (listSessionTime == null) {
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

      // All seven references are non-null at this point; the cast to LinearLayout throws
      // ClassCastException if the layout root is of another type.
      return new RvItemEchiptaLocationEventBinding((LinearLayout) rootView, cardView, description,
          genre, imageView, listSessionTime, ratingImdb, title);
    }
    // For example, a layout lacking both image_view and title fails on image_view, the fourth
    // lookup, and title, the seventh, is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
