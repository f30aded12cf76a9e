/*
 * Binds the rv_item_about_contact_call layout, a ConstraintLayout root with three TextViews, so
 * callers can reach callType, duration and time through fields. Both inflate overloads hand the
 * inflated root to bind, which finds the three views by id and throws a NullPointerException
 * naming the first one it cannot find.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class RvItemAboutContactCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView callType;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView time;

  private RvItemAboutContactCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView callType, @NonNull TextView duration, @NonNull TextView time) {
    this.rootView = rootView;
    this.callType = callType;
    this.duration = duration;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemAboutContactCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since addView is called on it otherwise;
   * attaching is done after inflating so the method returns the item root, not the parent.
   */
  @NonNull
  public static RvItemAboutContactCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_about_contact_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds call_type, then duration, then time among rootView's descendants; id is set before each
   * lookup so that a break leaves it on the failed view, for example R.id.time when only the last
   * one is missing.
   */
  @NonNull
  public static RvItemAboutContactCallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.call_type;
      TextView callType = ViewBindings.findChildViewById(rootView, id);
      if (callType == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      return new RvItemAboutContactCallBinding((ConstraintLayout) rootView, callType, duration,
          time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
