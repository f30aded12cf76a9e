/*
 * Collects typed references to the fifteen child views of the fragment_rbgroupchat layout, whose
 * root is a NestedScrollView. The inflate methods build the layout, can attach it to a parent, and
 * pass the root to bind. bind looks up each child by ID in a fixed order and throws a
 * NullPointerException naming the first one that is absent. The private constructor runs only
 * after every lookup succeeds, so all public fields are non-null. getRoot returns the scrolling
 * root so it can be used as the fragment's view.
 */
package ru.mivitra.rolebasedgroupchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.rolebasedgroupchat.R;

/**
 * Rbgroupchat layout binding
 */
public final class FragmentRbgroupchatBinding implements ViewBinding {
    /**
     * The layout's top view is private and reached through getRoot; bind casts it to
     * NestedScrollView, so the whole layout must sit under a root of that type.
     */
    @NonNull
    private final NestedScrollView rootView;
    /**
     * The AppCompat field types are enforced when bind casts each lookup result, so a plain
     * ImageView or TextView under these IDs fails with ClassCastException instead of being bound.
     */
    @NonNull
    public final AppCompatImageView rbgroupchatLayoutAvatar;
    @NonNull
    public final ImageView rbgroupchatLayoutAvatarIcon;
    @NonNull
    public final EditText rbgroupchatLayoutDescription;
    @NonNull
    public final AppCompatTextView rbgroupchatLayoutDescriptionHint;
    @NonNull
    public final AppCompatTextView rbgroupchatLayoutDescriptionHintDescrip;
    /**
     * Typed as plain View, so any view class carrying this ID satisfies the lookup; only its
     * absence fails.
     */
    @NonNull
    public final View rbgroupchatLayoutDivider1;
    @NonNull
    public final RelativeLayout rbgroupchatLayoutLoading;
    /**
     * Name and description each come as an EditText with a hint view and a second hint view, and
     * bind requires all six to exist.
     */
    @NonNull
    public final EditText rbgroupchatLayoutName;
    @NonNull
    public final AppCompatTextView rbgroupchatLayoutNameHint;
    @NonNull
    public final AppCompatTextView rbgroupchatLayoutNameHintDescrip;
    @NonNull
    public final RecyclerView rbgroupchatLayoutParticipants;
    @NonNull
    public final LinearLayout rbgroupchatLayoutToolbar;
    @NonNull
    public final ImageView rbgroupchatLayoutToolbarAccept;
    @NonNull
    public final ImageView rbgroupchatLayoutToolbarBackarrow;
    @NonNull
    public final TextView rbgroupchatLayoutToolbarText;

    /**
     * Private, so instances exist only through bind, which supplies fifteen references it has
     * already checked; the constructor stores them and checks nothing itself.
     */
    private FragmentRbgroupchatBinding(@NonNull NestedScrollView rootView,
            @NonNull AppCompatImageView rbgroupchatLayoutAvatar,
            @NonNull ImageView rbgroupchatLayoutAvatarIcon,
            @NonNull EditText rbgroupchatLayoutDescription,
            @NonNull AppCompatTextView rbgroupchatLayoutDescriptionHint,
            @NonNull AppCompatTextView rbgroupchatLayoutDescriptionHintDescrip,
            @NonNull View rbgroupchatLayoutDivider1,
            @NonNull RelativeLayout rbgroupchatLayoutLoading,
            @NonNull EditText rbgroupchatLayoutName,
            @NonNull AppCompatTextView rbgroupchatLayoutNameHint,
            @NonNull AppCompatTextView rbgroupchatLayoutNameHintDescrip,
            @NonNull RecyclerView rbgroupchatLayoutParticipants,
            @NonNull LinearLayout rbgroupchatLayoutToolbar,
            @NonNull ImageView rbgroupchatLayoutToolbarAccept,
            @NonNull ImageView rbgroupchatLayoutToolbarBackarrow,
            @NonNull TextView rbgroupchatLayoutToolbarText) {
        this.rootView = rootView;
        this.rbgroupchatLayoutAvatar = rbgroupchatLayoutAvatar;
        this.rbgroupchatLayoutAvatarIcon = rbgroupchatLayoutAvatarIcon;
        this.rbgroupchatLayoutDescription = rbgroupchatLayoutDescription;
        this.rbgroupchatLayoutDescriptionHint = rbgroupchatLayoutDescriptionHint;
        this.rbgroupchatLayoutDescriptionHintDescrip = rbgroupchatLayoutDescriptionHintDescrip;
        this.rbgroupchatLayoutDivider1 = rbgroupchatLayoutDivider1;
        this.rbgroupchatLayoutLoading = rbgroupchatLayoutLoading;
        this.rbgroupchatLayoutName = rbgroupchatLayoutName;
        this.rbgroupchatLayoutNameHint = rbgroupchatLayoutNameHint;
        this.rbgroupchatLayoutNameHintDescrip = rbgroupchatLayoutNameHintDescrip;
        this.rbgroupchatLayoutParticipants = rbgroupchatLayoutParticipants;
        this.rbgroupchatLayoutToolbar = rbgroupchatLayoutToolbar;
        this.rbgroupchatLayoutToolbarAccept = rbgroupchatLayoutToolbarAccept;
        this.rbgroupchatLayoutToolbarBackarrow = rbgroupchatLayoutToolbarBackarrow;
        this.rbgroupchatLayoutToolbarText = rbgroupchatLayoutToolbarText;
    }

    /**
     * Returns the view handed to bind, typed as NestedScrollView through a covariant return so
     * callers need no cast.
     */
    @NonNull
    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent, so LayoutInflater builds no layout parameters for the root and
     * the root's layout attributes have no effect until a container supplies parameters.
     */
    @NonNull
    public static FragmentRbgroupchatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRbgroupchatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout parameters of the matching
        // type; attaching stays false so the returned view is the layout root and not the parent.
        View root = inflater.inflate(R.layout.fragment_rbgroupchat, parent, false);
        // A true attachToParent needs a non-null parent; otherwise the call on parent throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Lookups run on the inflated root only, so an attached parent's other children can never
        // stand in for a missing view.
        return bind(root);
    }

    @NonNull
    public static FragmentRbgroupchatBinding bind(@NonNull View rootView) {
        // id and missingName are set before every lookup, so after a break they still name the
        // view whose lookup returned null.
        int id;
        String missingName;
        // A break anywhere jumps past the return to the throw. For example, if
        // rbgroupchat_layout_name_hint is absent, the eight earlier checks pass, missingName
        // becomes "rbgroupchatLayoutNameHint" and the exception message ends with it.
        missingId: {
            id = R.id.rbgroupchat_layout_avatar;
            missingName = "rbgroupchatLayoutAvatar";
            // findViewById searches this view and its descendants; the generic result is cast to
            // the declared type, so a view of the wrong class throws ClassCastException here and
            // is not treated as missing.
            AppCompatImageView rbgroupchatLayoutAvatar = rootView.findViewById(id);
            if (rbgroupchatLayoutAvatar == null) {
                break missingId;
            }

            id = R.id.rbgroupchat_layout_avatar_icon;
            missingName = "rbgroupchatLayoutAvatarIcon";
            ImageView rbgroupchatLayoutAvatarIcon = rootView.findViewById(id);
            if (rbgroupchatLayoutAvatarIcon == null) {
                break missingId;
            }

            id = R.id.rbgroupchat_layout_description;
            missingName = "rbgroupchatLayoutDescription";
            EditText rbgroupchatLayoutDescription = rootView.findViewById(id);
            if (rbgroupchatLayoutDescription == null) {
                break missingId;
            }

            id = R.id.rbgroupchat_layout_description_hint;
            missingName = "rbgroupchatLayoutDescriptionHint";
            AppCompatTextView rbgroupchatLayoutDescriptionHint = rootView.findViewById(id);
            if (rbgroupchatLayoutDescriptionHint == null) {
                break missingId;
            }

            id = R.id.rbgroupchat_layout_description_hint_descrip;
            missingName = "rbgroupchatLayoutDescriptionHintDescrip";
            AppCompatTextView rbgroupchatLayoutDescriptionHintDescrip = rootView.findViewById(id);
            if (rbgroupchatLayoutDescriptionHintDescrip == null) {
                break missingId;
            }

            // Only presence is checked for the divider; being typed as View, it accepts whatever
            // class carries this ID.
            id = R.id.rbgroupchat_layout_divider1;
            missingName = "rbgroupchatLayoutDivider1";
            View rbgroupchatLayoutDivider1 = rootView.findViewById(id);
            if (rbgroupchatLayoutDivider1 == null) {
                break missingId;
            }

            // The loading container is required like the rest; findViewById ignores visibility, so
            // a hidden container still passes.
            id = R.id.rbgroupchat_layout_loading;
            missingName = "rbgroupchatLayoutLoading";
            RelativeLayout rbgroupchatLayoutLoading = rootView.findViewById(id);
            if (rbgroupchatLayoutLoading == null) {
                break missingId;
            }

            id = R.id.rbgroupchat_layout_name;
            missingName = "rbgroupchatLayoutName";
            EditText rbgroupchatLayoutName = rootView.findViewById(id);
            if (rbgroupchatLayoutName == null) {
                break missingId;
            }

            id = R.id.rbgroupchat_layout_name_hint;
            missingName = "rbgroupchatLayoutNameHint";
            AppCompatTextView rbgroupchatLayoutNameHint = rootView.findViewById(id);
            if (rbgroupchatLayoutNameHint == null) {
                break missingId;
            }

            id = R.id.rbgroupchat_layout_name_hint_descrip;
            missingName = "rbgroupchatLayoutNameHintDescrip";
            AppCompatTextView rbgroupchatLayoutNameHintDescrip = rootView.findViewById(id);
            if (rbgroupchatLayoutNameHintDescrip == null) {
                break missingId;
            }

            // When several views are absent, only the first in this order is reported, because the
            // first failure ends the block.
            id = R.id.rbgroupchat_layout_participants;
            missingName = "rbgroupchatLayoutParticipants";
            RecyclerView rbgroupchatLayoutParticipants = rootView.findViewById(id);
            if (rbgroupchatLayoutParticipants == null) {
                break missingId;
            }

            id = R.id.rbgroupchat_layout_toolbar;
            missingName = "rbgroupchatLayoutToolbar";
            LinearLayout rbgroupchatLayoutToolbar = rootView.findViewById(id);
            if (rbgroupchatLayoutToolbar == null) {
                break missingId;
            }

            id = R.id.rbgroupchat_layout_toolbar_accept;
            missingName = "rbgroupchatLayoutToolbarAccept";
            ImageView rbgroupchatLayoutToolbarAccept = rootView.findViewById(id);
            if (rbgroupchatLayoutToolbarAccept == null) {
                break missingId;
            }

            id = R.id.rbgroupchat_layout_toolbar_backarrow;
            missingName = "rbgroupchatLayoutToolbarBackarrow";
            ImageView rbgroupchatLayoutToolbarBackarrow = rootView.findViewById(id);
            if (rbgroupchatLayoutToolbarBackarrow == null) {
                break missingId;
            }

            // Final check; passing it means all fifteen locals are non-null.
            id = R.id.rbgroupchat_layout_toolbar_text;
            missingName = "rbgroupchatLayoutToolbarText";
            TextView rbgroupchatLayoutToolbarText = rootView.findViewById(id);
            if (rbgroupchatLayoutToolbarText == null) {
                break missingId;
            }

            // The root is cast to NestedScrollView only after every child is found, so a root of
            // another type fails here with ClassCastException.
            return new FragmentRbgroupchatBinding((NestedScrollView) rootView,
                    rbgroupchatLayoutAvatar, rbgroupchatLayoutAvatarIcon,
                    rbgroupchatLayoutDescription, rbgroupchatLayoutDescriptionHint,
                    rbgroupchatLayoutDescriptionHintDescrip, rbgroupchatLayoutDivider1,
                    rbgroupchatLayoutLoading, rbgroupchatLayoutName,
                    rbgroupchatLayoutNameHint, rbgroupchatLayoutNameHintDescrip,
                    rbgroupchatLayoutParticipants, rbgroupchatLayoutToolbar,
                    rbgroupchatLayoutToolbarAccept, rbgroupchatLayoutToolbarBackarrow,
                    rbgroupchatLayoutToolbarText);
        }
        // Only a break reaches this line, so missingName is always set; every missing view
        // produces the same exception type, differing only in the name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
