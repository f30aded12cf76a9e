/*
 * Binds the notification list-item layout to typed fields. Both inflate overloads create the view
 * tree from R.layout.rv_item_notification and pass its root to bind, and an already inflated row
 * can go to bind directly. bind looks up six required child views by id and hands them with the
 * RelativeLayout root to the private constructor, so a built instance has every field set. A
 * missing child ends binding with a NullPointerException naming that id.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import ru.torronor.torronor.megafon.R;

/**
 * Instances come only from bind, because the constructor is private, and the fields are final, so
 * one binding keeps the same views for its whole life.
 */
public final class RvItemNotificationBinding implements ViewBinding {
  /**
   * The layout's root; getRoot returns it with its concrete RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final ShapeableImageView iconNotification;

  @NonNull
  public final ImageView imgBadge;

  @NonNull
  public final TextView notificationDescription;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final TextView title;

  private RvItemNotificationBinding(@NonNull RelativeLayout rootView, @NonNull TextView endDate,
      @NonNull ShapeableImageView iconNotification, @NonNull ImageView imgBadge,
      @NonNull TextView notificationDescription, @NonNull TextView startDate,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.endDate = endDate;
    this.iconNotification = iconNotification;
    this.imgBadge = imgBadge;
    this.notificationDescription = notificationDescription;
    this.startDate = startDate;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout params declared on the XML root are not applied and the row
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when a parent is given. The parent only supplies layout
    // params here, and attaching is done below, so bind receives the layout's own root rather than
    // the parent that inflate would return on attach.
    View root = inflater.inflate(R.layout.rv_item_notification, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemNotificationBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error message.
    int id;
    // Lookups run in a fixed order and stop at the first miss. If both end_date and title are
    // absent, only end_date is reported.
    missingId: {
      id = R.id.end_date;
      // The generic lookup is checked by a cast at this assignment, so a view with this id but
      // another class throws ClassCastException rather than returning null.
      TextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.icon_notification;
      ShapeableImageView iconNotification = ViewBindings.findChildViewById(rootView, id);
      if (iconNotification == null) {
        break missingId;
      }

      id = R.id.img_badge;
      ImageView imgBadge = ViewBindings.findChildViewById(rootView, id);
      if (imgBadge == null) {
        break missingId;
      }

      id = R.id.notification_description;
      TextView notificationDescription = ViewBindings.findChildViewById(rootView, id);
      if (notificationDescription == null) {
        break missingId;
      }

      id = R.id.start_date;
      TextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RvItemNotificationBinding((RelativeLayout) rootView, endDate, iconNotification,
          imgBadge, notificationDescription, startDate, title);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so the message
    // ends in id/start_date when start_date is the first child not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
