/*
 * Wraps one inflated row layout and holds direct references to its LinearLayout root and three
 * required children: two images and a text label. Callers get an instance either from one of the
 * two inflate methods or by passing an existing view to bind, and both routes end in bind, which
 * looks up each child once and fails fast if any is absent. After construction every reference is
 * final, so a holder can read the views repeatedly without searching the tree again.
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

public final class RvItemMegaFamilyMemberRoleBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the interface's return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView memberCheckedImage;

  @NonNull
  public final ImageView memberImage;

  @NonNull
  public final TextView memberNameText;

  private RvItemMegaFamilyMemberRoleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView memberCheckedImage, @NonNull ImageView memberImage,
      @NonNull TextView memberNameText) {
    this.rootView = rootView;
    this.memberCheckedImage = memberCheckedImage;
    this.memberImage = memberImage;
    this.memberNameText = memberNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemMegaFamilyMemberRoleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemMegaFamilyMemberRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, while attaching
    // is always left to the explicit addView below; with attachToParent true and a null parent,
    // that addView call throws NullPointerException.
    View root = inflater.inflate(R.layout.rv_item_mega_family_member_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemMegaFamilyMemberRoleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // id is overwritten before each lookup, so if member_checked_image is found but member_image
      // is not, id still holds R.id.member_image when the block is left, and that resource name
      // goes into the message.
      id = R.id.member_checked_image;
      ImageView memberCheckedImage = ViewBindings.findChildViewById(rootView, id);
      if (memberCheckedImage == null) {
        break missingId;
      }

      id = R.id.member_image;
      ImageView memberImage = ViewBindings.findChildViewById(rootView, id);
      if (memberImage == null) {
        break missingId;
      }

      id = R.id.member_name_text;
      TextView memberNameText = ViewBindings.findChildViewById(rootView, id);
      if (memberNameText == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // here, even after all three children were found.
      return new RvItemMegaFamilyMemberRoleBinding((LinearLayout) rootView, memberCheckedImage,
          memberImage, memberNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
