/*
 * Collects typed references to the thirteen child views of the fragment_rbtransferrights layout,
 * whose root is a ConstraintLayout. The inflate methods build the layout, can attach it to a
 * parent, and pass the root to bind. bind looks up each child by ID in a fixed order and throws a
 * NullPointerException naming the first that is absent. The private constructor runs only after
 * every lookup succeeds, so all public fields are non-null.
 */
package ru.mivitra.rolebasedgroupchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.rolebasedgroupchat.R;

/**
 * Rbtransferrights layout binding
 */
public final class FragmentRbtransferrightsBinding implements ViewBinding {
    /**
     * The top view is private and reached only through getRoot; bind casts it to ConstraintLayout,
     * so the layout root must be of that type.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView rbtransferrightsAddAdministrator;
    @NonNull
    public final LinearLayout rbtransferrightsAddAdministratorHeader;
    @NonNull
    public final ImageView rbtransferrightsAddAdministratorImage;
    @NonNull
    public final RecyclerView rbtransferrightsAdministrators;
    /**
     * Both dividers are typed as plain View, so any view class under these IDs passes; only a
     * missing ID fails.
     */
    @NonNull
    public final View rbtransferrightsDivider1;
    @NonNull
    public final View rbtransferrightsDivider2;
    @NonNull
    public final ProgressBar rbtransferrightsProgressBar;
    @NonNull
    public final LinearLayout rbtransferrightsToolbar;
    @NonNull
    public final ImageView rbtransferrightsToolbarAccept;
    @NonNull
    public final ImageView rbtransferrightsToolbarBackarrow;
    @NonNull
    public final TextView rbtransferrightsToolbarText;
    @NonNull
    public final TextView rbtransferrightsTransferRights;
    /**
     * A NestedScrollView held as an ordinary child field, not as the root; its ID is plain scroll,
     * without the prefix used by the other IDs here.
     */
    @NonNull
    public final NestedScrollView scroll;

    /**
     * Private, so instances come only from bind after all thirteen references have been checked;
     * the constructor stores them and checks nothing itself.
     */
    private FragmentRbtransferrightsBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView rbtransferrightsAddAdministrator,
            @NonNull LinearLayout rbtransferrightsAddAdministratorHeader,
            @NonNull ImageView rbtransferrightsAddAdministratorImage,
            @NonNull RecyclerView rbtransferrightsAdministrators,
            @NonNull View rbtransferrightsDivider1, @NonNull View rbtransferrightsDivider2,
            @NonNull ProgressBar rbtransferrightsProgressBar,
            @NonNull LinearLayout rbtransferrightsToolbar,
            @NonNull ImageView rbtransferrightsToolbarAccept,
            @NonNull ImageView rbtransferrightsToolbarBackarrow,
            @NonNull TextView rbtransferrightsToolbarText,
            @NonNull TextView rbtransferrightsTransferRights,
            @NonNull NestedScrollView scroll) {
        this.rootView = rootView;
        this.rbtransferrightsAddAdministrator = rbtransferrightsAddAdministrator;
        this.rbtransferrightsAddAdministratorHeader = rbtransferrightsAddAdministratorHeader;
        this.rbtransferrightsAddAdministratorImage = rbtransferrightsAddAdministratorImage;
        this.rbtransferrightsAdministrators = rbtransferrightsAdministrators;
        this.rbtransferrightsDivider1 = rbtransferrightsDivider1;
        this.rbtransferrightsDivider2 = rbtransferrightsDivider2;
        this.rbtransferrightsProgressBar = rbtransferrightsProgressBar;
        this.rbtransferrightsToolbar = rbtransferrightsToolbar;
        this.rbtransferrightsToolbarAccept = rbtransferrightsToolbarAccept;
        this.rbtransferrightsToolbarBackarrow = rbtransferrightsToolbarBackarrow;
        this.rbtransferrightsToolbarText = rbtransferrightsToolbarText;
        this.rbtransferrightsTransferRights = rbtransferrightsTransferRights;
        this.scroll = scroll;
    }

    /**
     * Returns the view handed to bind, typed as ConstraintLayout through a covariant return.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent, so the inflater builds no layout parameters for the root and
     * its layout attributes have no effect until a container assigns parameters.
     */
    @NonNull
    public static FragmentRbtransferrightsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRbtransferrightsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only guides the inflater in building layout parameters; attaching stays false
        // so the returned view is the layout root, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.fragment_rbtransferrights, parent, false);
        // A true attachToParent requires a non-null parent, or the call on parent throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind searches only the inflated root, never the rest of the parent.
        return bind(root);
    }

    @NonNull
    public static FragmentRbtransferrightsBinding bind(@NonNull View rootView) {
        // id and missingName are reassigned before each lookup, so after a break they describe the
        // view that was not found.
        int id;
        String missingName;
        // Any failed check breaks to the throw below. For example, if rbtransferrights_divider2 is
        // absent, the first five checks pass, missingName becomes "rbtransferrightsDivider2" and
        // the message ends with that name.
        missingId: {
            id = R.id.rbtransferrights_add_administrator;
            missingName = "rbtransferrightsAddAdministrator";
            // findViewById searches this view and its descendants, and the generic result is cast
            // to the declared type, so a view of the wrong class fails with ClassCastException,
            // not as a missing view.
            TextView rbtransferrightsAddAdministrator = rootView.findViewById(id);
            if (rbtransferrightsAddAdministrator == null) {
                break missingId;
            }

            id = R.id.rbtransferrights_add_administrator_header;
            missingName = "rbtransferrightsAddAdministratorHeader";
            LinearLayout rbtransferrightsAddAdministratorHeader = rootView.findViewById(id);
            if (rbtransferrightsAddAdministratorHeader == null) {
                break missingId;
            }

            id = R.id.rbtransferrights_add_administrator_image;
            missingName = "rbtransferrightsAddAdministratorImage";
            ImageView rbtransferrightsAddAdministratorImage = rootView.findViewById(id);
            if (rbtransferrightsAddAdministratorImage == null) {
                break missingId;
            }

            id = R.id.rbtransferrights_administrators;
            missingName = "rbtransferrightsAdministrators";
            RecyclerView rbtransferrightsAdministrators = rootView.findViewById(id);
            if (rbtransferrightsAdministrators == null) {
                break missingId;
            }

            id = R.id.rbtransferrights_divider1;
            missingName = "rbtransferrightsDivider1";
            View rbtransferrightsDivider1 = rootView.findViewById(id);
            if (rbtransferrightsDivider1 == null) {
                break missingId;
            }

            id = R.id.rbtransferrights_divider2;
            missingName = "rbtransferrightsDivider2";
            View rbtransferrightsDivider2 = rootView.findViewById(id);
            if (rbtransferrightsDivider2 == null) {
                break missingId;
            }

            // When several views are absent, only the first in this order is reported.
            id = R.id.rbtransferrights_progress_bar;
            missingName = "rbtransferrightsProgressBar";
            ProgressBar rbtransferrightsProgressBar = rootView.findViewById(id);
            if (rbtransferrightsProgressBar == null) {
                break missingId;
            }

            id = R.id.rbtransferrights_toolbar;
            missingName = "rbtransferrightsToolbar";
            LinearLayout rbtransferrightsToolbar = rootView.findViewById(id);
            if (rbtransferrightsToolbar == null) {
                break missingId;
            }

            id = R.id.rbtransferrights_toolbar_accept;
            missingName = "rbtransferrightsToolbarAccept";
            ImageView rbtransferrightsToolbarAccept = rootView.findViewById(id);
            if (rbtransferrightsToolbarAccept == null) {
                break missingId;
            }

            id = R.id.rbtransferrights_toolbar_backarrow;
            missingName = "rbtransferrightsToolbarBackarrow";
            ImageView rbtransferrightsToolbarBackarrow = rootView.findViewById(id);
            if (rbtransferrightsToolbarBackarrow == null) {
                break missingId;
            }

            id = R.id.rbtransferrights_toolbar_text;
            missingName = "rbtransferrightsToolbarText";
            TextView rbtransferrightsToolbarText = rootView.findViewById(id);
            if (rbtransferrightsToolbarText == null) {
                break missingId;
            }

            id = R.id.rbtransferrights_transfer_rights;
            missingName = "rbtransferrightsTransferRights";
            TextView rbtransferrightsTransferRights = rootView.findViewById(id);
            if (rbtransferrightsTransferRights == null) {
                break missingId;
            }

            // Looked up like every other child, so the scroll view must be a descendant of the
            // root and carry exactly this ID.
            id = R.id.scroll;
            missingName = "scroll";
            NestedScrollView scroll = rootView.findViewById(id);
            if (scroll == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all thirteen lookups succeed; a root
            // of another type fails here with ClassCastException.
            return new FragmentRbtransferrightsBinding((ConstraintLayout) rootView,
                    rbtransferrightsAddAdministrator, rbtransferrightsAddAdministratorHeader,
                    rbtransferrightsAddAdministratorImage, rbtransferrightsAdministrators,
                    rbtransferrightsDivider1, rbtransferrightsDivider2, rbtransferrightsProgressBar,
                    rbtransferrightsToolbar, rbtransferrightsToolbarAccept,
                    rbtransferrightsToolbarBackarrow, rbtransferrightsToolbarText,
                    rbtransferrightsTransferRights, scroll);
        }
        // Reached only by a break, so missingName always names the absent view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
