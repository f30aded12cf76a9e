/*
 * Holds the views of one chat background selector list item: two ImageViews and a TextView under a
 * ConstraintLayout root. Both inflate overloads end in bind. bind finds each view by id in a fixed
 * order and either returns a binding with all three non-null or throws an exception naming the
 * first one missing.
 */
package ru.mivitra.chatbackgroundselector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.chatbackgroundselector.R;

public final class ItemChatbackgroundselectorBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView chatbackgroundselectorItemCheck;

    @NonNull
    public final ImageView chatbackgroundselectorItemImage;

    @NonNull
    public final TextView chatbackgroundselectorItemTvDefault;

    private ItemChatbackgroundselectorBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView chatbackgroundselectorItemCheck,
            @NonNull ImageView chatbackgroundselectorItemImage,
            @NonNull TextView chatbackgroundselectorItemTvDefault) {
        this.rootView = rootView;
        this.chatbackgroundselectorItemCheck = chatbackgroundselectorItemCheck;
        this.chatbackgroundselectorItemImage = chatbackgroundselectorItemImage;
        this.chatbackgroundselectorItemTvDefault = chatbackgroundselectorItemTvDefault;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChatbackgroundselectorBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the item root is returned detached and without container
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatbackgroundselectorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so that the returned view is the item root itself. The parent, if any,
        // only lends its layout params.
        View root = inflater.inflate(R.layout.item_chatbackgroundselector, parent, false);
        // Requires a non-null parent when true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatbackgroundselectorBinding bind(@NonNull View rootView) {
        String missingId;
        // Each step records the field name before calling findViewById, which searches rootView
        // and all its descendants. A null result breaks out with that name still set.
        missingId: {
            missingId = "chatbackgroundselectorItemCheck";
            ImageView chatbackgroundselectorItemCheck = (ImageView) rootView.findViewById(R.id.chatbackgroundselector_item_check);
            if (chatbackgroundselectorItemCheck == null) {
                break missingId;
            }

            missingId = "chatbackgroundselectorItemImage";
            ImageView chatbackgroundselectorItemImage = (ImageView) rootView.findViewById(R.id.chatbackgroundselector_item_image);
            if (chatbackgroundselectorItemImage == null) {
                break missingId;
            }

            missingId = "chatbackgroundselectorItemTvDefault";
            TextView chatbackgroundselectorItemTvDefault = (TextView) rootView.findViewById(R.id.chatbackgroundselector_item_tv_default);
            if (chatbackgroundselectorItemTvDefault == null) {
                break missingId;
            }

            // rootView must be the ConstraintLayout at the top of the item layout, otherwise this
            // cast throws ClassCastException.
            return new ItemChatbackgroundselectorBinding((ConstraintLayout) rootView,
                    chatbackgroundselectorItemCheck, chatbackgroundselectorItemImage,
                    chatbackgroundselectorItemTvDefault);
        }
        // Only reachable through a break. With chatbackgroundselector_item_image missing, the
        // message names chatbackgroundselectorItemImage, because the check image was already
        // found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
