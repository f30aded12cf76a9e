/*
 * Binds the fragment_all_service layout: a ConstraintLayout root with an included toolbar and a
 * RecyclerView. inflate builds the tree and delegates to bind, which finds each child by ID and
 * wraps the included toolbar in its own LayoutBaseToolbarBinding. Callers therefore reach the
 * toolbar through includedToolbar rather than through a plain View.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class FragmentAllServiceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Nested binding built from the view found under included_toolbar.
     */
    @NonNull
    public final LayoutBaseToolbarBinding includedToolbar;

    @NonNull
    public final RecyclerView recyclerView;

    private FragmentAllServiceBinding(@NonNull ConstraintLayout rootView,
            @NonNull LayoutBaseToolbarBinding includedToolbar, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.includedToolbar = includedToolbar;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAllServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAllServiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that bind always sees the layout's own root. When
        // attachToParent is true, the root is added to parent afterwards, and parent must then be
        // non-null.
        View root = inflater.inflate(R.layout.fragment_all_service, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAllServiceBinding bind(@NonNull View rootView) {
        // Each required view is looked up in order; the first missing one leaves the block with its ID.
        int id;
        missingId: {
            View includedToolbar = ViewBindings.findChildViewById(rootView, R.id.included_toolbar);
            if (includedToolbar == null) {
                id = R.id.included_toolbar;
                break missingId;
            }
            // The toolbar binding is built before recycler_view is checked, so a missing
            // recycler_view still fails after LayoutBaseToolbarBinding.bind has already run.
            LayoutBaseToolbarBinding binding_includedToolbar = LayoutBaseToolbarBinding.bind(includedToolbar);

            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
            if (recyclerView == null) {
                id = R.id.recycler_view;
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; any other root type throws
            // ClassCastException here.
            return new FragmentAllServiceBinding((ConstraintLayout) rootView, binding_includedToolbar,
                    recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
