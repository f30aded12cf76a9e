/*
 * Maps the views of the fragment_delivery_address layout onto seventeen typed fields. Most of the
 * fields come in pairs of an EditText and its TextInputLayout. The inflate overloads produce the
 * view tree and delegate to bind, which looks up every ID in a fixed order and throws at the first
 * one missing. The private constructor therefore only ever receives found views, and a returned
 * binding never holds null. The layout root must be a LinearLayout, which getRoot returns.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ru.torronor.torronor.megafon.R;

public final class FragmentDeliveryAddressBinding implements ViewBinding {
    /**
     * Returned by getRoot as a LinearLayout; no other member exposes it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText addressEdit;

    /**
     * Each text input is bound twice: the inner EditText and its TextInputLayout have separate
     * IDs, and both are required. Moving an edit field out of its layout or dropping the inner ID
     * makes bind throw.
     */
    @NonNull
    public final TextInputLayout addressLayout;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final Button buttonSave;

    @NonNull
    public final EditText commentEdit;

    @NonNull
    public final TextInputLayout commentLayout;

    @NonNull
    public final EditText domofonEdit;

    @NonNull
    public final TextInputLayout domofonLayout;

    @NonNull
    public final EditText entranceEdit;

    @NonNull
    public final TextInputLayout entranceLayout;

    @NonNull
    public final EditText floorEdit;

    @NonNull
    public final TextInputLayout floorLayout;

    /**
     * Bound as a RelativeLayout under R.id.frame_layout. The declared class in the layout must
     * match this type, or bind fails with a ClassCastException when findChildViewById's result is
     * assigned.
     */
    @NonNull
    public final RelativeLayout frameLayout;

    /**
     * Only the FrameLayout container is bound here; whatever is later placed inside it is managed
     * outside this class.
     */
    @NonNull
    public final FrameLayout mapFragment;

    @NonNull
    public final ImageView myLocation;

    @NonNull
    public final EditText numberRoomEdit;

    @NonNull
    public final TextInputLayout numberRoomLayout;

    /**
     * Private, so every instance comes from bind after all seventeen lookups have succeeded; no
     * argument is checked again here.
     */
    private FragmentDeliveryAddressBinding(@NonNull LinearLayout rootView,
            @NonNull EditText addressEdit, @NonNull TextInputLayout addressLayout,
            @NonNull ImageButton backButton, @NonNull Button buttonSave,
            @NonNull EditText commentEdit, @NonNull TextInputLayout commentLayout,
            @NonNull EditText domofonEdit, @NonNull TextInputLayout domofonLayout,
            @NonNull EditText entranceEdit, @NonNull TextInputLayout entranceLayout,
            @NonNull EditText floorEdit, @NonNull TextInputLayout floorLayout,
            @NonNull RelativeLayout frameLayout, @NonNull FrameLayout mapFragment,
            @NonNull ImageView myLocation, @NonNull EditText numberRoomEdit,
            @NonNull TextInputLayout numberRoomLayout) {
        this.rootView = rootView;
        this.addressEdit = addressEdit;
        this.addressLayout = addressLayout;
        this.backButton = backButton;
        this.buttonSave = buttonSave;
        this.commentEdit = commentEdit;
        this.commentLayout = commentLayout;
        this.domofonEdit = domofonEdit;
        this.domofonLayout = domofonLayout;
        this.entranceEdit = entranceEdit;
        this.entranceLayout = entranceLayout;
        this.floorEdit = floorEdit;
        this.floorLayout = floorLayout;
        this.frameLayout = frameLayout;
        this.mapFragment = mapFragment;
        this.myLocation = myLocation;
        this.numberRoomEdit = numberRoomEdit;
        this.numberRoomLayout = numberRoomLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is not attached to a container and gets no LayoutParams derived
        // from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false in every case, so this call returns the layout root;
        // the parent, if given, only shapes its LayoutParams.
        View root = inflater.inflate(R.layout.fragment_delivery_address, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind is called on the inflated root whether or not it was attached, so both paths
        // produce the same binding.
        return bind(root);
    }

    @NonNull
    public static FragmentDeliveryAddressBinding bind(@NonNull View rootView) {
        // Last ID attempted. After a break it identifies the missing view for the error message.
        int id;
        // A missing view breaks out of this labeled block, skipping the constructor. Lookups stop
        // at the first miss: if address_edit exists but address_layout does not, the block exits
        // with id set to R.id.address_layout, and none of the remaining fifteen views is searched.
        missingId: {
            id = R.id.address_edit;
            EditText addressEdit = ViewBindings.findChildViewById(rootView, id);
            if (addressEdit == null) {
                break missingId;
            }

            id = R.id.address_layout;
            TextInputLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
            if (addressLayout == null) {
                break missingId;
            }

            id = R.id.back_button;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.button_save;
            Button buttonSave = ViewBindings.findChildViewById(rootView, id);
            if (buttonSave == null) {
                break missingId;
            }

            id = R.id.comment_edit;
            EditText commentEdit = ViewBindings.findChildViewById(rootView, id);
            if (commentEdit == null) {
                break missingId;
            }

            id = R.id.comment_layout;
            TextInputLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
            if (commentLayout == null) {
                break missingId;
            }

            id = R.id.domofon_edit;
            EditText domofonEdit = ViewBindings.findChildViewById(rootView, id);
            if (domofonEdit == null) {
                break missingId;
            }

            id = R.id.domofon_layout;
            TextInputLayout domofonLayout = ViewBindings.findChildViewById(rootView, id);
            if (domofonLayout == null) {
                break missingId;
            }

            id = R.id.entrance_edit;
            EditText entranceEdit = ViewBindings.findChildViewById(rootView, id);
            if (entranceEdit == null) {
                break missingId;
            }

            id = R.id.entrance_layout;
            TextInputLayout entranceLayout = ViewBindings.findChildViewById(rootView, id);
            if (entranceLayout == null) {
                break missingId;
            }

            id = R.id.floor_edit;
            EditText floorEdit = ViewBindings.findChildViewById(rootView, id);
            if (floorEdit == null) {
                break missingId;
            }

            id = R.id.floor_layout;
            TextInputLayout floorLayout = ViewBindings.findChildViewById(rootView, id);
            if (floorLayout == null) {
                break missingId;
            }

            id = R.id.frame_layout;
            RelativeLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.map_fragment;
            FrameLayout mapFragment = ViewBindings.findChildViewById(rootView, id);
            if (mapFragment == null) {
                break missingId;
            }

            id = R.id.my_location;
            ImageView myLocation = ViewBindings.findChildViewById(rootView, id);
            if (myLocation == null) {
                break missingId;
            }

            id = R.id.number_room_edit;
            EditText numberRoomEdit = ViewBindings.findChildViewById(rootView, id);
            if (numberRoomEdit == null) {
                break missingId;
            }

            id = R.id.number_room_layout;
            TextInputLayout numberRoomLayout = ViewBindings.findChildViewById(rootView, id);
            if (numberRoomLayout == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; another root class throws
            // ClassCastException here even after every child was found.
            return new FragmentDeliveryAddressBinding((LinearLayout) rootView, addressEdit,
                    addressLayout, backButton, buttonSave, commentEdit, commentLayout, domofonEdit,
                    domofonLayout, entranceEdit, entranceLayout, floorEdit, floorLayout, frameLayout,
                    mapFragment, myLocation, numberRoomEdit, numberRoomLayout);
        }
        // getResourceName converts the integer ID into its package:id/entry name, such as
        // package:id/address_layout, so the message names the missing layout entry.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException, which reaches callers of bind or inflate whenever the
        // layout and this class disagree on a required view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
