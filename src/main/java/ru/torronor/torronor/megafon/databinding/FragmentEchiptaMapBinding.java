/*
 * Binds the fragment_echipta_map layout: a ConstraintLayout root with a LinearLayout and a
 * ProgressBar that callers reach through public fields. inflate builds the tree and hands it to
 * bind, which resolves both children by ID and fails on the first that is absent.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class FragmentEchiptaMapBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout linearLayout2;

    @NonNull
    public final ProgressBar progressBar;

    private FragmentEchiptaMapBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout linearLayout2, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.linearLayout2 = linearLayout2;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEchiptaMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEchiptaMapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so bind sees the layout root. With attachToParent true, the
        // root is added to parent next, and parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_echipta_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEchiptaMapBinding bind(@NonNull View rootView) {
        // Each required view is looked up in order; the first missing one leaves the block with its ID.
        int id;
        missingId: {
            // linearLayout2 is checked first, so if both views are missing the exception names
            // linearLayout2.
            LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, R.id.linearLayout2);
            if (linearLayout2 == null) {
                id = R.id.linearLayout2;
                break missingId;
            }

            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
            if (progressBar == null) {
                id = R.id.progress_bar;
                break missingId;
            }

            // Reached only when both lookups succeed; the cast throws ClassCastException if the
            // root is not a ConstraintLayout.
            return new FragmentEchiptaMapBinding((ConstraintLayout) rootView, linearLayout2,
                    progressBar);
        }
        // Only the break paths arrive here, and each sets id first, so id is always assigned when
        // read.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
