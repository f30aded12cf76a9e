/*
 * Binds the item_contact layout, a ConstraintLayout holding a CircleAvatarView and a name
 * TextView, to typed fields. Either inflate overload builds the tree and delegates to bind, which
 * checks the avatar and then the name and throws for the first one absent, so a successful bind
 * always yields both views non-null.
 */
package ru.mivitra.settings.modules.blocking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.design.widget.CircleAvatarView;
import ru.mivitra.settings.modules.blocking.R;

public final class ItemContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The cast in bind needs avatar_view to be a CircleAvatarView or a subclass; any other widget
   * type fails with ClassCastException.
   */
  @NonNull
  public final CircleAvatarView avatarView;

  @NonNull
  public final TextView nameTextView;

  private ItemContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleAvatarView avatarView, @NonNull TextView nameTextView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.nameTextView = nameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attachToParent false yields layout params derived from parent while
    // leaving the view unattached, for containers that add their children themselves.
    View root = inflater.inflate(R.layout.item_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its field name set.
    String missingId;
    missingId: {
      missingId = "avatarView";
      CircleAvatarView avatarView = (CircleAvatarView) rootView.findViewById(R.id.avatar_view);
      if (avatarView == null) {
        break missingId;
      }

      // Reached only once the avatar was found; if both views are missing, the message names
      // avatarView alone.
      missingId = "nameTextView";
      TextView nameTextView = (TextView) rootView.findViewById(R.id.name_text_view);
      if (nameTextView == null) {
        break missingId;
      }

      return new ItemContactBinding((ConstraintLayout) rootView, avatarView, nameTextView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
