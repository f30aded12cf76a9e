/*
 * Binds a row layout of a LinearLayout root holding a CardView, an ImageView and a text label. The
 * inflate methods build the view tree and pass it to bind, which checks for all three children and
 * constructs the binding only when each of them exists. Callers then reach the row through getRoot
 * and each part through its final field, without any further findViewById calls.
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

public final class RvItemMessengerImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A CardView from the AndroidX cardview library; the view with this id must be a CardView or a
   * subclass of it.
   */
  @NonNull
  public final CardView imageBackground;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView userMessage;

  private RvItemMessengerImageBinding(@NonNull LinearLayout rootView,
      @NonNull CardView imageBackground, @NonNull ImageView imageView,
      @NonNull TextView userMessage) {
    this.rootView = rootView;
    this.imageBackground = imageBackground;
    this.imageView = imageView;
    this.userMessage = userMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemMessengerImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, giving a standalone row.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemMessengerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always done unattached, with addView below as the only attach step, so a null
    // parent combined with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.rv_item_messenger_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemMessengerImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // Checked in the order image_background, image_view, user_message; if the card and image
      // exist but the label does not, the message names user_message.
      id = R.id.image_background;
      CardView imageBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageBackground == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.user_message;
      TextView userMessage = ViewBindings.findChildViewById(rootView, id);
      if (userMessage == null) {
        break missingId;
      }

      // The root is cast only after all three children were found, so a root of the wrong type
      // throws ClassCastException rather than the missing-view exception.
      return new RvItemMessengerImageBinding((LinearLayout) rootView, imageBackground, imageView,
          userMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
