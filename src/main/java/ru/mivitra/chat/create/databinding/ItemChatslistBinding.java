/*
 * Binds the item_chatslist layout, whose top view is a LinearLayout, to ten typed fields: two
 * LinearLayouts, a RelativeLayout, an AppCompatImageView, four text views, a plain View and a
 * check box. Both inflate methods hand the inflated top view to bind. bind resolves each id in
 * turn and returns an instance only if none is missing; otherwise it throws NullPointerException
 * with the first missing field's name.
 */
package ru.mivitra.chat.create.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.chat.create.R;

public final class ItemChatslistBinding implements ViewBinding {
  /**
   * Top view handed to bind. It is a separate field from chatslistItem and rootChatlistItem, which
   * hold views resolved by their own ids.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout chatslistItem;

  @NonNull
  public final AppCompatImageView chatslistItemAvatar;

  @NonNull
  public final TextView chatslistItemCount;

  @NonNull
  public final View chatslistItemDivider;

  @NonNull
  public final TextView chatslistItemMessage;

  @NonNull
  public final TextView chatslistItemName;

  @NonNull
  public final RelativeLayout chatslistItemRl;

  @NonNull
  public final TextView chatslistItemTime;

  @NonNull
  public final CheckBox checkBox;

  /**
   * findViewById also matches the view it is called on, so this is the same object as getRoot()
   * when the top view carries the root_chatlist_item id.
   */
  @NonNull
  public final LinearLayout rootChatlistItem;

  /**
   * Private; reached only from bind after all ten lookups have returned non-null views.
   */
  private ItemChatslistBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout chatslistItem,
      @NonNull AppCompatImageView chatslistItemAvatar, @NonNull TextView chatslistItemCount,
      @NonNull View chatslistItemDivider, @NonNull TextView chatslistItemMessage,
      @NonNull TextView chatslistItemName, @NonNull RelativeLayout chatslistItemRl,
      @NonNull TextView chatslistItemTime, @NonNull CheckBox checkBox,
      @NonNull LinearLayout rootChatlistItem) {
    this.rootView = rootView;
    this.chatslistItem = chatslistItem;
    this.chatslistItemAvatar = chatslistItemAvatar;
    this.chatslistItemCount = chatslistItemCount;
    this.chatslistItemDivider = chatslistItemDivider;
    this.chatslistItemMessage = chatslistItemMessage;
    this.chatslistItemName = chatslistItemName;
    this.chatslistItemRl = chatslistItemRl;
    this.chatslistItemTime = chatslistItemTime;
    this.checkBox = checkBox;
    this.rootChatlistItem = rootChatlistItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the top view receives no layout parameters from a container and is
   * not attached.
   */
  @NonNull
  public static ItemChatslistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since parent.addView is then called on it.
   */
  @NonNull
  public static ItemChatslistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the item's own top view, which bind needs, while a
    // non-null parent still shapes its layout parameters.
    View root = inflater.inflate(R.layout.item_chatslist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the top view of item_chatslist to be a LinearLayout; the cast at the return throws
   * ClassCastException otherwise.
   */
  @NonNull
  public static ItemChatslistBinding bind(@NonNull View rootView) {
    // The name of each required view is recorded before its lookup so that the first missing one is reported.
    String missingId;
    missingId: {
      missingId = "chatslistItem";
      LinearLayout chatslistItem = rootView.findViewById(R.id.chatslist_item);
      if (chatslistItem == null) {
        break missingId;
      }

      missingId = "chatslistItemAvatar";
      AppCompatImageView chatslistItemAvatar = rootView.findViewById(R.id.chatslist_item_avatar);
      if (chatslistItemAvatar == null) {
        break missingId;
      }

      missingId = "chatslistItemCount";
      TextView chatslistItemCount = rootView.findViewById(R.id.chatslist_item_count);
      if (chatslistItemCount == null) {
        break missingId;
      }

      missingId = "chatslistItemDivider";
      View chatslistItemDivider = rootView.findViewById(R.id.chatslist_item_divider);
      if (chatslistItemDivider == null) {
        break missingId;
      }

      missingId = "chatslistItemMessage";
      TextView chatslistItemMessage = rootView.findViewById(R.id.chatslist_item_message);
      if (chatslistItemMessage == null) {
        break missingId;
      }

      missingId = "chatslistItemName";
      TextView chatslistItemName = rootView.findViewById(R.id.chatslist_item_name);
      if (chatslistItemName == null) {
        break missingId;
      }

      missingId = "chatslistItemRl";
      RelativeLayout chatslistItemRl = rootView.findViewById(R.id.chatslist_item_rl);
      if (chatslistItemRl == null) {
        break missingId;
      }

      missingId = "chatslistItemTime";
      TextView chatslistItemTime = rootView.findViewById(R.id.chatslist_item_time);
      if (chatslistItemTime == null) {
        break missingId;
      }

      // Looked up under R.id.checkBox, so the layout must declare the id with exactly this
      // spelling, unlike the underscore-separated ids used for the other views.
      missingId = "checkBox";
      CheckBox checkBox = rootView.findViewById(R.id.checkBox);
      if (checkBox == null) {
        break missingId;
      }

      missingId = "rootChatlistItem";
      LinearLayout rootChatlistItem = rootView.findViewById(R.id.root_chatlist_item);
      if (rootChatlistItem == null) {
        break missingId;
      }

      // Argument order must match the constructor, where several TextView parameters sit close
      // together. A swap between them would still compile but would bind the wrong views.
      return new ItemChatslistBinding((LinearLayout) rootView, chatslistItem, chatslistItemAvatar,
          chatslistItemCount, chatslistItemDivider, chatslistItemMessage, chatslistItemName,
          chatslistItemRl, chatslistItemTime, checkBox, rootChatlistItem);
    }
    // Example: if chatslist_item_time is absent, seven lookups succeed first and the message ends
    // with chatslistItemTime; the check box and rootChatlistItem lookups are skipped.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
