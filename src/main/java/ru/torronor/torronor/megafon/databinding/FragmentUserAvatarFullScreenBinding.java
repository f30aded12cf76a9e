/*
 * Lets a screen reach the full-screen image and its back control of
 * fragment_user_avatar_full_screen as two typed ImageViews. inflate creates the layout and passes
 * it to bind. bind returns a binding only when both the image and back ids are found, and
 * otherwise throws naming the first one missing.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

/**
 * Binding for R.layout.fragment_user_avatar_full_screen, whose root is a FrameLayout.
 */
public final class FragmentUserAvatarFullScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView back;

  /**
   * Private; bind is the only caller, and it passes views it has already found.
   */
  private FragmentUserAvatarFullScreenBinding(@NonNull FrameLayout rootView, @NonNull ImageView image, @NonNull ImageView back) {
    this.rootView = rootView;
    this.image = image;
    this.back = back;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserAvatarFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserAvatarFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attachToParent is true; the root is added afterwards.
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_user_avatar_full_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserAvatarFullScreenBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // Labeled block: each failed lookup breaks out of it to the throw below. For example, if image
    // exists but back does not, id is R.id.back when the block is left.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if the layout's root is some other type.
      return new FragmentUserAvatarFullScreenBinding((FrameLayout) rootView, image, back);
    }
    // getResourceName yields "package:id/name" for the message, and throws if the id is unknown to
    // the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
