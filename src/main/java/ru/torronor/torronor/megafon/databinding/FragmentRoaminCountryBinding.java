/*
 * Binds the six required child views of the fragment_roamin_country layout, whose root is a
 * LinearLayout. The inflate overloads create the layout and hand it to bind. bind searches for
 * each child in the same order the fields are declared and builds the instance only when all six
 * exist. Otherwise it throws a NullPointerException that names the first absent ID.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class FragmentRoaminCountryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as a plain View, so any widget class under this ID passes the lookup, but callers get
     * only the View API.
     */
    @NonNull
    public final View handle;

    /**
     * Although the field is named icon, it is a TextView, so the lookup requires a TextView or a
     * subclass under this ID.
     */
    @NonNull
    public final TextView icon;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView title;

    @NonNull
    public final View view;

    /**
     * This constructor is private and reached only from bind, after every lookup has returned
     * non-null.
     */
    private FragmentRoaminCountryBinding(@NonNull LinearLayout rootView, @NonNull View handle,
            @NonNull TextView icon, @NonNull RecyclerView list, @NonNull ProgressBar progressBar,
            @NonNull TextView title, @NonNull View view) {
        this.rootView = rootView;
        this.handle = handle;
        this.icon = icon;
        this.list = list;
        this.progressBar = progressBar;
        this.title = title;
        this.view = view;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRoaminCountryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRoaminCountryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build LayoutParams. Attaching happens below so that the
        // inflated root, not the parent, is what bind receives.
        View root = inflater.inflate(R.layout.fragment_roamin_country, parent, false);
        if (attachToParent) {
            // Passing attachToParent as true with a null parent throws a NullPointerException
            // here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRoaminCountryBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is set before each search, so when the block breaks, id is the ID that just failed
        // rather than one found earlier.
        missingId: {
            id = R.id.handle;
            View handle = ViewBindings.findChildViewById(rootView, id);
            if (handle == null) {
                break missingId;
            }

            id = R.id.icon;
            TextView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.view;
            // Like handle, this is an untyped View, so only its presence under the view ID is
            // checked.
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // The cast throws a ClassCastException if the root element is not a LinearLayout.
            return new FragmentRoaminCountryBinding((LinearLayout) rootView, handle, icon, list,
                    progressBar, title, view);
        }
        // For example, if progress_bar is absent, the message names progress_bar, and the title
        // and view lookups are never tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
