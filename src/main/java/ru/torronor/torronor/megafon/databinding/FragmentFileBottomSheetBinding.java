/*
 * Binds the fragment_file_bottom_sheet layout, which exposes no child views, only its
 * ConstraintLayout root through getRoot. inflate builds the tree and hands it to bind, which has
 * nothing to look up.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import ru.torronor.torronor.megafon.R;

public final class FragmentFileBottomSheetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private FragmentFileBottomSheetBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFileBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFileBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_file_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFileBottomSheetBinding bind(@NonNull View rootView) {
        // With no children to find, the only check is that rootView is not null; a null root
        // throws NullPointerException with the message rootView.
        Objects.requireNonNull(rootView, "rootView");

        // The cast throws ClassCastException if the root is not a ConstraintLayout.
        return new FragmentFileBottomSheetBinding((ConstraintLayout) rootView);
    }
}
