/*
 * Binds rv_item_consultant_message_close_chat, whose LinearLayout root must contain a day_message
 * and a message TextView. Both entry points end in bind, which checks day_message first and then
 * message, so when both are missing, only day_message is reported.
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

public final class RvItemConsultantMessageCloseChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dayMessage;

  @NonNull
  public final TextView message;

  private RvItemConsultantMessageCloseChatBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dayMessage, @NonNull TextView message) {
    this.rootView = rootView;
    this.dayMessage = dayMessage;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemConsultantMessageCloseChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemConsultantMessageCloseChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached here even when attaching is requested; parent only supplies layout
    // parameters. The addView that follows does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_consultant_message_close_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemConsultantMessageCloseChatBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.day_message;
      TextView dayMessage = ViewBindings.findChildViewById(rootView, id);
      if (dayMessage == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The cast needs the root itself to be a LinearLayout; otherwise ClassCastException is
      // thrown even though both children were found.
      return new RvItemConsultantMessageCloseChatBinding((LinearLayout) rootView, dayMessage,
          message);
    }
    // getResourceName gives the readable name of the id left by the break, and that name goes into
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
