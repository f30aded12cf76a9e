/*
 * Gives typed access to the rv_settings_item_layout row: a LinearLayout with a title, a
 * description and an AppCompatImageView. inflate inflates the row and passes the root to bind.
 * bind looks up the three children in the order description, image, title, then casts the root and
 * builds the binding. If a child is missing, bind throws a NullPointerException carrying that
 * child's resource name.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

/**
 * A view binding class for the view: `rv_settings_item_layout.xml`.
 */
public final class RvSettingsItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemPermissionDescription;

  /**
   * Typed as AppCompatImageView, so the view at this id must be of that type or a subclass.
   * Otherwise the assignment from the generic lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatImageView itemPermissionImage;

  @NonNull
  public final TextView itemPermissionTitle;

  private RvSettingsItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemPermissionDescription,
      @NonNull AppCompatImageView itemPermissionImage, @NonNull TextView itemPermissionTitle) {
    this.rootView = rootView;
    this.itemPermissionDescription = itemPermissionDescription;
    this.itemPermissionImage = itemPermissionImage;
    this.itemPermissionTitle = itemPermissionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvSettingsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the row is not attached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvSettingsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent guides layout params only. Attaching is a separate step that throws on a null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rv_settings_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvSettingsItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run description, image, title, and the error follows that order. For example, with
    // image and title both absent, the message names item_permission_image.
    missingId: {
      id = R.id.item_permission_description;
      TextView itemPermissionDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemPermissionDescription == null) {
        break missingId;
      }

      id = R.id.item_permission_image;
      AppCompatImageView itemPermissionImage = ViewBindings.findChildViewById(rootView, id);
      if (itemPermissionImage == null) {
        break missingId;
      }

      id = R.id.item_permission_title;
      TextView itemPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemPermissionTitle == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root of the layout is not a LinearLayout.
      return new RvSettingsItemLayoutBinding((LinearLayout) rootView, itemPermissionDescription,
          itemPermissionImage, itemPermissionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
