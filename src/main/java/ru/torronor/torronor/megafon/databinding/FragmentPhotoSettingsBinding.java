/*
 * Binds the children of one inflated layout to typed final fields, two of which are nested
 * bindings built from included sub-layouts rather than views. Both inflate overloads inflate the
 * layout and hand the root to bind. bind looks up each required child by id in a fixed order,
 * builds each nested binding as soon as its container view is found, and then calls the private
 * constructor. The first id with no view ends the lookups with a NullPointerException naming it,
 * so a returned instance has every field set.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class FragmentPhotoSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backPhotoChecked;

  @NonNull
  public final CardView backSidePasswordCard;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView delivery;

  @NonNull
  public final ImageView frontPhotoChecked;

  @NonNull
  public final CardView frontSidePassportCard;

  /**
   * Holds the binding returned by LayoutPrimaryButtonBinding.bind for the view with id
   * included_button, not that view itself.
   */
  @NonNull
  public final LayoutPrimaryButtonBinding includedButton;

  @NonNull
  public final LayoutBaseToolbarBinding includedToolbar;

  @NonNull
  public final EditText phoneEditText;

  @NonNull
  public final TextView pickup;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final CardView userPhoto;

  @NonNull
  public final ImageView userPhotoChecked;

  /**
   * Receives the two nested bindings already built, not their container views; bind is the only
   * caller and has checked every argument for null.
   */
  private FragmentPhotoSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backPhotoChecked, @NonNull CardView backSidePasswordCard,
      @NonNull CheckBox checkbox, @NonNull TextView delivery, @NonNull ImageView frontPhotoChecked,
      @NonNull CardView frontSidePassportCard, @NonNull LayoutPrimaryButtonBinding includedButton,
      @NonNull LayoutBaseToolbarBinding includedToolbar, @NonNull EditText phoneEditText,
      @NonNull TextView pickup, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull TextView text3, @NonNull CardView userPhoto, @NonNull ImageView userPhotoChecked) {
    this.rootView = rootView;
    this.backPhotoChecked = backPhotoChecked;
    this.backSidePasswordCard = backSidePasswordCard;
    this.checkbox = checkbox;
    this.delivery = delivery;
    this.frontPhotoChecked = frontPhotoChecked;
    this.frontSidePassportCard = frontSidePassportCard;
    this.includedButton = includedButton;
    this.includedToolbar = includedToolbar;
    this.phoneEditText = phoneEditText;
    this.pickup = pickup;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.userPhoto = userPhoto;
    this.userPhotoChecked = userPhotoChecked;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false during inflation; parent, when given, only lets the root get layout
    // params suited to it, and the attach happens next if asked.
    View root = inflater.inflate(R.layout.fragment_photo_settings, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here; the root is added
      // before bind, so a later bind failure still leaves it attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoSettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Checks stop at the first miss: if checkbox and pickup were both absent, id would still be
      // checkbox when the block exits, and pickup is never looked up.
      id = R.id.back_photo_checked;
      ImageView backPhotoChecked = ViewBindings.findChildViewById(rootView, id);
      if (backPhotoChecked == null) {
        break missingId;
      }

      id = R.id.back_side_password_card;
      CardView backSidePasswordCard = ViewBindings.findChildViewById(rootView, id);
      if (backSidePasswordCard == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.delivery;
      TextView delivery = ViewBindings.findChildViewById(rootView, id);
      if (delivery == null) {
        break missingId;
      }

      id = R.id.front_photo_checked;
      ImageView frontPhotoChecked = ViewBindings.findChildViewById(rootView, id);
      if (frontPhotoChecked == null) {
        break missingId;
      }

      id = R.id.front_side_passport_card;
      CardView frontSidePassportCard = ViewBindings.findChildViewById(rootView, id);
      if (frontSidePassportCard == null) {
        break missingId;
      }

      id = R.id.included_button;
      // Looked up as a plain View; only its presence is checked here, and the nested bind below
      // works on its contents.
      View includedButton = ViewBindings.findChildViewById(rootView, id);
      if (includedButton == null) {
        break missingId;
      }
      // Runs at once, before any later lookup in this method, so anything
      // LayoutPrimaryButtonBinding.bind throws leaves this method before included_toolbar and the
      // ids after it are checked, and that exception replaces the missing-view message below.
      LayoutPrimaryButtonBinding binding_includedButton = LayoutPrimaryButtonBinding.bind(includedButton);

      id = R.id.included_toolbar;
      View includedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includedToolbar == null) {
        break missingId;
      }
      // Same order rule: this nested binding is built before phone_edit_text and the later ids are
      // looked up.
      LayoutBaseToolbarBinding binding_includedToolbar = LayoutBaseToolbarBinding.bind(includedToolbar);

      id = R.id.phone_edit_text;
      EditText phoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.pickup;
      TextView pickup = ViewBindings.findChildViewById(rootView, id);
      if (pickup == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.user_photo;
      CardView userPhoto = ViewBindings.findChildViewById(rootView, id);
      if (userPhoto == null) {
        break missingId;
      }

      id = R.id.user_photo_checked;
      ImageView userPhotoChecked = ViewBindings.findChildViewById(rootView, id);
      if (userPhotoChecked == null) {
        break missingId;
      }

      // Casting the root happens last, so a root that is not a ConstraintLayout throws
      // ClassCastException only after every lookup and both nested binds succeeded.
      return new FragmentPhotoSettingsBinding((ConstraintLayout) rootView, backPhotoChecked,
          backSidePasswordCard, checkbox, delivery, frontPhotoChecked, frontSidePassportCard,
          binding_includedButton, binding_includedToolbar, phoneEditText, pickup, text1, text2,
          text3, userPhoto, userPhotoChecked);
    }
    // Only a break reaches here, so id is the first missing one, and getResourceName gives its
    // full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
