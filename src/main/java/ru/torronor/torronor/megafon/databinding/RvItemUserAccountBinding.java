/*
 * Binds the rv_item_user_account layout, a LinearLayout root with seven required views, to typed
 * final fields. These are three images, two text views, a circular image view from the
 * circleimageview library, and the ConstraintLayout that holds it. inflate creates the tree and
 * always ends in bind. bind checks the children one by one and builds the instance only when all
 * seven are found, so no field is ever null. Fields are final, so a binding stays tied to the tree
 * it was built from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.torronor.torronor.megafon.R;

public final class RvItemUserAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView accountTypeImage;

  @NonNull
  public final ImageView addUserImage;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView userFullName;

  @NonNull
  public final CircleImageView userImage;

  @NonNull
  public final ConstraintLayout userImageContainer;

  private RvItemUserAccountBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView accountTypeImage, @NonNull ImageView addUserImage,
      @NonNull ImageView imgCheck, @NonNull TextView number, @NonNull TextView userFullName,
      @NonNull CircleImageView userImage, @NonNull ConstraintLayout userImageContainer) {
    this.rootView = rootView;
    this.accountTypeImage = accountTypeImage;
    this.addUserImage = addUserImage;
    this.imgCheck = imgCheck;
    this.number = number;
    this.userFullName = userFullName;
    this.userImage = userImage;
    this.userImageContainer = userImageContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Gives the root as LinearLayout instead of plain View.
    return rootView;
  }

  @NonNull
  public static RvItemUserAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent-derived LayoutParams and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemUserAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; attachToParent true requires a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.rv_item_user_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemUserAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The seven lookups run in a fixed order, and id always holds the one in progress, so only the
    // first missing view is reported. If both img_check and user_image are absent, the message
    // names img_check, because it is checked first.
    missingId: {
      id = R.id.account_type_image;
      ImageView accountTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (accountTypeImage == null) {
        break missingId;
      }

      id = R.id.add_user_image;
      ImageView addUserImage = ViewBindings.findChildViewById(rootView, id);
      if (addUserImage == null) {
        break missingId;
      }

      id = R.id.img_check;
      ImageView imgCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.user_full_name;
      TextView userFullName = ViewBindings.findChildViewById(rootView, id);
      if (userFullName == null) {
        break missingId;
      }

      id = R.id.user_image;
      // The generic lookup casts at this assignment, so a view under user_image that is not a
      // CircleImageView throws ClassCastException rather than returning null.
      CircleImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.user_image_container;
      // Both user_image and its ConstraintLayout container are bound, so callers can style the
      // image and its surrounding group separately.
      ConstraintLayout userImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (userImageContainer == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new RvItemUserAccountBinding((LinearLayout) rootView, accountTypeImage, addUserImage,
          imgCheck, number, userFullName, userImage, userImageContainer);
    }
    // getResourceName gives the full name of the missing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
