/*
 * Binds the ten required child views of the fragment_rouming layout, rooted in a ConstraintLayout,
 * including a SwipeRefreshLayout, a RecyclerView, a SearchView and a Toolbar. Both inflate
 * overloads end in bind. bind looks up each child in a fixed order inside a labelled block and
 * calls the private constructor only once all ten are found. A missing child stops the lookups and
 * raises a NullPointerException carrying that child's full resource name, so a partly filled
 * binding is never returned.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class FragmentRoumingBinding implements ViewBinding {
    /**
     * Exposed only through getRoot. It is filled by casting the view passed to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final TextView descriptionTextView;

    @NonNull
    public final ImageView iconImageView;

    /**
     * Held directly as a Toolbar, so the view with the included_toolbar ID must itself be a
     * Toolbar; it is not wrapped in a nested binding.
     */
    @NonNull
    public final Toolbar includedToolbar;

    /**
     * Both refresh and the list are required, so a layout that drops the SwipeRefreshLayout cannot
     * be bound at all.
     */
    @NonNull
    public final SwipeRefreshLayout refresh;

    @NonNull
    public final RecyclerView roamingList;

    @NonNull
    public final LinearLayout searchStateInfoContainer;

    /**
     * This is the appcompat SearchView. A platform android.widget.SearchView under this ID would
     * fail the cast, because it is not a subclass.
     */
    @NonNull
    public final SearchView searchText;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView titleTextView;

    /**
     * Private and called only from bind, after all ten lookups have succeeded, so every public
     * field is non-null.
     */
    private FragmentRoumingBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton backButton, @NonNull TextView descriptionTextView,
            @NonNull ImageView iconImageView, @NonNull Toolbar includedToolbar,
            @NonNull SwipeRefreshLayout refresh, @NonNull RecyclerView roamingList,
            @NonNull LinearLayout searchStateInfoContainer, @NonNull SearchView searchText,
            @NonNull TextView title, @NonNull TextView titleTextView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.descriptionTextView = descriptionTextView;
        this.iconImageView = iconImageView;
        this.includedToolbar = includedToolbar;
        this.refresh = refresh;
        this.roamingList = roamingList;
        this.searchStateInfoContainer = searchStateInfoContainer;
        this.searchText = searchText;
        this.title = title;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRoumingBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes cannot be turned into LayoutParams, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRoumingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A parent is passed for LayoutParams, but attach stays false because inflating with
        // attach true returns the parent, not the root that bind needs.
        View root = inflater.inflate(R.layout.fragment_rouming, parent, false);
        if (attachToParent) {
            // Passing attachToParent as true with a null parent makes this call throw a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRoumingBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is assigned before every lookup, so after a break it identifies the failing child.
        // Children after that one are never searched.
        missingId: {
            id = R.id.back_button;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            // The R.id constants mirror the layout's IDs exactly, so camelCase names such as
            // descriptionTextView and snake_case names such as back_button both have to match the
            // XML as written.
            id = R.id.descriptionTextView;
            TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionTextView == null) {
                break missingId;
            }

            id = R.id.iconImageView;
            ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
            if (iconImageView == null) {
                break missingId;
            }

            id = R.id.included_toolbar;
            Toolbar includedToolbar = ViewBindings.findChildViewById(rootView, id);
            if (includedToolbar == null) {
                break missingId;
            }

            id = R.id.refresh;
            SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
            if (refresh == null) {
                break missingId;
            }

            id = R.id.roaming_list;
            // findChildViewById searches the descendants of rootView. A view of the wrong class
            // under a matching ID causes a ClassCastException at the assignment, not the
            // missing-ID message.
            RecyclerView roamingList = ViewBindings.findChildViewById(rootView, id);
            if (roamingList == null) {
                break missingId;
            }

            id = R.id.search_state_info_container;
            LinearLayout searchStateInfoContainer = ViewBindings.findChildViewById(rootView, id);
            if (searchStateInfoContainer == null) {
                break missingId;
            }

            id = R.id.search_text;
            SearchView searchText = ViewBindings.findChildViewById(rootView, id);
            if (searchText == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // The cast throws a ClassCastException if the root is not a ConstraintLayout.
            return new FragmentRoumingBinding((ConstraintLayout) rootView, backButton,
                    descriptionTextView, iconImageView, includedToolbar, refresh, roamingList,
                    searchStateInfoContainer, searchText, title, titleTextView);
        }
        // For example, if search_text is missing, the exception names search_text, and the title
        // and titleTextView lookups are skipped.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
