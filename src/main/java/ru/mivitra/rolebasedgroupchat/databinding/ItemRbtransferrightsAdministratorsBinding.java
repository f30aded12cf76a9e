/*
 * Binds the administrator list item layout to typed fields so callers can reach its views without
 * repeated lookups. Either inflate overload builds the layout and hands its root to bind. bind
 * finds the delete icon, role text, avatar and name by ID and stores them with the root
 * ConstraintLayout. It returns a binding only when all four views exist.
 */
package ru.mivitra.rolebasedgroupchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.rolebasedgroupchat.R;

public final class ItemRbtransferrightsAdministratorsBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind casts its argument to ConstraintLayout to
   * fill this field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView rbtransferrighsItemDelete;

  @NonNull
  public final AppCompatTextView rbtransferrighsItemRole;

  @NonNull
  public final AppCompatImageView rbtransferrightsItemAvatar;

  @NonNull
  public final AppCompatTextView rbtransferrightsItemName;

  private ItemRbtransferrightsAdministratorsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView rbtransferrighsItemDelete,
      @NonNull AppCompatTextView rbtransferrighsItemRole,
      @NonNull AppCompatImageView rbtransferrightsItemAvatar,
      @NonNull AppCompatTextView rbtransferrightsItemName) {
    this.rootView = rootView;
    this.rbtransferrighsItemDelete = rbtransferrighsItemDelete;
    this.rbtransferrighsItemRole = rbtransferrighsItemRole;
    this.rbtransferrightsItemAvatar = rbtransferrightsItemAvatar;
    this.rbtransferrightsItemName = rbtransferrightsItemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRbtransferrightsAdministratorsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRbtransferrightsAdministratorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it.
    // Attaching stays false here and is done by hand below, so the view is never added twice.
    View root = inflater.inflate(R.layout.item_rbtransferrights_administrators, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRbtransferrightsAdministratorsBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is not found.
    int id;
    String missingId;
    // Lookups run in field order and stop at the first miss. If the delete icon is found but the
    // role text is not, the message ends in "rbtransferrighsItemRole" and the avatar and name are
    // never searched.
    missingId: {
      id = R.id.rbtransferrighs_item_delete;
      missingId = "rbtransferrighsItemDelete";
      ImageView rbtransferrighsItemDelete = rootView.findViewById(id);
      if (rbtransferrighsItemDelete == null) {
        break missingId;
      }

      id = R.id.rbtransferrighs_item_role;
      missingId = "rbtransferrighsItemRole";
      AppCompatTextView rbtransferrighsItemRole = rootView.findViewById(id);
      if (rbtransferrighsItemRole == null) {
        break missingId;
      }

      id = R.id.rbtransferrights_item_avatar;
      missingId = "rbtransferrightsItemAvatar";
      AppCompatImageView rbtransferrightsItemAvatar = rootView.findViewById(id);
      if (rbtransferrightsItemAvatar == null) {
        break missingId;
      }

      id = R.id.rbtransferrights_item_name;
      missingId = "rbtransferrightsItemName";
      AppCompatTextView rbtransferrightsItemName = rootView.findViewById(id);
      if (rbtransferrightsItemName == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast fails if the given root is not a
      // ConstraintLayout.
      return new ItemRbtransferrightsAdministratorsBinding((ConstraintLayout) rootView,
          rbtransferrighsItemDelete, rbtransferrighsItemRole, rbtransferrightsItemAvatar,
          rbtransferrightsItemName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
