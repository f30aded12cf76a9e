/*
 * Binds the rv_item_vendor layout, a LinearLayout root holding an image and a text view, to typed
 * final fields. inflate builds the tree and passes it to bind. bind checks both children in order
 * and only constructs the binding when both exist, so each public field is non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class RvItemVendorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView name;

  private RvItemVendorBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Gives callers the root as LinearLayout without a cast.
    return rootView;
  }

  @NonNull
  public static RvItemVendorBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no LayoutParams are taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemVendorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; the addView below does, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rv_item_vendor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemVendorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // icon_image is checked before name, and id tracks the current lookup. If both are missing,
    // only icon_image appears in the message.
    missingId: {
      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new RvItemVendorBinding((LinearLayout) rootView, iconImage, name);
    }
    // Turns the numeric id into a resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
