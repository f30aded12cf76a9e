package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

/**
 * An optimal binding over layout rv_item_challenge_level.xml
 */
@SuppressWarnings("all")
public final class RvItemChallengeLevelBinding implements ViewBinding {

    /**
     * The root view, never null
     */
    @NonNull
    private final RelativeLayout rootView;


    /**
     * A view \'card_view\' of type androidx.cardview.widget.CardView
     */
    @NonNull
    public final CardView cardView;


    /**
     * A view \'challenge_icon\' of type android.widget.ImageView
     */
    @NonNull
    public final ImageView challengeIcon;


    /**
     * A view \'challenge_status\' of type android.widget.TextView
     */
    @NonNull
    public final TextView challengeStatus;


    /**
     * A view \'condition\' of type android.widget.TextView
     */
    @NonNull
    public final TextView condition;


    /**
     * A view \'title\' of type android.widget.TextView
     */
    @NonNull
    public final TextView title;


    /**
     * A view \'view5\' of type android.widget.LinearLayout
     */
    @NonNull
    public final LinearLayout view5;


    /**
     * Only bind constructs this, after all six views were found. challengeStatus, condition and
     * title are all TextViews, so swapping them here compiles but binds the wrong fields.
     */
    private RvItemChallengeLevelBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
            @NonNull ImageView challengeIcon, @NonNull TextView challengeStatus, @NonNull TextView condition,
            @NonNull TextView title, @NonNull LinearLayout view5) {
        this.rootView = rootView;

        this.cardView = cardView;

        this.challengeIcon = challengeIcon;

        this.challengeStatus = challengeStatus;

        this.condition = condition;

        this.title = title;

        this.view5 = view5;

    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates RvItemChallengeLevelBinding by rv_item_challenge_level.xml.
     * @param inflater The LayoutInflater used to inflate the view, never null
     * @return The new inflated RvItemChallengeLevelBinding
     */
    @NonNull
    public static RvItemChallengeLevelBinding inflate(@NonNull final LayoutInflater inflater) {
        return RvItemChallengeLevelBinding.inflate(inflater, null, false);
    }

    /**
     * Inflates RvItemChallengeLevelBinding by rv_item_challenge_level.xml.
     * @param inflater The LayoutInflater used to inflate the view, never null
     * @param parent The parent view group, used for the layout parameters and,
     *            if requested, as the view to attach to.
     * @param attachToParent If true than the inflated view will be
     *            attached to the parent.
     *
     * @return The new inflated RvItemChallengeLevelBinding
     */
    @NonNull
    public static RvItemChallengeLevelBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Never attached by the inflater. With attach set it returns the parent, and bind needs
        // the item's own root. The parent only supplies layout parameters.
        final View view = inflater.inflate(R.layout.rv_item_challenge_level, parent, false);
        // attachToParent true needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return RvItemChallengeLevelBinding.bind(view);
    }

    /**
     * Binds rv_item_challenge_level.xml to RvItemChallengeLevelBinding.
     * @param rootView The root view, never null
     * @return The new bound RvItemChallengeLevelBinding
     */
    @NonNull
    public static RvItemChallengeLevelBinding bind(@NonNull final View rootView) {

        // Holds the ID of the view being looked up, reported if it is missing
        int id;

        // id is set before each lookup so the throw below names the first missing view, checked in
        // name order from card_view to view5.
        id = R.id.card_view;
        final CardView cardView = ViewBindings.findChildViewById(rootView, id);
        if (cardView != null) {
            id = R.id.challenge_icon;
            final ImageView challengeIcon = ViewBindings.findChildViewById(rootView, id);
            if (challengeIcon != null) {
                id = R.id.challenge_status;
                final TextView challengeStatus = ViewBindings.findChildViewById(rootView, id);
                if (challengeStatus != null) {
                    id = R.id.condition;
                    final TextView condition = ViewBindings.findChildViewById(rootView, id);
                    if (condition != null) {
                        id = R.id.title;
                        final TextView title = ViewBindings.findChildViewById(rootView, id);
                        if (title != null) {
                            id = R.id.view5;
                            // view5 must be a LinearLayout. Another view class with this ID throws
                            // ClassCastException here rather than the missing-ID error.
                            final LinearLayout view5 = ViewBindings.findChildViewById(rootView, id);
                            if (view5 != null) {
                                // The root must be a RelativeLayout for this cast to succeed.
                                return new RvItemChallengeLevelBinding((RelativeLayout) rootView, cardView, challengeIcon, challengeStatus, condition, title, view5);
                            }
                        }
                    }
                }
            }
        }
        // id is the ID whose lookup returned null. Only the first missing view is reported.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
