/*
 * Wraps rv_item_contact_bottom_sheet: a LinearLayout root with a userImage ImageView and userName
 * and userNumber TextViews. Inflate builds the row detached, adds it to the parent only when
 * asked, and calls bind. Bind checks user_image, user_name and user_number in that order and
 * returns a binding only when all three exist; otherwise it throws with the name of the first one
 * missing.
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

/**
 * Binding for R.layout.rv_item_contact_bottom_sheet, whose root is a LinearLayout.
 */
public final class RvItemContactBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userNumber;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private RvItemContactBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull ImageView userImage, @NonNull TextView userName, @NonNull TextView userNumber) {
    this.rootView = rootView;
    this.userImage = userImage;
    this.userName = userName;
    this.userNumber = userNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemContactBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the row with no parent, so it gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemContactBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params here, because attachToRoot is fixed at false.
    View root = inflater.inflate(R.layout.rv_item_contact_bottom_sheet, parent, false);
    if (attachToParent) {
      // Calls addView on parent, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemContactBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.user_image;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      // Looked up only after user_image was found. If user_name is missing, id holds
      // R.id.user_name at the break.
      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_number;
      TextView userNumber = ViewBindings.findChildViewById(rootView, id);
      if (userNumber == null) {
        break missingId;
      }

      // Works only when the root is a LinearLayout; any other root fails this cast.
      return new RvItemContactBottomSheetBinding((LinearLayout) rootView, userImage, userName, userNumber);
    }
    // Turns the id kept at the break into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
