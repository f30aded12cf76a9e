/*
 * Holds typed references to the nineteen child views of the fragment_passenger_bottom_sheet layout
 * and to its LinearLayout root. The inflate methods build the tree, can add it to a parent, and
 * pass it to bind; bind can also take a tree that already exists. An instance is built only after
 * every lookup succeeds. The first missing view stops binding with a NullPointerException that
 * names its id. All fields are final and set once in the constructor.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class FragmentPassengerBottomSheetBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, which returns it as a LinearLayout rather than a plain View.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The adt, chd, inf and ins groups each hold a minus Button, a plus Button and a TextView; the
     * fields are public final, so callers read them directly but cannot replace them.
     */
    @NonNull
    public final Button adtMinus;

    @NonNull
    public final Button adtPlus;

    @NonNull
    public final TextView adtText;

    /**
     * Typed as AppCompatButton, so the view found under this id must be that class or a subclass;
     * otherwise the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final AppCompatButton button;

    @NonNull
    public final Button chdMinus;

    @NonNull
    public final Button chdPlus;

    @NonNull
    public final TextView chdText;

    @NonNull
    public final ImageView imageCheckBusiness;

    @NonNull
    public final ImageView imageCheckEconomy;

    @NonNull
    public final ImageView imageCheckFirst;

    @NonNull
    public final Button infMinus;

    @NonNull
    public final Button infPlus;

    @NonNull
    public final TextView infText;

    @NonNull
    public final Button insMinus;

    @NonNull
    public final Button insPlus;

    @NonNull
    public final TextView insText;

    @NonNull
    public final LinearLayout linearBusiness;

    @NonNull
    public final LinearLayout linearEconomy;

    @NonNull
    public final LinearLayout linearFirst;

    /**
     * Private, so instances come only from bind, which passes a non-null view for every argument.
     */
    private FragmentPassengerBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull Button adtMinus,
            @NonNull Button adtPlus, @NonNull TextView adtText, @NonNull AppCompatButton button,
            @NonNull Button chdMinus, @NonNull Button chdPlus, @NonNull TextView chdText,
            @NonNull ImageView imageCheckBusiness, @NonNull ImageView imageCheckEconomy,
            @NonNull ImageView imageCheckFirst, @NonNull Button infMinus, @NonNull Button infPlus,
            @NonNull TextView infText, @NonNull Button insMinus, @NonNull Button insPlus,
            @NonNull TextView insText, @NonNull LinearLayout linearBusiness,
            @NonNull LinearLayout linearEconomy, @NonNull LinearLayout linearFirst) {
        this.rootView = rootView;
        this.adtMinus = adtMinus;
        this.adtPlus = adtPlus;
        this.adtText = adtText;
        this.button = button;
        this.chdMinus = chdMinus;
        this.chdPlus = chdPlus;
        this.chdText = chdText;
        this.imageCheckBusiness = imageCheckBusiness;
        this.imageCheckEconomy = imageCheckEconomy;
        this.imageCheckFirst = imageCheckFirst;
        this.infMinus = infMinus;
        this.infPlus = infPlus;
        this.infText = infText;
        this.insMinus = insMinus;
        this.insPlus = insPlus;
        this.insText = insText;
        this.linearBusiness = linearBusiness;
        this.linearEconomy = linearEconomy;
        this.linearFirst = linearFirst;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent and does not attach, so the root gets no parent-derived layout params and
     * the caller must add it to a container itself.
     */
    @NonNull
    public static FragmentPassengerBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null, since parent.addView below would throw
     * NullPointerException.
     */
    @NonNull
    public static FragmentPassengerBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout root rather than the parent,
        // which is what bind needs. A non-null parent still supplies the root's LayoutParams, and
        // attaching happens in the next step.
        View root = inflater.inflate(R.layout.fragment_passenger_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches rootView's descendants for each id with ViewBindings.findChildViewById, in the
     * order below, and calls the constructor only when all nineteen results are non-null.
     */
    @NonNull
    public static FragmentPassengerBottomSheetBinding bind(@NonNull View rootView) {
        // The first missing view breaks out of the block with its id left in "id".
        int id;
        missingId: {
            // Each step sets id before its lookup so that a break reports the right view. Example:
            // adt_minus and adt_plus are found but adt_text is not, so id still holds
            // R.id.adt_text when the block is left.
            id = R.id.adt_minus;
            Button adtMinus = ViewBindings.findChildViewById(rootView, id);
            if (adtMinus == null) {
                break missingId;
            }

            id = R.id.adt_plus;
            Button adtPlus = ViewBindings.findChildViewById(rootView, id);
            if (adtPlus == null) {
                break missingId;
            }

            id = R.id.adt_text;
            TextView adtText = ViewBindings.findChildViewById(rootView, id);
            if (adtText == null) {
                break missingId;
            }

            id = R.id.button;
            AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.chd_minus;
            Button chdMinus = ViewBindings.findChildViewById(rootView, id);
            if (chdMinus == null) {
                break missingId;
            }

            id = R.id.chd_plus;
            Button chdPlus = ViewBindings.findChildViewById(rootView, id);
            if (chdPlus == null) {
                break missingId;
            }

            id = R.id.chd_text;
            TextView chdText = ViewBindings.findChildViewById(rootView, id);
            if (chdText == null) {
                break missingId;
            }

            id = R.id.image_check_business;
            ImageView imageCheckBusiness = ViewBindings.findChildViewById(rootView, id);
            if (imageCheckBusiness == null) {
                break missingId;
            }

            id = R.id.image_check_economy;
            ImageView imageCheckEconomy = ViewBindings.findChildViewById(rootView, id);
            if (imageCheckEconomy == null) {
                break missingId;
            }

            id = R.id.image_check_first;
            ImageView imageCheckFirst = ViewBindings.findChildViewById(rootView, id);
            if (imageCheckFirst == null) {
                break missingId;
            }

            id = R.id.inf_minus;
            Button infMinus = ViewBindings.findChildViewById(rootView, id);
            if (infMinus == null) {
                break missingId;
            }

            id = R.id.inf_plus;
            Button infPlus = ViewBindings.findChildViewById(rootView, id);
            if (infPlus == null) {
                break missingId;
            }

            id = R.id.inf_text;
            TextView infText = ViewBindings.findChildViewById(rootView, id);
            if (infText == null) {
                break missingId;
            }

            id = R.id.ins_minus;
            Button insMinus = ViewBindings.findChildViewById(rootView, id);
            if (insMinus == null) {
                break missingId;
            }

            id = R.id.ins_plus;
            Button insPlus = ViewBindings.findChildViewById(rootView, id);
            if (insPlus == null) {
                break missingId;
            }

            id = R.id.ins_text;
            TextView insText = ViewBindings.findChildViewById(rootView, id);
            if (insText == null) {
                break missingId;
            }

            id = R.id.linear_business;
            LinearLayout linearBusiness = ViewBindings.findChildViewById(rootView, id);
            if (linearBusiness == null) {
                break missingId;
            }

            id = R.id.linear_economy;
            LinearLayout linearEconomy = ViewBindings.findChildViewById(rootView, id);
            if (linearEconomy == null) {
                break missingId;
            }

            id = R.id.linear_first;
            LinearLayout linearFirst = ViewBindings.findChildViewById(rootView, id);
            if (linearFirst == null) {
                break missingId;
            }

            // Assumes the root is a LinearLayout; any other root type throws ClassCastException
            // here, after all lookups have passed.
            return new FragmentPassengerBottomSheetBinding((LinearLayout) rootView, adtMinus,
                    adtPlus, adtText, button, chdMinus, chdPlus, chdText, imageCheckBusiness,
                    imageCheckEconomy, imageCheckFirst, infMinus, infPlus, infText, insMinus,
                    insPlus, insText, linearBusiness, linearEconomy, linearFirst);
        }
        // Reached only through a break; getResourceName gives the package:type/entry name, which
        // for the example above ends in id/adt_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
