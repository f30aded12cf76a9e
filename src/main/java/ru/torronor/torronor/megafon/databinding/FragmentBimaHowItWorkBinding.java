/*
 * Binds the fragment_bima_how_it_work layout, whose root is a RelativeLayout holding a back
 * button, a toolbar LinearLayout, a title, a progress bar and a RecyclerView. inflate builds the
 * tree and passes it to bind. bind looks up five children by ID and stops at the first that is
 * absent; otherwise it stores them with the root in one object whose final public fields callers
 * read directly.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class FragmentBimaHowItWorkBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageButton backButton;

    /**
     * The same object as rootView, exposed under a public name; bind does not search for it.
     */
    @NonNull
    public final RelativeLayout itemView;

    @NonNull
    public final LinearLayout linearToolbar;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView title;

    private FragmentBimaHowItWorkBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageButton backButton, @NonNull RelativeLayout itemView,
            @NonNull LinearLayout linearToolbar, @NonNull ProgressBar progressBar,
            @NonNull RecyclerView recyclerView, @NonNull TextView title) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.itemView = itemView;
        this.linearToolbar = linearToolbar;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBimaHowItWorkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBimaHowItWorkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied after inflation, not by the inflater, so bind runs on the
        // inflated root itself rather than on parent. A true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_bima_how_it_work, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBimaHowItWorkBinding bind(@NonNull View rootView) {
        // Each required view is looked up in order; the first missing one leaves the block with its ID.
        int id;
        missingId: {
            ImageButton backButton = ViewBindings.findChildViewById(rootView, R.id.back_button);
            if (backButton == null) {
                id = R.id.back_button;
                break missingId;
            }

            // The root itself serves as itemView, so there is no lookup or null check. The cast
            // throws ClassCastException if the root is not a RelativeLayout.
            RelativeLayout itemView = (RelativeLayout) rootView;

            // Lookups run in field order, so if both linear_toolbar and title are absent, the
            // exception names linear_toolbar only.
            LinearLayout linearToolbar = ViewBindings.findChildViewById(rootView, R.id.linear_toolbar);
            if (linearToolbar == null) {
                id = R.id.linear_toolbar;
                break missingId;
            }

            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
            if (progressBar == null) {
                id = R.id.progress_bar;
                break missingId;
            }

            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
            if (recyclerView == null) {
                id = R.id.recycler_view;
                break missingId;
            }

            TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
            if (title == null) {
                id = R.id.title;
                break missingId;
            }

            return new FragmentBimaHowItWorkBinding((RelativeLayout) rootView, backButton, itemView,
                    linearToolbar, progressBar, recyclerView, title);
        }
        // getResourceName yields the full package:type/entry name of the missing ID, which is
        // appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
