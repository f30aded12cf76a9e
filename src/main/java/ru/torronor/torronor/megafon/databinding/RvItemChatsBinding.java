package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.torronor.torronor.megafon.R;

/**
 * An optimal binding over layout rv_item_chats.xml
 */
@SuppressWarnings("all")
public final class RvItemChatsBinding implements ViewBinding {

    /**
     * The root view, never null
     */
    @NonNull
    private final LinearLayout rootView;


    /**
     * A view \'chat_item_divider\' of type android.view.View
     */
    @NonNull
    public final View chatItemDivider;


    /**
     * A view \'date\' of type android.widget.TextView
     */
    @NonNull
    public final TextView date;


    /**
     * A view \'is_mute\' of type android.widget.ImageView
     */
    @NonNull
    public final ImageView isMute;


    /**
     * The root view itself, as android.widget.LinearLayout
     */
    @NonNull
    public final LinearLayout linearLayout;


    /**
     * A view \'message_status\' of type android.widget.ImageView
     */
    @NonNull
    public final ImageView messageStatus;


    /**
     * A view \'new_message\' of type android.widget.TextView
     */
    @NonNull
    public final TextView newMessage;


    /**
     * A view \'user_image\' of type de.hdodenhof.circleimageview.CircleImageView
     */
    @NonNull
    public final CircleImageView userImage;


    /**
     * A view \'userMessage\' of type android.widget.TextView
     */
    @NonNull
    public final TextView userMessage;


    /**
     * A view \'user_name\' of type android.widget.TextView
     */
    @NonNull
    public final TextView userName;


    /**
     * Only bind constructs this. rootView and linearLayout are the same object, and every other
     * view was found before the call, so no field is null. date, newMessage, userMessage and
     * userName are all TextViews, so their order here must match the fields.
     */
    private RvItemChatsBinding(@NonNull LinearLayout rootView, @NonNull View chatItemDivider,
            @NonNull TextView date, @NonNull ImageView isMute, @NonNull LinearLayout linearLayout,
            @NonNull ImageView messageStatus, @NonNull TextView newMessage, @NonNull CircleImageView userImage,
            @NonNull TextView userMessage, @NonNull TextView userName) {
        this.rootView = rootView;

        this.chatItemDivider = chatItemDivider;

        this.date = date;

        this.isMute = isMute;

        // linearLayout is the root itself, not a child found by ID.
        this.linearLayout = linearLayout;

        this.messageStatus = messageStatus;

        this.newMessage = newMessage;

        this.userImage = userImage;

        this.userMessage = userMessage;

        this.userName = userName;

    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same object as the public linearLayout field.
        return rootView;
    }

    /**
     * Inflates RvItemChatsBinding by rv_item_chats.xml.
     * @param inflater The LayoutInflater used to inflate the view, never null
     * @return The new inflated RvItemChatsBinding
     */
    @NonNull
    public static RvItemChatsBinding inflate(@NonNull final LayoutInflater inflater) {
        return RvItemChatsBinding.inflate(inflater, null, false);
    }

    /**
     * Inflates RvItemChatsBinding by rv_item_chats.xml.
     * @param inflater The LayoutInflater used to inflate the view, never null
     * @param parent The parent view group, used for the layout parameters and,
     *            if requested, as the view to attach to.
     * @param attachToParent If true than the inflated view will be
     *            attached to the parent.
     *
     * @return The new inflated RvItemChatsBinding
     */
    @NonNull
    public static RvItemChatsBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The inflater never attaches. With attach set it returns the parent instead of this
        // item's root. The parent only supplies layout parameters.
        final View view = inflater.inflate(R.layout.rv_item_chats, parent, false);
        // attachToParent true needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return RvItemChatsBinding.bind(view);
    }

    /**
     * Binds rv_item_chats.xml to RvItemChatsBinding.
     * @param rootView The root view, never null
     * @return The new bound RvItemChatsBinding
     */
    @NonNull
    public static RvItemChatsBinding bind(@NonNull final View rootView) {

        // Holds the ID of the view being looked up, reported if it is missing
        int id;

        // id is set before each lookup so the throw below names the first missing view.
        id = R.id.chat_item_divider;
        final View chatItemDivider = ViewBindings.findChildViewById(rootView, id);
        if (chatItemDivider != null) {
            id = R.id.date;
            final TextView date = ViewBindings.findChildViewById(rootView, id);
            if (date != null) {
                id = R.id.is_mute;
                final ImageView isMute = ViewBindings.findChildViewById(rootView, id);
                if (isMute != null) {
                    // This view is the root, not a lookup, so id is not updated. If the root is
                    // not a LinearLayout, ClassCastException is thrown here, before message_status
                    // and the later views are checked.
                    final LinearLayout linearLayout = (LinearLayout) rootView;
                    id = R.id.message_status;
                    final ImageView messageStatus = ViewBindings.findChildViewById(rootView, id);
                    if (messageStatus != null) {
                        id = R.id.new_message;
                        final TextView newMessage = ViewBindings.findChildViewById(rootView, id);
                        if (newMessage != null) {
                            id = R.id.user_image;
                            // user_image must be a CircleImageView from
                            // de.hdodenhof.circleimageview, or the assignment throws
                            // ClassCastException.
                            final CircleImageView userImage = ViewBindings.findChildViewById(rootView, id);
                            if (userImage != null) {
                                // The ID is userMessage as written, unlike the underscored IDs
                                // around it, and the XML must use that exact name.
                                id = R.id.userMessage;
                                final TextView userMessage = ViewBindings.findChildViewById(rootView, id);
                                if (userMessage != null) {
                                    id = R.id.user_name;
                                    final TextView userName = ViewBindings.findChildViewById(rootView, id);
                                    if (userName != null) {
                                        // linearLayout is passed twice, once as rootView and once
                                        // as the public field, so both refer to one view.
                                        return new RvItemChatsBinding(linearLayout, chatItemDivider, date, isMute, linearLayout, messageStatus, newMessage, userImage, userMessage, userName);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id is the ID whose lookup returned null. A failed root cast never reaches this line.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
