/*
 * Binds the rv_item_consultant_message layout, a LinearLayout root with six named children that
 * include a nested LinearLayout, to typed final fields. inflate builds the tree and passes it to
 * bind. bind looks up date, day_message, image, layout, message and name in that order, and it
 * either builds the object or throws, naming the first absent id.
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

public final class RvItemConsultantMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView dayMessage;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView name;

  private RvItemConsultantMessageBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull TextView dayMessage, @NonNull ImageView image, @NonNull LinearLayout layout,
      @NonNull TextView message, @NonNull TextView name) {
    this.rootView = rootView;
    this.date = date;
    this.dayMessage = dayMessage;
    this.image = image;
    this.layout = layout;
    this.message = message;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemConsultantMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout parameters, because false is always passed to inflater.inflate.
   * Setting attachToParent to true with a null parent makes addView throw NullPointerException.
   */
  @NonNull
  public static RvItemConsultantMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_consultant_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must itself be a LinearLayout; otherwise the cast on the return throws
   * ClassCastException, and only after all six lookups have succeeded.
   */
  @NonNull
  public static RvItemConsultantMessageBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    // id is updated before each lookup, so a break leaves it holding the missing view's id. For
    // example, if date and day_message exist but image does not, the error names image, and
    // layout, message and name are never searched.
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

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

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

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new RvItemConsultantMessageBinding((LinearLayout) rootView, date, dayMessage, image,
          layout, message, name);
    }
    // Reached only through a break; the id is turned into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
