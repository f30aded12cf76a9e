/*
 * Binds the generic list-item layout of a menu-like list: a LinearLayout root with two text views,
 * two images and a divider. Inflation and binding share one path, since both inflate methods pass
 * their new view to bind. bind looks the five children up in a fixed order and either returns a
 * fully populated binding or throws a NullPointerException naming the first id it could not find.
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

public final class RvItemMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView additionalInf;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView iconArrow;

  @NonNull
  public final TextView title;

  /**
   * Private, so every instance comes from bind with all five children already confirmed to exist.
   */
  private RvItemMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView additionalInf,
      @NonNull View divider, @NonNull ImageView icon, @NonNull ImageView iconArrow,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.additionalInf = additionalInf;
    this.divider = divider;
    this.icon = icon;
    this.iconArrow = iconArrow;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; the view is attached by hand below when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemMoreBinding bind(@NonNull View rootView) {
    // The first missing child breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.additional_inf;
      TextView additionalInf = ViewBindings.findChildViewById(rootView, id);
      if (additionalInf == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon;
      // icon and iconArrow are both ImageViews but have separate ids, so each is looked up and
      // checked on its own.
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_arrow;
      ImageView iconArrow = ViewBindings.findChildViewById(rootView, id);
      if (iconArrow == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even after all lookups
      // succeeded.
      return new RvItemMoreBinding((LinearLayout) rootView, additionalInf, divider, icon, iconArrow,
          title);
    }
    // Only a break reaches this point, so id names the failed lookup; if only title is missing,
    // the four earlier lookups succeed and title is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
