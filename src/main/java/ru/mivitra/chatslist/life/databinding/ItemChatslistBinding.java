/*
 * Gives typed access to the views of one chats list row under a RelativeLayout root. These are an
 * inner RelativeLayout, an avatar image, count, message, name and time texts, and a divider view.
 * bind checks seven ids in turn and builds the holder only when every lookup succeeds, so callers
 * can use each public field without null checks. Both inflate overloads route through bind.
 */
package ru.mivitra.chatslist.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.chatslist.life.R;

public final class ItemChatslistBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * A RelativeLayout found by id through findViewById, which also checks the root's own id. It
     * is the same object as rootView only if the root carries the chatslist_item id.
     */
    @NonNull
    public final RelativeLayout chatslistItem;

    @NonNull
    public final AppCompatImageView chatslistItemAvatar;

    @NonNull
    public final TextView chatslistItemCount;

    /**
     * Typed as a plain View, so any widget kind in the layout satisfies the divider lookup.
     */
    @NonNull
    public final View chatslistItemDivider;

    @NonNull
    public final TextView chatslistItemMessage;

    @NonNull
    public final TextView chatslistItemName;

    @NonNull
    public final TextView chatslistItemTime;

    private ItemChatslistBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout chatslistItem,
            @NonNull AppCompatImageView chatslistItemAvatar,
            @NonNull TextView chatslistItemCount, @NonNull View chatslistItemDivider,
            @NonNull TextView chatslistItemMessage, @NonNull TextView chatslistItemName,
            @NonNull TextView chatslistItemTime) {
        this.rootView = rootView;
        this.chatslistItem = chatslistItem;
        this.chatslistItemAvatar = chatslistItemAvatar;
        this.chatslistItemCount = chatslistItemCount;
        this.chatslistItemDivider = chatslistItemDivider;
        this.chatslistItemMessage = chatslistItemMessage;
        this.chatslistItemName = chatslistItemName;
        this.chatslistItemTime = chatslistItemTime;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChatslistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatslistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so the item root, not the parent, is returned. The
        // parent only supplies layout params.
        View root = inflater.inflate(R.layout.item_chatslist, parent, false);
        // parent must be non-null when this is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatslistBinding bind(@NonNull View rootView) {
        String missingId;
        // Every step sets missingId before its lookup. The first null result breaks to the throw
        // with that name, and no later lookups run.
        missingId: {
            missingId = "chatslistItem";
            RelativeLayout chatslistItem = (RelativeLayout) rootView.findViewById(R.id.chatslist_item);
            if (chatslistItem == null) {
                break missingId;
            }

            missingId = "chatslistItemAvatar";
            AppCompatImageView chatslistItemAvatar = (AppCompatImageView) rootView.findViewById(R.id.chatslist_item_avatar);
            if (chatslistItemAvatar == null) {
                break missingId;
            }

            missingId = "chatslistItemCount";
            TextView chatslistItemCount = (TextView) rootView.findViewById(R.id.chatslist_item_count);
            if (chatslistItemCount == null) {
                break missingId;
            }

            missingId = "chatslistItemDivider";
            // No cast here because the field is a plain View. The other lookups cast, and they
            // throw ClassCastException if the widget in the layout has a different type.
            View chatslistItemDivider = rootView.findViewById(R.id.chatslist_item_divider);
            if (chatslistItemDivider == null) {
                break missingId;
            }

            missingId = "chatslistItemMessage";
            TextView chatslistItemMessage = (TextView) rootView.findViewById(R.id.chatslist_item_message);
            if (chatslistItemMessage == null) {
                break missingId;
            }

            missingId = "chatslistItemName";
            TextView chatslistItemName = (TextView) rootView.findViewById(R.id.chatslist_item_name);
            if (chatslistItemName == null) {
                break missingId;
            }

            missingId = "chatslistItemTime";
            TextView chatslistItemTime = (TextView) rootView.findViewById(R.id.chatslist_item_time);
            if (chatslistItemTime == null) {
                break missingId;
            }

            // The root cast requires the row layout's top element to be a RelativeLayout.
            return new ItemChatslistBinding((RelativeLayout) rootView, chatslistItem,
                    chatslistItemAvatar, chatslistItemCount, chatslistItemDivider,
                    chatslistItemMessage, chatslistItemName, chatslistItemTime);
        }
        // If both chatslist_item_count and chatslist_item_name are missing, the message names only
        // chatslistItemCount, because the count is checked first.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
