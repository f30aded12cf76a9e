/*
 * Binds rv_item_consultant_message_my and exposes date, day_message, layout and message from under
 * a LinearLayout root. It has the consultant message binding's fields minus image and name, and it
 * works the same way. inflate builds the tree and defers to bind, which either returns a fully
 * filled instance or throws for the first absent id.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class RvItemConsultantMessageMyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView dayMessage;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView message;

  /**
   * Only called from bind, so every argument has already been checked for null.
   */
  private RvItemConsultantMessageMyBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull TextView dayMessage, @NonNull LinearLayout layout, @NonNull TextView message) {
    this.rootView = rootView;
    this.date = date;
    this.dayMessage = dayMessage;
    this.layout = layout;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemConsultantMessageMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemConsultantMessageMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed, so the inflater only takes layout parameters from parent; the
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.rv_item_consultant_message_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemConsultantMessageMyBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.day_message;
      TextView dayMessage = ViewBindings.findChildViewById(rootView, id);
      if (dayMessage == null) {
        break missingId;
      }

      // layout is typed LinearLayout here. If the view with this id is of another class, the
      // run-time cast on assignment throws ClassCastException before the null check.
      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new RvItemConsultantMessageMyBinding((LinearLayout) rootView, date, dayMessage, layout,
          message);
    }
    // Reached only through a break; the id of the first missing view becomes its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
