/*
 * Holds typed references into the rv_item_echipta_order layout, whose root is a CardView
 * containing an ImageView and six TextViews. Both inflate overloads produce the tree and pass it
 * to bind, which resolves the seven child ids in a fixed order and throws on the first one absent.
 * A constructed instance therefore always carries every view. getRoot hands back the CardView
 * itself, which is the root and so is not among the looked-up views.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class RvItemEchiptaOrderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final TextView countTickets;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView locationName;

  @NonNull
  public final TextView sessionDate;

  @NonNull
  public final TextView sessionTime;

  @NonNull
  public final TextView title;

  private RvItemEchiptaOrderBinding(@NonNull CardView rootView, @NonNull TextView categoryName,
      @NonNull TextView countTickets, @NonNull ImageView imageView,
      @NonNull TextView locationName, @NonNull TextView sessionDate, @NonNull TextView sessionTime,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.categoryName = categoryName;
    this.countTickets = countTickets;
    this.imageView = imageView;
    this.locationName = locationName;
    this.sessionDate = sessionDate;
    this.sessionTime = sessionTime;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemEchiptaOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater builds no layout parameters for the CardView root; the
    // caller supplies them when adding it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemEchiptaOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false here and done by addView below, so root is the CardView and not the
    // parent; a true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.rv_item_echipta_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemEchiptaOrderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The seven lookups run in order from category_name to title. A view found with the right id
    // but a different class fails with ClassCastException on its assignment, not with the message
    // below.
    missingId: {
      id = R.id.category_name;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.count_tickets;
      TextView countTickets = ViewBindings.findChildViewById(rootView, id);
      if (countTickets == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.location_name;
      TextView locationName = ViewBindings.findChildViewById(rootView, id);
      if (locationName == null) {
        break missingId;
      }

      id = R.id.session_date;
      TextView sessionDate = ViewBindings.findChildViewById(rootView, id);
      if (sessionDate == null) {
        break missingId;
      }

      id = R.id.session_time;
      TextView sessionTime = ViewBindings.findChildViewById(rootView, id);
      if (sessionTime == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a CardView.
      return new RvItemEchiptaOrderBinding((CardView) rootView, categoryName, countTickets,
          imageView, locationName, sessionDate, sessionTime, title);
    }
    // Example: a tree lacking session_date and session_time reports session_date, the fifth
    // lookup, and stops there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
