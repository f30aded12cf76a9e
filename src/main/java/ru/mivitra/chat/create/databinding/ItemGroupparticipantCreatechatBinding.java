/*
 * Binds the item_groupparticipant_createchat layout, whose top view is a LinearLayout, to three
 * typed fields: two image views and a text view. Both inflate methods pass the inflated top view
 * to bind. bind returns an instance once all three ids resolve and otherwise throws
 * NullPointerException naming the first absent one.
 */
package ru.mivitra.chat.create.databinding;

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

import ru.mivitra.chat.create.R;

public final class ItemGroupparticipantCreatechatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView groupparticipantItemAvatar;

  @NonNull
  public final ImageView groupparticipantItemDelete;

  @NonNull
  public final TextView groupparticipantItemName;

  /**
   * Private; instances come only from bind after all three lookups succeed.
   */
  private ItemGroupparticipantCreatechatBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView groupparticipantItemAvatar,
      @NonNull ImageView groupparticipantItemDelete, @NonNull TextView groupparticipantItemName) {
    this.rootView = rootView;
    this.groupparticipantItemAvatar = groupparticipantItemAvatar;
    this.groupparticipantItemDelete = groupparticipantItemDelete;
    this.groupparticipantItemName = groupparticipantItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupparticipantCreatechatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupparticipantCreatechatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns the item's top view rather than parent. Attaching
    // happens on the next lines, and only when asked; a true attachToParent then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_groupparticipant_createchat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The given view must be a LinearLayout, or the cast at the return throws ClassCastException.
   * The avatar must be an AppCompatImageView, not just any ImageView.
   */
  @NonNull
  public static ItemGroupparticipantCreatechatBinding bind(@NonNull View rootView) {
    // The name of each required view is recorded before its lookup so that the first missing one is reported.
    String missingId;
    missingId: {
      missingId = "groupparticipantItemAvatar";
      AppCompatImageView groupparticipantItemAvatar = rootView.findViewById(R.id.groupparticipant_item_avatar);
      if (groupparticipantItemAvatar == null) {
        break missingId;
      }

      missingId = "groupparticipantItemDelete";
      ImageView groupparticipantItemDelete = rootView.findViewById(R.id.groupparticipant_item_delete);
      if (groupparticipantItemDelete == null) {
        break missingId;
      }

      missingId = "groupparticipantItemName";
      TextView groupparticipantItemName = rootView.findViewById(R.id.groupparticipant_item_name);
      if (groupparticipantItemName == null) {
        break missingId;
      }

      return new ItemGroupparticipantCreatechatBinding((LinearLayout) rootView,
          groupparticipantItemAvatar, groupparticipantItemDelete, groupparticipantItemName);
    }
    // Example: if groupparticipant_item_delete is absent, the avatar lookup succeeds, the name
    // lookup is skipped, and the message ends with groupparticipantItemDelete.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
