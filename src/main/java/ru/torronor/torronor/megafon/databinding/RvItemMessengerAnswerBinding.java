/*
 * Binds a row layout whose LinearLayout root holds another LinearLayout and three text labels, and
 * gives callers typed references to each of them. Both inflate paths lead into bind, which
 * resolves each required child by id and throws if one is missing. One field, linearAnswerMessage,
 * is not looked up at all: it is the root view itself, so it and getRoot() return the same object.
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

public final class RvItemMessengerAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView answerMessage;

  @NonNull
  public final LinearLayout containerAnswer;

  /**
   * Same object as rootView; bind assigns it from the root rather than finding it among the
   * children.
   */
  @NonNull
  public final LinearLayout linearAnswerMessage;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView user;

  private RvItemMessengerAnswerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView answerMessage, @NonNull LinearLayout containerAnswer,
      @NonNull LinearLayout linearAnswerMessage, @NonNull TextView message, @NonNull TextView user) {
    this.rootView = rootView;
    this.answerMessage = answerMessage;
    this.containerAnswer = containerAnswer;
    this.linearAnswerMessage = linearAnswerMessage;
    this.message = message;
    this.user = user;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemMessengerAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemMessengerAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself; attaching happens only through addView below,
    // which throws NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.rv_item_messenger_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemMessengerAnswerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // Checks run in the order answer_message, container_answer, message, user, and the first
      // null among them decides which resource name the exception reports.
      id = R.id.answer_message;
      TextView answerMessage = ViewBindings.findChildViewById(rootView, id);
      if (answerMessage == null) {
        break missingId;
      }

      id = R.id.container_answer;
      LinearLayout containerAnswer = ViewBindings.findChildViewById(rootView, id);
      if (containerAnswer == null) {
        break missingId;
      }

      // No lookup and no null check: the root is cast directly and id is left unchanged, so a root
      // that is not a LinearLayout throws ClassCastException here, before message and user are
      // ever looked up.
      LinearLayout linearAnswerMessage = (LinearLayout) rootView;

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.user;
      TextView user = ViewBindings.findChildViewById(rootView, id);
      if (user == null) {
        break missingId;
      }

      // All five references are non-null at this point, which is what the @NonNull fields rely on.
      return new RvItemMessengerAnswerBinding((LinearLayout) rootView, answerMessage,
          containerAnswer, linearAnswerMessage, message, user);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
