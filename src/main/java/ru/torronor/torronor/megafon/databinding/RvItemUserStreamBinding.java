/*
 * Binds the rv_item_user_stream layout, a LinearLayout root with six required views, to typed
 * final fields. These are three text views, an image, a circular image from the circleimageview
 * library, and a divider kept as a plain View. inflate creates the tree and always finishes in
 * bind, which looks up each view and builds the instance only when all are found. Because the
 * fields are final and set once, a binding keeps the views of a single tree.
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

import de.hdodenhof.circleimageview.CircleImageView;

import ru.torronor.torronor.megafon.R;

public final class RvItemUserStreamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView admin;

  @NonNull
  public final View contactDivider;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final CircleImageView userImage;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userPhone;

  private RvItemUserStreamBinding(@NonNull LinearLayout rootView, @NonNull TextView admin,
      @NonNull View contactDivider, @NonNull ImageView delete, @NonNull CircleImageView userImage,
      @NonNull TextView userName, @NonNull TextView userPhone) {
    this.rootView = rootView;
    this.admin = admin;
    this.contactDivider = contactDivider;
    this.delete = delete;
    this.userImage = userImage;
    this.userName = userName;
    this.userPhone = userPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root typed as LinearLayout.
    return rootView;
  }

  @NonNull
  public static RvItemUserStreamBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and has no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemUserStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes LayoutParams here; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.rv_item_user_stream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemUserStreamBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow a fixed order, and id holds the current one, so a break reports only the
    // first missing view. With admin and contact_divider found but delete missing, the message
    // names delete.
    missingId: {
      id = R.id.admin;
      TextView admin = ViewBindings.findChildViewById(rootView, id);
      if (admin == null) {
        break missingId;
      }

      id = R.id.contact_divider;
      // Typed as plain View, so any view class carrying the contact_divider id satisfies the
      // check.
      View contactDivider = ViewBindings.findChildViewById(rootView, id);
      if (contactDivider == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.user_image;
      // The generic result is cast at this assignment; a user_image view that is not a
      // CircleImageView throws ClassCastException.
      CircleImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_phone;
      TextView userPhone = ViewBindings.findChildViewById(rootView, id);
      if (userPhone == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise the cast throws ClassCastException.
      return new RvItemUserStreamBinding((LinearLayout) rootView, admin, contactDivider, delete,
          userImage, userName, userPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
