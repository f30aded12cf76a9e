/*
 * Gives typed access to the sheet_echipta_map layout. Its LinearLayout root holds a CardView, five
 * text views, two ImageViews and a session RecyclerView. inflate builds the tree from the layout
 * resource and passes its root to bind. bind finds the ten children by ID and returns a holder
 * with final references to them, or throws on the first missing one. Nothing here sets content;
 * filling the texts, images and list is left to the code that owns the holder.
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

public final class SheetEchiptaMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every field is found by searching the whole tree under the root. Views nested inside cardView
   * are therefore reached directly, without going through this field.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView genre;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView listSession;

  @NonNull
  public final TextView locationAddress;

  @NonNull
  public final TextView locationName;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView ratingImdb;

  @NonNull
  public final TextView title;

  /**
   * The constructor is private, so only bind creates instances, after confirming that each of the
   * ten views exists.
   */
  private SheetEchiptaMapBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull TextView description, @NonNull TextView genre, @NonNull ImageView imageView,
      @NonNull RecyclerView listSession, @NonNull TextView locationAddress,
      @NonNull TextView locationName, @NonNull ImageView logo, @NonNull TextView ratingImdb,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.description = description;
    this.genre = genre;
    this.imageView = imageView;
    this.listSession = listSession;
    this.locationAddress = locationAddress;
    this.locationName = locationName;
    this.logo = logo;
    this.ratingImdb = ratingImdb;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetEchiptaMapBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload uses a null parent and no attaching. The returned root gets layout parameters
    // only once the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetEchiptaMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind receives the sheet's own root. When
    // attachToParent is true, the parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.sheet_echipta_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetEchiptaMapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups follow the field order. If genre and rating_imdb are both missing, the third
    // lookup breaks with id equal to R.id.genre, and rating_imdb is never searched for.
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

      id = R.id.list_session;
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

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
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

      return new SheetEchiptaMapBinding((LinearLayout) rootView, cardView, description, genre,
          imageView, listSession, locationAddress, locationName, logo, ratingImdb, title);
    }
    // The message carries the full resource name of the failing ID, so a mismatch between layout
    // and binding can be traced to one view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
