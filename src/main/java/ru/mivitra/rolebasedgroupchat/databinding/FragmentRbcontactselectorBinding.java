/*
 * Collects typed references to the thirteen child views of the fragment_rbcontactselector layout,
 * so callers avoid repeated lookups. Either inflate method builds the layout, can attach it to a
 * parent, and passes the root to bind. bind looks up each required child by ID in a fixed order
 * and stops at the first one missing, throwing a NullPointerException that names it. The private
 * constructor runs only after all thirteen are found, so every public field is non-null for the
 * life of the binding. getRoot returns the root ConstraintLayout.
 */
package ru.mivitra.rolebasedgroupchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.rolebasedgroupchat.R;

/**
 * Rbcontactselector layout binding
 */
public final class FragmentRbcontactselectorBinding implements ViewBinding {
    /**
     * The layout's top view is private, so callers reach it only through getRoot; bind casts it to
     * ConstraintLayout, so the layout must have that type at its top.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Each public field below is final and set once by the constructor; bind builds no binding
     * while any view is missing, so callers can use these fields without null checks.
     */
    @NonNull
    public final ProgressBar rbcontactselectorLayoutProgressbar;
    /**
     * Two RecyclerView fields sit side by side; bind looks each one up by its own ID, so the
     * layout must give them distinct IDs.
     */
    @NonNull
    public final RecyclerView rbcontactselectorLayoutRecycler;
    @NonNull
    public final RecyclerView rbcontactselectorLayoutSelectedcontacts;
    /**
     * Two separate LinearLayout containers are bound, toolbar and toolbarsearch, and each has its
     * own accept and back-arrow images further down.
     */
    @NonNull
    public final LinearLayout rbcontactselectorLayoutToolbar;
    @NonNull
    public final ImageView rbcontactselectorLayoutToolbarAccept;
    @NonNull
    public final ImageView rbcontactselectorLayoutToolbarBackarrow;
    @NonNull
    public final ImageView rbcontactselectorLayoutToolbarSearch;
    @NonNull
    public final TextView rbcontactselectorLayoutToolbarText;
    @NonNull
    public final LinearLayout rbcontactselectorLayoutToolbarsearch;
    @NonNull
    public final ImageView rbcontactselectorLayoutToolbarsearchAccept;
    @NonNull
    public final ImageView rbcontactselectorLayoutToolbarsearchBackarrow;
    @NonNull
    public final ImageView rbcontactselectorLayoutToolbarsearchClose;
    @NonNull
    public final EditText rbcontactselectorLayoutToolbarsearchField;

    /**
     * Private, so an instance can only come from bind or inflate, which check every argument
     * first; the constructor only stores references and checks nothing itself.
     */
    private FragmentRbcontactselectorBinding(@NonNull ConstraintLayout rootView,
            @NonNull ProgressBar rbcontactselectorLayoutProgressbar,
            @NonNull RecyclerView rbcontactselectorLayoutRecycler,
            @NonNull RecyclerView rbcontactselectorLayoutSelectedcontacts,
            @NonNull LinearLayout rbcontactselectorLayoutToolbar,
            @NonNull ImageView rbcontactselectorLayoutToolbarAccept,
            @NonNull ImageView rbcontactselectorLayoutToolbarBackarrow,
            @NonNull ImageView rbcontactselectorLayoutToolbarSearch,
            @NonNull TextView rbcontactselectorLayoutToolbarText,
            @NonNull LinearLayout rbcontactselectorLayoutToolbarsearch,
            @NonNull ImageView rbcontactselectorLayoutToolbarsearchAccept,
            @NonNull ImageView rbcontactselectorLayoutToolbarsearchBackarrow,
            @NonNull ImageView rbcontactselectorLayoutToolbarsearchClose,
            @NonNull EditText rbcontactselectorLayoutToolbarsearchField) {
        this.rootView = rootView;
        this.rbcontactselectorLayoutProgressbar = rbcontactselectorLayoutProgressbar;
        this.rbcontactselectorLayoutRecycler = rbcontactselectorLayoutRecycler;
        this.rbcontactselectorLayoutSelectedcontacts = rbcontactselectorLayoutSelectedcontacts;
        this.rbcontactselectorLayoutToolbar = rbcontactselectorLayoutToolbar;
        this.rbcontactselectorLayoutToolbarAccept = rbcontactselectorLayoutToolbarAccept;
        this.rbcontactselectorLayoutToolbarBackarrow = rbcontactselectorLayoutToolbarBackarrow;
        this.rbcontactselectorLayoutToolbarSearch = rbcontactselectorLayoutToolbarSearch;
        this.rbcontactselectorLayoutToolbarText = rbcontactselectorLayoutToolbarText;
        this.rbcontactselectorLayoutToolbarsearch = rbcontactselectorLayoutToolbarsearch;
        this.rbcontactselectorLayoutToolbarsearchAccept = rbcontactselectorLayoutToolbarsearchAccept;
        this.rbcontactselectorLayoutToolbarsearchBackarrow = rbcontactselectorLayoutToolbarsearchBackarrow;
        this.rbcontactselectorLayoutToolbarsearchClose = rbcontactselectorLayoutToolbarsearchClose;
        this.rbcontactselectorLayoutToolbarsearchField = rbcontactselectorLayoutToolbarsearchField;
    }

    /**
     * Returns the exact view given to bind, typed as ConstraintLayout through a covariant return
     * so callers need no cast.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent; with a null parent LayoutInflater builds no layout parameters for
     * the root, so the root's own layout attributes have no effect until a container assigns
     * parameters.
     */
    @NonNull
    public static FragmentRbcontactselectorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRbcontactselectorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the inflater build layout parameters that match its type, but
        // attaching is always false here, so inflate returns the layout's own root and not the
        // parent; attaching is done by hand just below.
        View root = inflater.inflate(R.layout.fragment_rbcontactselector, parent, false);
        // When attachToParent is true the parent must be non-null, because the call on parent
        // throws NullPointerException otherwise.
        if (attachToParent) {
            parent.addView(root);
        }
        // Even when attached, the lookups run on the inflated root and not on the parent, so views
        // elsewhere in the parent never satisfy them.
        return bind(root);
    }

    @NonNull
    public static FragmentRbcontactselectorBinding bind(@NonNull View rootView) {
        // id and missingName are overwritten before each lookup, so whenever a break leaves the
        // labeled block they still describe the view that was not found.
        int id;
        String missingName;
        // Each failed check breaks out of this block to the throw at the end, and only passing all
        // thirteen checks reaches the return. For example, if the recycler ID is absent, the
        // progress bar check passes, missingName becomes "rbcontactselectorLayoutRecycler" and the
        // exception message ends with that name.
        missingId: {
            id = R.id.rbcontactselector_layout_progressbar;
            missingName = "rbcontactselectorLayoutProgressbar";
            // findViewById searches this view and its descendants, and its generic result is cast
            // to the declared type, so a view of another class under this ID fails with
            // ClassCastException, not with a null.
            ProgressBar rbcontactselectorLayoutProgressbar = rootView.findViewById(id);
            if (rbcontactselectorLayoutProgressbar == null) {
                break missingId;
            }

            id = R.id.rbcontactselector_layout_recycler;
            missingName = "rbcontactselectorLayoutRecycler";
            RecyclerView rbcontactselectorLayoutRecycler = rootView.findViewById(id);
            if (rbcontactselectorLayoutRecycler == null) {
                break missingId;
            }

            // When several views are absent, the lookup order decides which one is reported,
            // because the first failure in this sequence ends the block.
            id = R.id.rbcontactselector_layout_selectedcontacts;
            missingName = "rbcontactselectorLayoutSelectedcontacts";
            RecyclerView rbcontactselectorLayoutSelectedcontacts = rootView.findViewById(id);
            if (rbcontactselectorLayoutSelectedcontacts == null) {
                break missingId;
            }

            id = R.id.rbcontactselector_layout_toolbar;
            missingName = "rbcontactselectorLayoutToolbar";
            LinearLayout rbcontactselectorLayoutToolbar = rootView.findViewById(id);
            if (rbcontactselectorLayoutToolbar == null) {
                break missingId;
            }

            id = R.id.rbcontactselector_layout_toolbar_accept;
            missingName = "rbcontactselectorLayoutToolbarAccept";
            ImageView rbcontactselectorLayoutToolbarAccept = rootView.findViewById(id);
            if (rbcontactselectorLayoutToolbarAccept == null) {
                break missingId;
            }

            id = R.id.rbcontactselector_layout_toolbar_backarrow;
            missingName = "rbcontactselectorLayoutToolbarBackarrow";
            ImageView rbcontactselectorLayoutToolbarBackarrow = rootView.findViewById(id);
            if (rbcontactselectorLayoutToolbarBackarrow == null) {
                break missingId;
            }

            id = R.id.rbcontactselector_layout_toolbar_search;
            missingName = "rbcontactselectorLayoutToolbarSearch";
            ImageView rbcontactselectorLayoutToolbarSearch = rootView.findViewById(id);
            if (rbcontactselectorLayoutToolbarSearch == null) {
                break missingId;
            }

            id = R.id.rbcontactselector_layout_toolbar_text;
            missingName = "rbcontactselectorLayoutToolbarText";
            TextView rbcontactselectorLayoutToolbarText = rootView.findViewById(id);
            if (rbcontactselectorLayoutToolbarText == null) {
                break missingId;
            }

            // The search group's views are required just like the main toolbar's; findViewById
            // finds views whatever their visibility, so hiding a group never makes its lookup
            // fail.
            id = R.id.rbcontactselector_layout_toolbarsearch;
            missingName = "rbcontactselectorLayoutToolbarsearch";
            LinearLayout rbcontactselectorLayoutToolbarsearch = rootView.findViewById(id);
            if (rbcontactselectorLayoutToolbarsearch == null) {
                break missingId;
            }

            id = R.id.rbcontactselector_layout_toolbarsearch_accept;
            missingName = "rbcontactselectorLayoutToolbarsearchAccept";
            ImageView rbcontactselectorLayoutToolbarsearchAccept = rootView.findViewById(id);
            if (rbcontactselectorLayoutToolbarsearchAccept == null) {
                break missingId;
            }

            id = R.id.rbcontactselector_layout_toolbarsearch_backarrow;
            missingName = "rbcontactselectorLayoutToolbarsearchBackarrow";
            ImageView rbcontactselectorLayoutToolbarsearchBackarrow = rootView.findViewById(id);
            if (rbcontactselectorLayoutToolbarsearchBackarrow == null) {
                break missingId;
            }

            id = R.id.rbcontactselector_layout_toolbarsearch_close;
            missingName = "rbcontactselectorLayoutToolbarsearchClose";
            ImageView rbcontactselectorLayoutToolbarsearchClose = rootView.findViewById(id);
            if (rbcontactselectorLayoutToolbarsearchClose == null) {
                break missingId;
            }

            // Last check; once it passes, all thirteen locals are known to be non-null.
            id = R.id.rbcontactselector_layout_toolbarsearch_field;
            missingName = "rbcontactselectorLayoutToolbarsearchField";
            EditText rbcontactselectorLayoutToolbarsearchField = rootView.findViewById(id);
            if (rbcontactselectorLayoutToolbarsearchField == null) {
                break missingId;
            }

            // The cast assumes the root is a ConstraintLayout; a layout with another root type
            // fails here with ClassCastException, after all the lookups have already succeeded.
            return new FragmentRbcontactselectorBinding((ConstraintLayout) rootView,
                    rbcontactselectorLayoutProgressbar, rbcontactselectorLayoutRecycler,
                    rbcontactselectorLayoutSelectedcontacts, rbcontactselectorLayoutToolbar,
                    rbcontactselectorLayoutToolbarAccept, rbcontactselectorLayoutToolbarBackarrow,
                    rbcontactselectorLayoutToolbarSearch, rbcontactselectorLayoutToolbarText,
                    rbcontactselectorLayoutToolbarsearch, rbcontactselectorLayoutToolbarsearchAccept,
                    rbcontactselectorLayoutToolbarsearchBackarrow, rbcontactselectorLayoutToolbarsearchClose,
                    rbcontactselectorLayoutToolbarsearchField);
        }
        // Reached only through a break, so missingName always holds the name of the view that was
        // null; the exception type is the same whichever view was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
