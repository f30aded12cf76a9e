/*
 * Gives typed access to the root LinearLayout of dialog_send_image_in_messenger and eleven views
 * under it, so screen code needs no findViewById calls. Both inflate overloads end in bind, and
 * bind is the only path to the private constructor. bind looks the views up in a fixed order and
 * either returns a binding holding all of them or throws with the name of the first id it could
 * not find. Every field is final, so one instance belongs to one inflated view tree, and inflating
 * again yields a separate binding.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.google.android.exoplayer2.ui.PlayerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

/**
 * Binding for R.layout.dialog_send_image_in_messenger, whose root is a LinearLayout.
 */
public final class DialogSendImageInMessengerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView image;

  /**
   * ExoPlayer's PlayerView; the binding only stores the reference, so any player shown in it has
   * to be set on it by the caller.
   */
  @NonNull
  public final PlayerView exoplayerVideoView;

  @NonNull
  public final LinearLayout fileContainer;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final TextView fileNameTextView;

  @NonNull
  public final TextView fileSize;

  @NonNull
  public final TextView fileSizeTextView;

  @NonNull
  public final EditText messageEdit;

  @NonNull
  public final ProgressBar progressSend;

  @NonNull
  public final ImageView send;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the constructor
   * itself checks nothing.
   */
  private DialogSendImageInMessengerBinding(@NonNull LinearLayout rootView, @NonNull ImageView close, @NonNull ImageView image, @NonNull PlayerView exoplayerVideoView, @NonNull LinearLayout fileContainer, @NonNull TextView fileName, @NonNull TextView fileNameTextView, @NonNull TextView fileSize, @NonNull TextView fileSizeTextView, @NonNull EditText messageEdit, @NonNull ProgressBar progressSend, @NonNull ImageView send) {
    this.rootView = rootView;
    this.close = close;
    this.image = image;
    this.exoplayerVideoView = exoplayerVideoView;
    this.fileContainer = fileContainer;
    this.fileName = fileName;
    this.fileNameTextView = fileNameTextView;
    this.fileSize = fileSize;
    this.fileSizeTextView = fileSizeTextView;
    this.messageEdit = messageEdit;
    this.progressSend = progressSend;
    this.send = send;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendImageInMessengerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root is attached nowhere and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendImageInMessengerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root itself rather than the
    // parent; a non-null parent still gives the root layout params generated by that parent.
    View root = inflater.inflate(R.layout.dialog_send_image_in_messenger, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendImageInMessengerBinding bind(@NonNull View rootView) {
    // Each step sets id before its lookup, so when a lookup breaks out, id still holds the id that
    // was not found.
    int id;
    // Every failed lookup breaks out of this labeled block to the shared throw below; only the
    // return inside it leaves the method normally.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.exoplayer_video_view;
      PlayerView exoplayerVideoView = ViewBindings.findChildViewById(rootView, id);
      if (exoplayerVideoView == null) {
        break missingId;
      }

      id = R.id.file_container;
      LinearLayout fileContainer = ViewBindings.findChildViewById(rootView, id);
      if (fileContainer == null) {
        break missingId;
      }

      id = R.id.file_name;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.file_name_text_view;
      TextView fileNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (fileNameTextView == null) {
        break missingId;
      }

      id = R.id.file_size;
      TextView fileSize = ViewBindings.findChildViewById(rootView, id);
      if (fileSize == null) {
        break missingId;
      }

      id = R.id.file_size_text_view;
      TextView fileSizeTextView = ViewBindings.findChildViewById(rootView, id);
      if (fileSizeTextView == null) {
        break missingId;
      }

      id = R.id.message_edit;
      EditText messageEdit = ViewBindings.findChildViewById(rootView, id);
      if (messageEdit == null) {
        break missingId;
      }

      id = R.id.progress_send;
      ProgressBar progressSend = ViewBindings.findChildViewById(rootView, id);
      if (progressSend == null) {
        break missingId;
      }

      id = R.id.send;
      ImageView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new DialogSendImageInMessengerBinding((LinearLayout) rootView, close, image, exoplayerVideoView, fileContainer, fileName, fileNameTextView, fileSize, fileSizeTextView, messageEdit, progressSend, send);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message; if
    // both progress_send and send are absent, progress_send is named because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
