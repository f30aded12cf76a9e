/*
 * Wraps a LinearLayout root inflated from the container layout and exposes it through getRoot; it
 * holds no child views and no bound values. inflate always inflates without attaching, adds the
 * view to the parent itself when asked, and then hands the view to bind.
 */
package ru.mivitra.personal_cabinet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.personal_cabinet.R;

/**
 * A view binding class for the file mlpc_fragment_expenses_replenishments_container.xml.
 */
@SuppressWarnings("unused")
public final class MlpcFragmentExpensesReplenishmentsContainerBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @SuppressWarnings("deprecation")
    private MlpcFragmentExpensesReplenishmentsContainerBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Call this if you use layout inflater.
     */
    @NonNull
    @SuppressWarnings("unused")
    public static MlpcFragmentExpensesReplenishmentsContainerBinding inflate(
                                @NonNull LayoutInflater inflater) {
        // The one-argument form has no parent and never attaches.
        return inflate(inflater, null, false);
    }

    /**
     * Call this if you use layout inflater.
     */
    @NonNull
    public static MlpcFragmentExpensesReplenishmentsContainerBinding inflate(
                                @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout's own root rather than the parent,
        // which is what bind needs. Passing attachToParent true requires a non-null parent, or
        // addView throws NullPointerException.
        final View root = inflater.inflate(R.layout.mlpc_fragment_expenses_replenishments_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * Call this if you have inflated the layout yourself.
     */
    @NonNull
    @SuppressWarnings("unused")
    public static MlpcFragmentExpensesReplenishmentsContainerBinding bind(@NonNull View root) {

        // A null root throws NullPointerException with the message "rootView".
        if (root == null) {
            throw new NullPointerException("rootView");
        }
        // The cast throws ClassCastException if the view is not a LinearLayout.
        return new MlpcFragmentExpensesReplenishmentsContainerBinding((LinearLayout) root);
    }
}
