/*
 * Binds a card-shaped layout with a CardView root holding an icon on each side of a message text
 * view. inflate builds the tree from the layout resource and passes it to bind; bind may also
 * receive an existing tree. bind looks up left_icon, message and right_icon in that order, and the
 * first absent one ends the lookups and is named in a NullPointerException.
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

public final class LayoutToastWithIconBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final TextView message;

  @NonNull
  public final ImageView rightIcon;

  private LayoutToastWithIconBinding(@NonNull CardView rootView, @NonNull ImageView leftIcon,
      @NonNull TextView message, @NonNull ImageView rightIcon) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.message = message;
    this.rightIcon = rightIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToastWithIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToastWithIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-based layout parameters;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_toast_with_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToastWithIconBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.left_icon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // Checked last, so if both message and right_icon are absent, only message is reported.
      id = R.id.right_icon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      // The root is cast only once all three children are found; a non-CardView root then throws
      // ClassCastException.
      return new LayoutToastWithIconBinding((CardView) rootView, leftIcon, message, rightIcon);
    }
    // For example, with left_icon present and message absent, id still equals R.id.message and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
