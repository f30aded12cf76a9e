/*
 * Holds direct references to the views of the fragment_result_payment_trust_payment layout, so
 * callers reach them without repeated lookups. Both inflate overloads create the layout and pass
 * its root to bind. bind looks up each required child by ID in a fixed order, and it calls the
 * private constructor only when every lookup succeeds. The result is either a binding with all
 * seven child fields set, or a NullPointerException that names the first ID it could not find.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class FragmentResultPaymentTrustPaymentBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot. bind fills it by casting the view it is
     * given, so the layout's root element must be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final CardView backToMainBtn;

    @NonNull
    public final TextView resultDescription;

    @NonNull
    public final TextView resultTitle;

    @NonNull
    public final TextView summaBasket;

    @NonNull
    public final TextView title;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Only bind calls this constructor, and only after all seven lookups have returned non-null
     * views, so no field of a built instance is ever null.
     */
    private FragmentResultPaymentTrustPaymentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton backButton, @NonNull CardView backToMainBtn,
            @NonNull TextView resultDescription, @NonNull TextView resultTitle,
            @NonNull TextView summaBasket, @NonNull TextView title, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.backToMainBtn = backToMainBtn;
        this.resultDescription = resultDescription;
        this.resultTitle = resultTitle;
        this.summaBasket = summaBasket;
        this.title = title;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentResultPaymentTrustPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root element's layout_ attributes have nothing to build LayoutParams
        // against, and the view is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentResultPaymentTrustPaymentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A parent is still passed so the inflater can build LayoutParams from it. Attach is
        // always false here because inflating with attach true would return the parent instead of
        // the inflated root, and bind needs the root.
        View root = inflater.inflate(R.layout.fragment_result_payment_trust_payment, parent, false);
        if (attachToParent) {
            // Passing attachToParent as true with a null parent fails here with a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentResultPaymentTrustPaymentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step assigns id before its lookup, so after a break id still holds the ID that
        // failed. For example, if back_button is found but back_to_main_btn is not, the exception
        // below names back_to_main_btn, and the remaining lookups never run.
        missingId: {
            id = R.id.back_button;
            // The search covers the descendants of rootView. If a view is found but is not an
            // ImageButton, the assignment throws a ClassCastException instead of the missing-ID
            // message.
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.back_to_main_btn;
            CardView backToMainBtn = ViewBindings.findChildViewById(rootView, id);
            if (backToMainBtn == null) {
                break missingId;
            }

            id = R.id.result_description;
            TextView resultDescription = ViewBindings.findChildViewById(rootView, id);
            if (resultDescription == null) {
                break missingId;
            }

            id = R.id.result_title;
            TextView resultTitle = ViewBindings.findChildViewById(rootView, id);
            if (resultTitle == null) {
                break missingId;
            }

            id = R.id.summa_basket;
            TextView summaBasket = ViewBindings.findChildViewById(rootView, id);
            if (summaBasket == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast throws a ClassCastException if the layout's root is anything other than a
            // ConstraintLayout.
            return new FragmentResultPaymentTrustPaymentBinding((ConstraintLayout) rootView,
                    backButton, backToMainBtn, resultDescription, resultTitle, summaBasket, title,
                    toolbar);
        }
        // getResourceName turns the numeric ID into its full package:type/entry name, which makes
        // the message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
