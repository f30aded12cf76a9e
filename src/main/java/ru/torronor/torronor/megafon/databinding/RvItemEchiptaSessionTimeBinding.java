/*
 * Wraps the rv_item_echipta_session_time layout: a LinearLayout root, also exposed as linearItem,
 * containing a nested LinearLayout and three TextViews. inflate builds the tree and calls bind,
 * which casts the root, then resolves linear_selected, media_type, min_price and session_time in
 * that order. The first missing id ends the search with a NullPointerException, so any returned
 * holder has all six fields set.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class RvItemEchiptaSessionTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearItem;

  /**
   * A separate LinearLayout found among the root's descendants, unlike linearItem, which is the
   * root.
   */
  @NonNull
  public final LinearLayout linearSelected;

  @NonNull
  public final TextView mediaType;

  @NonNull
  public final TextView minPrice;

  @NonNull
  public final TextView sessionTime;

  private RvItemEchiptaSessionTimeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearItem, @NonNull LinearLayout linearSelected,
      @NonNull TextView mediaType, @NonNull TextView minPrice, @NonNull TextView sessionTime) {
    this.rootView = rootView;
    this.linearItem = linearItem;
    this.linearSelected = linearSelected;
    this.mediaType = mediaType;
    this.minPrice = minPrice;
    this.sessionTime = sessionTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemEchiptaSessionTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout parameters are derived for the root; the caller attaches it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemEchiptaSessionTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_echipta_session_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemEchiptaSessionTimeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The root is reused as linearItem rather than searched for, because the lookups below cover
      // only the root's descendants, not the root.
      LinearLayout linearItem = (LinearLayout) rootView;

      id = R.id.linear_selected;
      // A view under linear_selected that is not a LinearLayout throws ClassCastException here
      // instead of reaching the missing-id message.
      LinearLayout linearSelected = ViewBindings.findChildViewById(rootView, id);
      if (linearSelected == null) {
        break missingId;
      }

      id = R.id.media_type;
      TextView mediaType = ViewBindings.findChildViewById(rootView, id);
      if (mediaType == null) {
        break missingId;
      }

      id = R.id.min_price;
      TextView minPrice = ViewBindings.findChildViewById(rootView, id);
      if (minPrice == null) {
        break missingId;
      }

      id = R.id.session_time;
      TextView sessionTime = ViewBindings.findChildViewById(rootView, id);
      if (sessionTime == null) {
        break missingId;
      }

      return new RvItemEchiptaSessionTimeBinding((LinearLayout) rootView, linearItem,
          linearSelected, mediaType, minPrice, sessionTime);
    }
    // Example: a tree without linear_selected fails on the first lookup, so media_type and the
    // rest are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
