/*
 * Binds R.layout.item_notifications, a RelativeLayout root holding two TextViews. Each inflate
 * call builds a new tree, and each bind call creates a new binding that holds only the root and
 * these two references.
 */
package ru.mivitra.profile.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.profile.life.R;

public final class ItemNotificationsBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is the view passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView notificationssettingsItemTitle;

  @NonNull
  public final TextView notificationssettingsItemValue;

  private ItemNotificationsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView notificationssettingsItemTitle,
      @NonNull TextView notificationssettingsItemValue) {
    this.rootView = rootView;
    this.notificationssettingsItemTitle = notificationssettingsItemTitle;
    this.notificationssettingsItemValue = notificationssettingsItemValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToParent false lets the root's XML layout params be resolved
    // against that parent and leaves attaching to the caller. With true, the view is added below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationsBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its field name.
    int id;
    String missingId;
    missingId: {
      id = R.id.notificationssettings_item_title;
      TextView notificationssettingsItemTitle = rootView.findViewById(id);
      if (notificationssettingsItemTitle == null) {
        missingId = "notificationssettingsItemTitle";
        break missingId;
      }

      id = R.id.notificationssettings_item_value;
      TextView notificationssettingsItemValue = rootView.findViewById(id);
      if (notificationssettingsItemValue == null) {
        missingId = "notificationssettingsItemValue";
        break missingId;
      }

      // Built only after both TextViews are found; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new ItemNotificationsBinding((RelativeLayout) rootView, notificationssettingsItemTitle,
          notificationssettingsItemValue);
    }
    // Reached by a break; if only the second TextView is missing, the message is "Missing required
    // view with ID: notificationssettingsItemValue".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
