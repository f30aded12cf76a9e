/*
 * Binds R.layout.item_groupparticipant_rbgroupchat, a ConstraintLayout root with an avatar, a
 * delete icon, and name and role texts, to typed public fields. Creation goes through inflate,
 * which always delegates to bind, or through bind on an existing view. bind looks up the four
 * views in a fixed order and returns a binding only when all are present, otherwise it throws with
 * the first missing name.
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

public final class ItemGroupparticipantRbgroupchatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Requires an AppCompatImageView under this ID, while the delete view only needs to be an
   * ImageView.
   */
  @NonNull
  public final AppCompatImageView groupparticipantItemAvatar;

  @NonNull
  public final ImageView groupparticipantItemDelete;

  @NonNull
  public final AppCompatTextView groupparticipantItemName;

  @NonNull
  public final AppCompatTextView groupparticipantItemRole;

  private ItemGroupparticipantRbgroupchatBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView groupparticipantItemAvatar,
      @NonNull ImageView groupparticipantItemDelete,
      @NonNull AppCompatTextView groupparticipantItemName,
      @NonNull AppCompatTextView groupparticipantItemRole) {
    this.rootView = rootView;
    this.groupparticipantItemAvatar = groupparticipantItemAvatar;
    this.groupparticipantItemDelete = groupparticipantItemDelete;
    this.groupparticipantItemName = groupparticipantItemName;
    this.groupparticipantItemRole = groupparticipantItemRole;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupparticipantRbgroupchatBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is detached and carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupparticipantRbgroupchatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent but false, the inflater uses parent for layout params and returns the layout
    // root. bind then searches from that root instead of from the parent.
    View root = inflater.inflate(R.layout.item_groupparticipant_rbgroupchat, parent, false);
    if (attachToParent) {
      // The addView call requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupparticipantRbgroupchatBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its name.
    String missingId;
    missingId: {
      // A view of a different class under this ID makes the generic assignment throw
      // ClassCastException before the null check.
      AppCompatImageView groupparticipantItemAvatar = rootView.findViewById(R.id.groupparticipant_item_avatar);
      if (groupparticipantItemAvatar == null) {
        missingId = "groupparticipantItemAvatar";
        break missingId;
      }
      ImageView groupparticipantItemDelete = rootView.findViewById(R.id.groupparticipant_item_delete);
      if (groupparticipantItemDelete == null) {
        missingId = "groupparticipantItemDelete";
        break missingId;
      }
      AppCompatTextView groupparticipantItemName = rootView.findViewById(R.id.groupparticipant_item_name);
      if (groupparticipantItemName == null) {
        missingId = "groupparticipantItemName";
        break missingId;
      }
      AppCompatTextView groupparticipantItemRole = rootView.findViewById(R.id.groupparticipant_item_role);
      if (groupparticipantItemRole == null) {
        missingId = "groupparticipantItemRole";
        break missingId;
      }
      // Every view was found. Casting the root fails if the layout's top element is not a
      // ConstraintLayout.
      return new ItemGroupparticipantRbgroupchatBinding((ConstraintLayout) rootView,
          groupparticipantItemAvatar, groupparticipantItemDelete, groupparticipantItemName,
          groupparticipantItemRole);
    }
    // For example, a layout without R.id.groupparticipant_item_role reaches this line with
    // missingId set to groupparticipantItemRole.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
