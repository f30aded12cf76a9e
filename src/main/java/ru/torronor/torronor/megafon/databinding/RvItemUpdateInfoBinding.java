/*
 * Binds the rv_item_update_info layout, a LinearLayout root with two text views and one image, to
 * typed final fields. inflate builds the tree and passes it to bind. bind resolves the children in
 * a fixed order and throws on the first absent one, so a returned binding always has every field
 * set.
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

public final class RvItemUpdateInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView updateInfoDescription;

  @NonNull
  public final ImageView updateInfoIcon;

  @NonNull
  public final TextView updateInfoTitle;

  private RvItemUpdateInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView updateInfoDescription, @NonNull ImageView updateInfoIcon,
      @NonNull TextView updateInfoTitle) {
    this.rootView = rootView;
    this.updateInfoDescription = updateInfoDescription;
    this.updateInfoIcon = updateInfoIcon;
    this.updateInfoTitle = updateInfoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root as LinearLayout so callers need no cast.
    return rootView;
  }

  @NonNull
  public static RvItemUpdateInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout root gets no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemUpdateInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for LayoutParams; attaching happens below, and with attachToParent
    // true a null parent makes addView fail.
    View root = inflater.inflate(R.layout.rv_item_update_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemUpdateInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id changes just before each lookup, a break leaves it holding the missing view's id.
    // For example, with update_info_description and update_info_icon found but update_info_title
    // absent, the error names update_info_title.
    missingId: {
      id = R.id.update_info_description;
      TextView updateInfoDescription = ViewBindings.findChildViewById(rootView, id);
      if (updateInfoDescription == null) {
        break missingId;
      }

      id = R.id.update_info_icon;
      // findChildViewById is generic, so the cast to ImageView happens at this assignment; a view
      // of another type under this id throws ClassCastException.
      ImageView updateInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (updateInfoIcon == null) {
        break missingId;
      }

      id = R.id.update_info_title;
      TextView updateInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (updateInfoTitle == null) {
        break missingId;
      }

      return new RvItemUpdateInfoBinding((LinearLayout) rootView, updateInfoDescription,
          updateInfoIcon, updateInfoTitle);
    }
    // Converts the missing numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
