/*
 * Binds the rv_item_news layout, a RelativeLayout root with six children: four TextViews, a
 * ShapeableImageView and an ImageView. inflate creates the view tree and hands its root to bind.
 * bind looks up each child by id in field order and passes all six to the private constructor. The
 * first id not found ends the lookups and is named in a thrown NullPointerException.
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

public final class RvItemNewsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView endDate;

  /**
   * Declared as the Material ShapeableImageView, so the layout element with this id must be that
   * class or a subclass. A plain ImageView there fails with ClassCastException on the typed
   * assignment in bind.
   */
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

  private RvItemNewsBinding(@NonNull RelativeLayout rootView, @NonNull TextView endDate,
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
  public static RvItemNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; the inflater never attaches, so bind is given the
    // inflated root and not parent.
    View root = inflater.inflate(R.layout.rv_item_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemNewsBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup. For example, when end_date and icon_notification are found but
    // img_badge is not, id is R.id.img_badge at the break, and the message names it.
    missingId: {
      id = R.id.end_date;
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

      // The RelativeLayout cast happens only here, after all six lookups succeed. A root of
      // another type fails with ClassCastException instead of the missing-view error.
      return new RvItemNewsBinding((RelativeLayout) rootView, endDate, iconNotification, imgBadge,
          notificationDescription, startDate, title);
    }
    // getResourceName resolves id without a lookup failure because id always holds one of the R.id
    // constants assigned above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
