/*
 * Binds the custom_popup_menu layout, a LinearLayout root holding action rows, five emoji
 * TextViews and one emoji ImageView. bind resolves 17 children by id in a fixed sequence and
 * reuses the root itself as popUpMenuBackground. It reaches the private constructor only when
 * every lookup succeeds, and otherwise throws a NullPointerException naming the first missing id.
 * Both inflate overloads end in bind, so any instance returned has every public field filled.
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

public final class CustomPopupMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addContact;

  @NonNull
  public final LinearLayout answerMessage;

  @NonNull
  public final LinearLayout call;

  @NonNull
  public final LinearLayout copyMessage;

  @NonNull
  public final LinearLayout copyNumber;

  @NonNull
  public final LinearLayout deleteErrorMessage;

  @NonNull
  public final LinearLayout deleteMessage;

  @NonNull
  public final LinearLayout downloadVideo;

  @NonNull
  public final LinearLayout editMessage;

  @NonNull
  public final TextView emoji1;

  @NonNull
  public final TextView emoji2;

  @NonNull
  public final TextView emoji3;

  @NonNull
  public final TextView emoji4;

  @NonNull
  public final TextView emoji5;

  /**
   * Unlike emoji1 through emoji5, this slot is an ImageView, so text setters do not apply to it.
   */
  @NonNull
  public final ImageView emoji6;

  /**
   * Holds the same object as rootView, because bind assigns the root here instead of looking up a
   * child.
   */
  @NonNull
  public final LinearLayout popUpMenuBackground;

  @NonNull
  public final LinearLayout resendMessage;

  @NonNull
  public final LinearLayout saveToGallery;

  /**
   * The constructor takes the 18 views after rootView positionally, and most share the
   * LinearLayout or TextView type. A swapped pair would therefore still compile, so the argument
   * order must match the call in bind.
   */
  private CustomPopupMenuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout addContact,
      @NonNull LinearLayout answerMessage, @NonNull LinearLayout call,
      @NonNull LinearLayout copyMessage, @NonNull LinearLayout copyNumber,
      @NonNull LinearLayout deleteErrorMessage, @NonNull LinearLayout deleteMessage,
      @NonNull LinearLayout downloadVideo, @NonNull LinearLayout editMessage,
      @NonNull TextView emoji1, @NonNull TextView emoji2, @NonNull TextView emoji3,
      @NonNull TextView emoji4, @NonNull TextView emoji5, @NonNull ImageView emoji6,
      @NonNull LinearLayout popUpMenuBackground, @NonNull LinearLayout resendMessage,
      @NonNull LinearLayout saveToGallery) {
    this.rootView = rootView;
    this.addContact = addContact;
    this.answerMessage = answerMessage;
    this.call = call;
    this.copyMessage = copyMessage;
    this.copyNumber = copyNumber;
    this.deleteErrorMessage = deleteErrorMessage;
    this.deleteMessage = deleteMessage;
    this.downloadVideo = downloadVideo;
    this.editMessage = editMessage;
    this.emoji1 = emoji1;
    this.emoji2 = emoji2;
    this.emoji3 = emoji3;
    this.emoji4 = emoji4;
    this.emoji5 = emoji5;
    this.emoji6 = emoji6;
    this.popUpMenuBackground = popUpMenuBackground;
    this.resendMessage = resendMessage;
    this.saveToGallery = saveToGallery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomPopupMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomPopupMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the menu's own root. If attachToParent is
    // true, parent must be non-null for addView to succeed.
    View root = inflater.inflate(R.layout.custom_popup_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomPopupMenuBinding bind(@NonNull View rootView) {
    int id;
    // The nine action rows are checked first, then emoji1 to emoji6, then resend_message and
    // save_to_gallery. Each lookup overwrites id first, so a break leaves id naming exactly the
    // view that was not found.
    missingId: {
      id = R.id.add_contact;
      LinearLayout addContact = ViewBindings.findChildViewById(rootView, id);
      if (addContact == null) {
        break missingId;
      }

      id = R.id.answer_message;
      LinearLayout answerMessage = ViewBindings.findChildViewById(rootView, id);
      if (answerMessage == null) {
        break missingId;
      }

      id = R.id.call;
      LinearLayout call = ViewBindings.findChildViewById(rootView, id);
      if (call == null) {
        break missingId;
      }

      id = R.id.copy_message;
      LinearLayout copyMessage = ViewBindings.findChildViewById(rootView, id);
      if (copyMessage == null) {
        break missingId;
      }

      id = R.id.copy_number;
      LinearLayout copyNumber = ViewBindings.findChildViewById(rootView, id);
      if (copyNumber == null) {
        break missingId;
      }

      id = R.id.delete_error_message;
      LinearLayout deleteErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (deleteErrorMessage == null) {
        break missingId;
      }

      id = R.id.delete_message;
      LinearLayout deleteMessage = ViewBindings.findChildViewById(rootView, id);
      if (deleteMessage == null) {
        break missingId;
      }

      id = R.id.download_video;
      LinearLayout downloadVideo = ViewBindings.findChildViewById(rootView, id);
      if (downloadVideo == null) {
        break missingId;
      }

      id = R.id.edit_message;
      LinearLayout editMessage = ViewBindings.findChildViewById(rootView, id);
      if (editMessage == null) {
        break missingId;
      }

      id = R.id.emoji1;
      TextView emoji1 = ViewBindings.findChildViewById(rootView, id);
      if (emoji1 == null) {
        break missingId;
      }

      id = R.id.emoji2;
      TextView emoji2 = ViewBindings.findChildViewById(rootView, id);
      if (emoji2 == null) {
        break missingId;
      }

      id = R.id.emoji3;
      TextView emoji3 = ViewBindings.findChildViewById(rootView, id);
      if (emoji3 == null) {
        break missingId;
      }

      id = R.id.emoji4;
      TextView emoji4 = ViewBindings.findChildViewById(rootView, id);
      if (emoji4 == null) {
        break missingId;
      }

      id = R.id.emoji5;
      TextView emoji5 = ViewBindings.findChildViewById(rootView, id);
      if (emoji5 == null) {
        break missingId;
      }

      id = R.id.emoji6;
      ImageView emoji6 = ViewBindings.findChildViewById(rootView, id);
      if (emoji6 == null) {
        break missingId;
      }

      // This step has no lookup and no id assignment, so popUpMenuBackground can never be the one
      // reported missing. The cast throws ClassCastException if the layout root is not a
      // LinearLayout.
      LinearLayout popUpMenuBackground = (LinearLayout) rootView;

      id = R.id.resend_message;
      LinearLayout resendMessage = ViewBindings.findChildViewById(rootView, id);
      if (resendMessage == null) {
        break missingId;
      }

      id = R.id.save_to_gallery;
      LinearLayout saveToGallery = ViewBindings.findChildViewById(rootView, id);
      if (saveToGallery == null) {
        break missingId;
      }

      // Argument order here mirrors the constructor parameters one for one. rootView and
      // popUpMenuBackground are passed as the same object.
      return new CustomPopupMenuBinding((LinearLayout) rootView, addContact, answerMessage, call,
          copyMessage, copyNumber, deleteErrorMessage, deleteMessage, downloadVideo, editMessage,
          emoji1, emoji2, emoji3, emoji4, emoji5, emoji6, popUpMenuBackground, resendMessage,
          saveToGallery);
    }
    // This is only reached through a break. For example, if copy_number is absent, the chain stops
    // at its fifth lookup and the message names copy_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
