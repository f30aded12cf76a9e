/*
 * Binds the fragment_events_all_item layout, a ConstraintLayout with a CardView, an image and name
 * and description texts, into a holder of typed fields. Either inflate overload builds the view
 * tree and passes its root to bind, which looks up the four children in field order and returns
 * the holder only if all exist; otherwise it throws naming the first one absent. The holder keeps
 * no state besides the final references set once in the private constructor.
 */
package ru.mivitra.finances.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.finances.R;

public final class FragmentEventsAllItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView eventCard;

  @NonNull
  public final TextView eventDescription;

  @NonNull
  public final ImageView eventImage;

  @NonNull
  public final TextView eventName;

  /**
   * Only bind calls this, after each argument has been checked for null.
   */
  private FragmentEventsAllItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView eventCard, @NonNull TextView eventDescription,
      @NonNull ImageView eventImage, @NonNull TextView eventName) {
    this.rootView = rootView;
    this.eventCard = eventCard;
    this.eventDescription = eventDescription;
    this.eventImage = eventImage;
    this.eventName = eventName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventsAllItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventsAllItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root params suited to the parent while still
    // returning the item root, which bind needs.
    View root = inflater.inflate(R.layout.fragment_events_all_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventsAllItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first missing view.
    String missingId;
    missingId: {
      missingId = "eventCard";
      CardView eventCard = rootView.findViewById(R.id.event_card);
      if (eventCard == null) {
        break missingId;
      }

      missingId = "eventDescription";
      TextView eventDescription = rootView.findViewById(R.id.event_description);
      if (eventDescription == null) {
        break missingId;
      }

      missingId = "eventImage";
      ImageView eventImage = rootView.findViewById(R.id.event_image);
      if (eventImage == null) {
        break missingId;
      }

      missingId = "eventName";
      TextView eventName = rootView.findViewById(R.id.event_name);
      if (eventName == null) {
        break missingId;
      }

      // Casting last means a wrong root type surfaces as ClassCastException only after all four
      // children were found.
      return new FragmentEventsAllItemBinding((ConstraintLayout) rootView, eventCard,
          eventDescription, eventImage, eventName);
    }
    // For example, a layout with event_card and event_description but no event_image throws
    // "Missing required view with ID: eventImage".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
