/*
 * Gives typed access to the views of the fragment_create_trust_payment layout, so screen code does
 * not repeat findViewById calls. Both inflate overloads build the view tree and pass its root to
 * bind. bind looks up seventeen child views by ID in a fixed order and calls the private
 * constructor only once all of them are found. If any lookup fails, bind throws instead of
 * returning a partly filled object, so every public field of a returned instance is non-null. The
 * root must be a LinearLayout and is returned by getRoot.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import ru.torronor.torronor.megafon.R;

public final class FragmentCreateTrustPaymentBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot, whose override narrows the ViewBinding return
     * type to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final TextView balance;

    @NonNull
    public final Button button;

    @NonNull
    public final FrameLayout cleanBtn;

    @NonNull
    public final NestedScrollView content;

    @NonNull
    public final TextView deadlineTrustPayment;

    @NonNull
    public final LinearLayout deliveryInfoContainer;

    @NonNull
    public final TextView descriptionTrustPayment;

    @NonNull
    public final CardView paymentAmountContainer;

    @NonNull
    public final LinearLayout paymentAmountInnerContainer;

    /**
     * Bound as a TextInputEditText even though its ID ends in layout. findChildViewById casts to
     * whatever type the assignment asks for, so the layout must declare this class or a subclass
     * under that ID, or bind fails with a ClassCastException.
     */
    @NonNull
    public final TextInputEditText paymentAmountLayout;

    /**
     * Typed as a RelativeLayout, not a ProgressBar, because that is the class this binding expects
     * under R.id.progress_bar; code that shows or hides it works on the whole container.
     */
    @NonNull
    public final RelativeLayout progressBar;

    @NonNull
    public final TextView title;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView valueHintText;

    @NonNull
    public final TextView valueMaskText;

    @NonNull
    public final TextView valueMessageText;

    /**
     * Private, so instances come only from bind, which has already checked each argument; the
     * constructor itself checks nothing and only stores references.
     */
    private FragmentCreateTrustPaymentBinding(@NonNull LinearLayout rootView,
            @NonNull ImageButton backButton, @NonNull TextView balance, @NonNull Button button,
            @NonNull FrameLayout cleanBtn, @NonNull NestedScrollView content,
            @NonNull TextView deadlineTrustPayment, @NonNull LinearLayout deliveryInfoContainer,
            @NonNull TextView descriptionTrustPayment,
            @NonNull CardView paymentAmountContainer,
            @NonNull LinearLayout paymentAmountInnerContainer,
            @NonNull TextInputEditText paymentAmountLayout, @NonNull RelativeLayout progressBar,
            @NonNull TextView title, @NonNull Toolbar toolbar, @NonNull TextView valueHintText,
            @NonNull TextView valueMaskText, @NonNull TextView valueMessageText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.balance = balance;
        this.button = button;
        this.cleanBtn = cleanBtn;
        this.content = content;
        this.deadlineTrustPayment = deadlineTrustPayment;
        this.deliveryInfoContainer = deliveryInfoContainer;
        this.descriptionTrustPayment = descriptionTrustPayment;
        this.paymentAmountContainer = paymentAmountContainer;
        this.paymentAmountInnerContainer = paymentAmountInnerContainer;
        this.paymentAmountLayout = paymentAmountLayout;
        this.progressBar = progressBar;
        this.title = title;
        this.toolbar = toolbar;
        this.valueHintText = valueHintText;
        this.valueMaskText = valueMaskText;
        this.valueMessageText = valueMessageText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCreateTrustPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root's layout_ attributes get no parent to build
        // LayoutParams from, and the caller must add the root to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCreateTrustPaymentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, even when attaching, so inflate returns the
        // layout's own root rather than the parent; a non-null parent still supplies LayoutParams
        // that match its type.
        View root = inflater.inflate(R.layout.fragment_create_trust_payment, parent, false);
        // When attachToParent is true, parent must be non-null, because it is used directly here.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the optional attach, so the lookups search the same tree the parent
        // now holds.
        return bind(root);
    }

    @NonNull
    public static FragmentCreateTrustPaymentBinding bind(@NonNull View rootView) {
        // Holds the ID of the view being looked up; after a break it still names the view that was
        // not found, and the error message reports that view.
        int id;
        // Any failed lookup breaks out of this labeled block and skips the constructor. Because
        // the lookups follow field order, only the first missing view is reported. For example, if
        // back_button is found but balance is not, the block exits with id equal to R.id.balance,
        // and the fifteen later views are never searched.
        missingId: {
            id = R.id.back_button;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.balance;
            TextView balance = ViewBindings.findChildViewById(rootView, id);
            if (balance == null) {
                break missingId;
            }

            id = R.id.button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.clean_btn;
            FrameLayout cleanBtn = ViewBindings.findChildViewById(rootView, id);
            if (cleanBtn == null) {
                break missingId;
            }

            id = R.id.content;
            NestedScrollView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.deadline_trust_payment;
            TextView deadlineTrustPayment = ViewBindings.findChildViewById(rootView, id);
            if (deadlineTrustPayment == null) {
                break missingId;
            }

            id = R.id.delivery_info_container;
            LinearLayout deliveryInfoContainer = ViewBindings.findChildViewById(rootView, id);
            if (deliveryInfoContainer == null) {
                break missingId;
            }

            id = R.id.description_trust_payment;
            TextView descriptionTrustPayment = ViewBindings.findChildViewById(rootView, id);
            if (descriptionTrustPayment == null) {
                break missingId;
            }

            id = R.id.payment_amount_container;
            CardView paymentAmountContainer = ViewBindings.findChildViewById(rootView, id);
            if (paymentAmountContainer == null) {
                break missingId;
            }

            id = R.id.payment_amount_inner_container;
            LinearLayout paymentAmountInnerContainer = ViewBindings.findChildViewById(rootView, id);
            if (paymentAmountInnerContainer == null) {
                break missingId;
            }

            id = R.id.payment_amount_layout;
            TextInputEditText paymentAmountLayout = ViewBindings.findChildViewById(rootView, id);
            if (paymentAmountLayout == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            RelativeLayout progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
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

            id = R.id.value_hint_text;
            TextView valueHintText = ViewBindings.findChildViewById(rootView, id);
            if (valueHintText == null) {
                break missingId;
            }

            id = R.id.value_mask_text;
            TextView valueMaskText = ViewBindings.findChildViewById(rootView, id);
            if (valueMaskText == null) {
                break missingId;
            }

            id = R.id.value_message_text;
            TextView valueMessageText = ViewBindings.findChildViewById(rootView, id);
            if (valueMessageText == null) {
                break missingId;
            }

            // The cast assumes the root is a LinearLayout; any other root type throws
            // ClassCastException here even when every child was found.
            return new FragmentCreateTrustPaymentBinding((LinearLayout) rootView, backButton,
                    balance, button, cleanBtn, content, deadlineTrustPayment, deliveryInfoContainer,
                    descriptionTrustPayment, paymentAmountContainer, paymentAmountInnerContainer,
                    paymentAmountLayout, progressBar, title, toolbar, valueHintText, valueMaskText,
                    valueMessageText);
        }
        // getResourceName turns the numeric ID into a name of the form package:id/entry, for
        // example package:id/balance, so the message names the layout ID rather than a bare
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Surfaces as a NullPointerException to callers of bind or inflate whenever the layout
        // lacks a view this class requires.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
