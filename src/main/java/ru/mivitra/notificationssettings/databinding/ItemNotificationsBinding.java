/*
 * Gives typed access to one notifications list row: a RelativeLayout root with a title TextView
 * and a value TextView. inflate builds the row and hands its root to bind. bind finds both text
 * views by id, in that order, and returns a binding holding all three views. The text views are
 * exposed as fields and the root through getRoot.
 */
package ru.mivitra.notificationssettings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.notificationssettings.R;

public final class ItemNotificationsBinding implements ViewBinding {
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
    // Passing false lets the parent's layout params apply to the row while leaving insertion to
    // the step below; attachToParent true adds it right away and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationsBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // missingId is reassigned before every lookup, so the exception names the first view that is
      // absent.
      missingId = "notificationssettingsItemTitle";
      TextView notificationssettingsItemTitle = rootView.findViewById(R.id.notificationssettings_item_title);
      if (notificationssettingsItemTitle == null) {
        break missingId;
      }

      // For example, if the title exists but the value does not, the exception reads "Missing
      // required view with ID: notificationssettingsItemValue".
      missingId = "notificationssettingsItemValue";
      TextView notificationssettingsItemValue = rootView.findViewById(R.id.notificationssettings_item_value);
      if (notificationssettingsItemValue == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout or this cast throws.
      return new ItemNotificationsBinding((RelativeLayout) rootView, notificationssettingsItemTitle,
          notificationssettingsItemValue);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
