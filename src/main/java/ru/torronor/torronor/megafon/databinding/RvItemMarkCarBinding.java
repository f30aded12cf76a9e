/*
 * Wraps one inflated layout and exposes an icon, a title text view, a second image view held as
 * iconChecked and a divider view as typed final fields. inflate builds the tree from the layout
 * resource and hands the root to bind. bind finds the four children by id in order and either
 * returns the binding or throws naming the first id it could not find.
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

/** Holds typed references to the views of R.layout.rv_item_mark_car. */
public final class RvItemMarkCarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView iconChecked;

  /**
   * Plain View type, so any view class under the divider id passes bind.
   */
  @NonNull
  public final View divider;

  private RvItemMarkCarBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView title, @NonNull ImageView iconChecked, @NonNull View divider) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.iconChecked = iconChecked;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemMarkCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemMarkCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the item root for bind. Attaching follows only on request and
    // fails at addView if parent is null.
    View root = inflater.inflate(R.layout.rv_item_mark_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemMarkCarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // For example, if icon_checked is missing, id is R.id.icon_checked at the break and divider
      // is never looked up.
      id = R.id.icon_checked;
      ImageView iconChecked = ViewBindings.findChildViewById(rootView, id);
      if (iconChecked == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new RvItemMarkCarBinding((LinearLayout) rootView, icon, title, iconChecked, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
