/*
 * Binds rv_item_contact_picker_bottom_sheet, a LinearLayout row with a user image, user name, user
 * number, an imgLogoLife ImageView and a contactDivider View. Callers obtain a binding through one
 * of the two inflate methods or by passing an existing row to bind. Bind is the only place that
 * resolves ids: it searches for the five views in order and throws at the first one missing,
 * naming that id. A successful bind hands all five references to the private constructor, and
 * getRoot returns the LinearLayout root unchanged.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

/**
 * Binding for R.layout.rv_item_contact_picker_bottom_sheet, whose root is a LinearLayout.
 */
public final class RvItemContactPickerBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userNumber;

  @NonNull
  public final ImageView imgLogoLife;

  /**
   * Typed as plain View, so any widget with the contact_divider id is accepted.
   */
  @NonNull
  public final View contactDivider;

  /**
   * Reached only from bind once all five lookups have returned a view.
   */
  private RvItemContactPickerBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull ImageView userImage, @NonNull TextView userName, @NonNull TextView userNumber, @NonNull ImageView imgLogoLife, @NonNull View contactDivider) {
    this.rootView = rootView;
    this.userImage = userImage;
    this.userName = userName;
    this.userNumber = userNumber;
    this.imgLogoLife = imgLogoLife;
    this.contactDivider = contactDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemContactPickerBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the row is created standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemContactPickerBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached in every case. The parent, if given, only produces the root's layout
    // params.
    View root = inflater.inflate(R.layout.rv_item_contact_picker_bottom_sheet, parent, false);
    if (attachToParent) {
      // addView runs on parent, so this branch needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemContactPickerBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is user_image, user_name, user_number, img_logo_life, contact_divider. For
    // example, a missing img_logo_life leaves id equal to R.id.img_logo_life and contact_divider
    // is not searched.
    missingId: {
      id = R.id.user_image;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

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

      id = R.id.img_logo_life;
      ImageView imgLogoLife = ViewBindings.findChildViewById(rootView, id);
      if (imgLogoLife == null) {
        break missingId;
      }

      id = R.id.contact_divider;
      View contactDivider = ViewBindings.findChildViewById(rootView, id);
      if (contactDivider == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; any other root type throws ClassCastException.
      return new RvItemContactPickerBottomSheetBinding((LinearLayout) rootView, userImage, userName, userNumber, imgLogoLife, contactDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports one id per failure, so a layout missing several views shows them one run at a time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
