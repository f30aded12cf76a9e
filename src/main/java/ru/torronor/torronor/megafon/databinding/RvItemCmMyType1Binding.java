/*
 * Binds a message item layout with a LinearLayout root: a card, an inner layout, an image and
 * three text views for day, message text and time. inflate reads R.layout.rv_item_cm_my_type_1 and
 * passes the root to bind. bind finds the six views in the order card_view, day_message,
 * image_message, layout, message, time. The first missing view stops the search and is named in a
 * NullPointerException; otherwise all six go to the private constructor with the root.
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

public final class RvItemCmMyType1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This card sits below the root, so bind finds it by id instead of casting the root.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView dayMessage;

  @NonNull
  public final ImageView imageMessage;

  /**
   * A nested LinearLayout found by id; it is a separate object from the root that getRoot returns.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView time;

  private RvItemCmMyType1Binding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull TextView dayMessage, @NonNull ImageView imageMessage, @NonNull LinearLayout layout,
      @NonNull TextView message, @NonNull TextView time) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.dayMessage = dayMessage;
    this.imageMessage = imageMessage;
    this.layout = layout;
    this.message = message;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemCmMyType1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemCmMyType1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is a separate step, and a true flag with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.rv_item_cm_my_type_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemCmMyType1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If both card_view and time were missing, only card_view would be reported, since the
      // search stops at the first null.
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.day_message;
      TextView dayMessage = ViewBindings.findChildViewById(rootView, id);
      if (dayMessage == null) {
        break missingId;
      }

      id = R.id.image_message;
      ImageView imageMessage = ViewBindings.findChildViewById(rootView, id);
      if (imageMessage == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after every lookup
      // has passed.
      return new RvItemCmMyType1Binding((LinearLayout) rootView, cardView, dayMessage, imageMessage,
          layout, message, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
