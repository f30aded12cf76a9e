/*
 * Holds typed references to the six child views of the fragment_passport_id layout and to its
 * ConstraintLayout root; among the six are an AppCompatEditText, a Guideline and a ProgressBar.
 * inflate builds the tree and forwards it to bind. bind must find all six ids before the private
 * constructor runs; otherwise it throws a NullPointerException naming the first id not found.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class FragmentPassportIdBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button continueButton;

    /**
     * A Guideline is a view too, so it is bound and checked like the others; if it is absent,
     * binding fails just as it would for a missing button.
     */
    @NonNull
    public final Guideline guideline1;

    @NonNull
    public final AppCompatEditText passportId;

    @NonNull
    public final TextView passportIdTitle;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView textTitle;

    /**
     * Called only from bind, with six non-null views.
     */
    private FragmentPassportIdBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button continueButton, @NonNull Guideline guideline1,
            @NonNull AppCompatEditText passportId, @NonNull TextView passportIdTitle,
            @NonNull ProgressBar progressBar, @NonNull TextView textTitle) {
        this.rootView = rootView;
        this.continueButton = continueButton;
        this.guideline1 = guideline1;
        this.passportId = passportId;
        this.passportIdTitle = passportIdTitle;
        this.progressBar = progressBar;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with a null parent and no attach.
     */
    @NonNull
    public static FragmentPassportIdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null whenever attachToParent is true, since addView is called on it.
     */
    @NonNull
    public static FragmentPassportIdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here, so bind receives the layout root, not the parent.
        View root = inflater.inflate(R.layout.fragment_passport_id, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also usable on a tree inflated elsewhere, provided its root is a ConstraintLayout with all
     * six ids below it.
     */
    @NonNull
    public static FragmentPassportIdBinding bind(@NonNull View rootView) {
        // The first missing view breaks out of the block with its id left in "id".
        int id;
        missingId: {
            // Example: with continue_button and guideline1 present but passport_id absent, the
            // break leaves id as R.id.passport_id, and the remaining three ids are not looked up.
            id = R.id.continue_button;
            Button continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            id = R.id.guideline1;
            Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
            if (guideline1 == null) {
                break missingId;
            }

            id = R.id.passport_id;
            AppCompatEditText passportId = ViewBindings.findChildViewById(rootView, id);
            if (passportId == null) {
                break missingId;
            }

            id = R.id.passport_id_title;
            TextView passportIdTitle = ViewBindings.findChildViewById(rootView, id);
            if (passportIdTitle == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.text_title;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            return new FragmentPassportIdBinding((ConstraintLayout) rootView, continueButton,
                    guideline1, passportId, passportIdTitle, progressBar, textTitle);
        }
        // getResourceName turns the failing id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
