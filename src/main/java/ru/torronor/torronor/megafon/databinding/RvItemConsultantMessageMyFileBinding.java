/*
 * Binds rv_item_consultant_message_my_file, whose LinearLayout root holds date and day_message
 * text views, an image_message ImageView and a ConstraintLayout under the id layout. Control flows
 * from inflate to bind, which looks up the four ids in order. bind builds the object only when
 * every id is found; otherwise it throws with the name of the first missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class RvItemConsultantMessageMyFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView dayMessage;

  @NonNull
  public final ImageView imageMessage;

  /**
   * This is a ConstraintLayout, unlike the LinearLayout root, so bind casts the layout lookup and
   * the root to different classes.
   */
  @NonNull
  public final ConstraintLayout layout;

  private RvItemConsultantMessageMyFileBinding(@NonNull LinearLayout rootView,
      @NonNull TextView date, @NonNull TextView dayMessage, @NonNull ImageView imageMessage,
      @NonNull ConstraintLayout layout) {
    this.rootView = rootView;
    this.date = date;
    this.dayMessage = dayMessage;
    this.imageMessage = imageMessage;
    this.layout = layout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemConsultantMessageMyFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemConsultantMessageMyFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_consultant_message_my_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before bind runs, so a missing-view exception can leave it inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static RvItemConsultantMessageMyFileBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    // When a break fires, id holds the last id assigned. With date, day_message and image_message
    // present but layout absent, the exception names layout.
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

      id = R.id.image_message;
      ImageView imageMessage = ViewBindings.findChildViewById(rootView, id);
      if (imageMessage == null) {
        break missingId;
      }

      id = R.id.layout;
      // A view with the id layout that is not a ConstraintLayout fails with ClassCastException at
      // this assignment instead of raising the missing-view error.
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      return new RvItemConsultantMessageMyFileBinding((LinearLayout) rootView, date, dayMessage,
          imageMessage, layout);
    }
    // Reached only through a break; the id becomes its full resource name so the message shows
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
