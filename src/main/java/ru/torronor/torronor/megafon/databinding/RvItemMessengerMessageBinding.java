/*
 * Wraps a layout whose root is itself the only bound view, a single TextView, so a caller gets
 * typed access to it either by inflating the layout or by binding an existing view; both inflate
 * overloads end in bind, so the same checks apply either way.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.torronor.torronor.megafon.R;

public final class RvItemMessengerMessageBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView userMessage;

  private RvItemMessengerMessageBinding(@NonNull TextView rootView,
      @NonNull TextView userMessage) {
    this.rootView = rootView;
    this.userMessage = userMessage;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemMessengerMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no parent to generate layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemMessengerMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_messenger_message, parent, false);
    if (attachToParent) {
      // A true flag with a null parent fails here with NullPointerException, so attaching needs a
      // real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemMessengerMessageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only view, so the message field and the root are the same object; a root of
    // any other class throws ClassCastException here.
    TextView userMessage = (TextView) rootView;

    return new RvItemMessengerMessageBinding((TextView) rootView, userMessage);
  }
}
