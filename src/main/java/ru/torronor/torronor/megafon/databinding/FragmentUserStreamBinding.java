/*
 * Gives a screen typed access to the views of fragment_user_stream: the stream's image, name and
 * user text, two progress bars, an update control, an add-user container, a contacts RecyclerView
 * and a leave text. inflate inflates the layout and calls bind. bind walks the ten ids in order
 * and either returns a binding with all of them or throws naming the first absent one. Because the
 * root is cast to LinearLayout, the layout's root must be one.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

/**
 * Binding for R.layout.fragment_user_stream, whose root is a LinearLayout.
 */
public final class FragmentUserStreamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView streamImage;

  @NonNull
  public final ProgressBar progressBarStreamAvatar;

  @NonNull
  public final TextView streamName;

  @NonNull
  public final ImageView updateStream;

  @NonNull
  public final ProgressBar progressUpdateStream;

  @NonNull
  public final TextView streamUser;

  @NonNull
  public final LinearLayout addUserGroup;

  @NonNull
  public final RecyclerView rvAllContacts;

  @NonNull
  public final TextView leaveGroup;

  /**
   * Private; only bind creates instances, so every field is non-null once constructed.
   */
  private FragmentUserStreamBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull ImageView streamImage, @NonNull ProgressBar progressBarStreamAvatar, @NonNull TextView streamName, @NonNull ImageView updateStream, @NonNull ProgressBar progressUpdateStream, @NonNull TextView streamUser, @NonNull LinearLayout addUserGroup, @NonNull RecyclerView rvAllContacts, @NonNull TextView leaveGroup) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.streamImage = streamImage;
    this.progressBarStreamAvatar = progressBarStreamAvatar;
    this.streamName = streamName;
    this.updateStream = updateStream;
    this.progressUpdateStream = progressUpdateStream;
    this.streamUser = streamUser;
    this.addUserGroup = addUserGroup;
    this.rvAllContacts = rvAllContacts;
    this.leaveGroup = leaveGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserStreamBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach leave the root detached, without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the root is added below only when asked. That requires a
    // non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.fragment_user_stream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserStreamBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so a break leaves it equal to the id that could not be found.
    int id;
    // Each failed lookup breaks to the throw after the block. For example, a layout with the first
    // six views but no stream_user leaves with id equal to R.id.stream_user.
    missingId: {
      id = R.id.back_button;
      // The same back_button id is bound as a Button in other bindings. Here the assignment casts
      // to ImageView, so this layout's view with that id must be an ImageView, or
      // ClassCastException is thrown.
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.stream_image;
      ImageView streamImage = ViewBindings.findChildViewById(rootView, id);
      if (streamImage == null) {
        break missingId;
      }

      id = R.id.progress_bar_stream_avatar;
      ProgressBar progressBarStreamAvatar = ViewBindings.findChildViewById(rootView, id);
      if (progressBarStreamAvatar == null) {
        break missingId;
      }

      id = R.id.stream_name;
      TextView streamName = ViewBindings.findChildViewById(rootView, id);
      if (streamName == null) {
        break missingId;
      }

      id = R.id.update_stream;
      ImageView updateStream = ViewBindings.findChildViewById(rootView, id);
      if (updateStream == null) {
        break missingId;
      }

      id = R.id.progress_update_stream;
      ProgressBar progressUpdateStream = ViewBindings.findChildViewById(rootView, id);
      if (progressUpdateStream == null) {
        break missingId;
      }

      id = R.id.stream_user;
      TextView streamUser = ViewBindings.findChildViewById(rootView, id);
      if (streamUser == null) {
        break missingId;
      }

      // Typed as LinearLayout, so a view with id add_user_group of another type fails at this
      // cast, not at the null check.
      id = R.id.add_user_group;
      LinearLayout addUserGroup = ViewBindings.findChildViewById(rootView, id);
      if (addUserGroup == null) {
        break missingId;
      }

      id = R.id.rv_all_contacts;
      RecyclerView rvAllContacts = ViewBindings.findChildViewById(rootView, id);
      if (rvAllContacts == null) {
        break missingId;
      }

      id = R.id.leave_group;
      TextView leaveGroup = ViewBindings.findChildViewById(rootView, id);
      if (leaveGroup == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentUserStreamBinding((LinearLayout) rootView, backButton, streamImage, progressBarStreamAvatar, streamName, updateStream, progressUpdateStream, streamUser, addUserGroup, rvAllContacts, leaveGroup);
    }
    // getResourceName turns the missing id into "package:id/name" for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
