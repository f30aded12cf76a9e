/*
 * Holds typed references to the views of the fragment_additional_categories layout, whose root is
 * a ConstraintLayout holding a RecyclerView. Callers either inflate the layout, which builds the
 * view tree and then hands it to bind, or call bind on a tree they already have. bind resolves
 * categoriesList once, so later code reads a field instead of searching the tree.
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

public final class FragmentAdditionalCategoriesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView categoriesList;

    private FragmentAdditionalCategoriesBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView categoriesList) {
        this.rootView = rootView;
        this.categoriesList = categoriesList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAdditionalCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAdditionalCategoriesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params. Attaching is
        // always done by hand below, so with attachToParent true the parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_additional_categories, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAdditionalCategoriesBinding bind(@NonNull View rootView) {
        // Each required view is looked up in order; the first missing one leaves the block with its ID.
        int id;
        missingId: {
            RecyclerView categoriesList = ViewBindings.findChildViewById(rootView, R.id.categories_list);
            if (categoriesList == null) {
                id = R.id.categories_list;
                break missingId;
            }

            return new FragmentAdditionalCategoriesBinding((ConstraintLayout) rootView, categoriesList);
        }
        // Reached only through a break; turns the numeric ID into its resource name for the error
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
