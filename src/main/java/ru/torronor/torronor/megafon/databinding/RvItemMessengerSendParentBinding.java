/*
 * Holds typed references to the twelve children of the sent-message list-item layout, which is
 * rooted at a ConstraintLayout. Both inflate methods create the view and pass it to bind, and bind
 * can also be called directly on a view inflated elsewhere. Lookups run in a fixed order and stop
 * at the first absent id, which is reported in a NullPointerException, so a binding object is only
 * ever built with every field set.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class RvItemMessengerSendParentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView check1;

  @NonNull
  public final ImageView check2;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView dayMessage;

  @NonNull
  public final TextView edit;

  @NonNull
  public final TextView emoji;

  @NonNull
  public final LinearLayout emojiContainer;

  /**
   * Typed as a plain View, so only generic View methods are available on it without a cast.
   */
  @NonNull
  public final View guidelineCustom;

  @NonNull
  public final ImageView imageError;

  @NonNull
  public final LinearLayout innerContainer;

  @NonNull
  public final ProgressBar progressBarSendMessage;

  @NonNull
  public final LinearLayout viewContent;

  /**
   * Stores the arguments unchanged; being private, it is reached only from bind after every
   * reference has been checked.
   */
  private RvItemMessengerSendParentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView check1, @NonNull ImageView check2, @NonNull TextView date,
      @NonNull TextView dayMessage, @NonNull TextView edit, @NonNull TextView emoji,
      @NonNull LinearLayout emojiContainer, @NonNull View guidelineCustom,
      @NonNull ImageView imageError, @NonNull LinearLayout innerContainer,
      @NonNull ProgressBar progressBarSendMessage, @NonNull LinearLayout viewContent) {
    this.rootView = rootView;
    this.check1 = check1;
    this.check2 = check2;
    this.date = date;
    this.dayMessage = dayMessage;
    this.edit = edit;
    this.emoji = emoji;
    this.emojiContainer = emojiContainer;
    this.guidelineCustom = guidelineCustom;
    this.imageError = imageError;
    this.innerContainer = innerContainer;
    this.progressBarSendMessage = progressBarSendMessage;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemMessengerSendParentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the root gets no parent-generated layout
    // params and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemMessengerSendParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is not forwarded to the inflater; the root is added by hand below only when
    // the flag is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.rv_item_messenger_send_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemMessengerSendParentBinding bind(@NonNull View rootView) {
    // The first missing child breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.check1;
      // The search covers all descendants of the root, not only direct children, and an absent id
      // yields null.
      ImageView check1 = ViewBindings.findChildViewById(rootView, id);
      // Each failed lookup leaves its own id in the variable before breaking, which is what the
      // error message below relies on.
      if (check1 == null) {
        break missingId;
      }

      id = R.id.check2;
      ImageView check2 = ViewBindings.findChildViewById(rootView, id);
      if (check2 == null) {
        break missingId;
      }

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

      id = R.id.edit;
      TextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.emoji;
      TextView emoji = ViewBindings.findChildViewById(rootView, id);
      if (emoji == null) {
        break missingId;
      }

      id = R.id.emoji_container;
      LinearLayout emojiContainer = ViewBindings.findChildViewById(rootView, id);
      if (emojiContainer == null) {
        break missingId;
      }

      id = R.id.guidelineCustom;
      // Any view class satisfies this lookup, so a view with this id fails only by being absent,
      // never by its type.
      View guidelineCustom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCustom == null) {
        break missingId;
      }

      id = R.id.image_error;
      ImageView imageError = ViewBindings.findChildViewById(rootView, id);
      if (imageError == null) {
        break missingId;
      }

      id = R.id.inner_container;
      LinearLayout innerContainer = ViewBindings.findChildViewById(rootView, id);
      if (innerContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar_send_message;
      ProgressBar progressBarSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (progressBarSendMessage == null) {
        break missingId;
      }

      // A missing view_content is reported only after all eleven earlier lookups have succeeded.
      id = R.id.view_content;
      LinearLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; binding a view whose root is of another class throws
      // ClassCastException here.
      return new RvItemMessengerSendParentBinding((ConstraintLayout) rootView, check1, check2, date,
          dayMessage, edit, emoji, emojiContainer, guidelineCustom, imageError, innerContainer,
          progressBarSendMessage, viewContent);
    }
    // id holds the last id assigned before the break; if check1 is absent, for example, the
    // message names check1 even when every later view is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
