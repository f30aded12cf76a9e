/*
 * Gives typed access to the rv_item_echipta_session layout: a LinearLayout root, also published as
 * linearItem, holding three TextViews. Inflation runs into bind, which takes the root as
 * linearItem, then finds media_type, min_price and session_time in that order. It throws for the
 * first one absent.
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

public final class RvItemEchiptaSessionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Points at the root view, the same object getRoot returns, not at a descendant.
   */
  @NonNull
  public final LinearLayout linearItem;

  @NonNull
  public final TextView mediaType;

  @NonNull
  public final TextView minPrice;

  @NonNull
  public final TextView sessionTime;

  private RvItemEchiptaSessionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearItem, @NonNull TextView mediaType, @NonNull TextView minPrice,
      @NonNull TextView sessionTime) {
    this.rootView = rootView;
    this.linearItem = linearItem;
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
  public static RvItemEchiptaSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemEchiptaSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false for the inflater so that root is the session layout itself; attaching to
    // a non-null parent is done afterwards with addView.
    View root = inflater.inflate(R.layout.rv_item_echipta_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemEchiptaSessionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Not looked up by id: it is the root cast to LinearLayout, and a root of any other type
      // throws ClassCastException on this line.
      LinearLayout linearItem = (LinearLayout) rootView;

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

      return new RvItemEchiptaSessionBinding((LinearLayout) rootView, linearItem, mediaType,
          minPrice, sessionTime);
    }
    // With min_price and session_time both absent, the message names min_price, since the block is
    // left at that check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
