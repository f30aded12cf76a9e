/*
 * Binds R.layout.item_rbcontactselector, a LinearLayout root holding an avatar image, a
 * checked-state image and a name text, to typed public fields. Each inflate overload ends in bind,
 * which can also be called on an existing view. bind finds the three views in order and either
 * returns a binding with all fields set or throws with the first missing name.
 */
package ru.mivitra.rolebasedgroupchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.rolebasedgroupchat.R;

public final class ItemRbcontactselectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView rbcontactselectorItemAvatar;

  /**
   * Held as plain ImageView, while the avatar must be an AppCompatImageView for its lookup to
   * succeed.
   */
  @NonNull
  public final ImageView rbcontactselectorItemChecked;

  @NonNull
  public final TextView rbcontactselectorItemName;

  private ItemRbcontactselectorBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView rbcontactselectorItemAvatar,
      @NonNull ImageView rbcontactselectorItemChecked, @NonNull TextView rbcontactselectorItemName) {
    this.rootView = rootView;
    this.rbcontactselectorItemAvatar = rbcontactselectorItemAvatar;
    this.rbcontactselectorItemChecked = rbcontactselectorItemChecked;
    this.rbcontactselectorItemName = rbcontactselectorItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRbcontactselectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root whose layout params come from no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRbcontactselectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params because of the false flag, so the returned
    // view is the row root that bind needs.
    View root = inflater.inflate(R.layout.item_rbcontactselector, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, because addView is called on
      // it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRbcontactselectorBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its name.
    String missingId;
    missingId: {
      AppCompatImageView rbcontactselectorItemAvatar = rootView.findViewById(R.id.rbcontactselector_item_avatar);
      if (rbcontactselectorItemAvatar == null) {
        missingId = "rbcontactselectorItemAvatar";
        break missingId;
      }
      // Checked after the avatar. If both are missing, the error names
      // rbcontactselectorItemAvatar.
      ImageView rbcontactselectorItemChecked = rootView.findViewById(R.id.rbcontactselector_item_checked);
      if (rbcontactselectorItemChecked == null) {
        missingId = "rbcontactselectorItemChecked";
        break missingId;
      }
      TextView rbcontactselectorItemName = rootView.findViewById(R.id.rbcontactselector_item_name);
      if (rbcontactselectorItemName == null) {
        missingId = "rbcontactselectorItemName";
        break missingId;
      }
      // The cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new ItemRbcontactselectorBinding((LinearLayout) rootView, rbcontactselectorItemAvatar,
          rbcontactselectorItemChecked, rbcontactselectorItemName);
    }
    // For example, a layout without R.id.rbcontactselector_item_name ends here with the message
    // ending in rbcontactselectorItemName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
