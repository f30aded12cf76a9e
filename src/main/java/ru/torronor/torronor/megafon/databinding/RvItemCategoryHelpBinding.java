package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

/**
 * An optimal binding over layout rv_item_category_help.xml
 */
@SuppressWarnings("all")
public final class RvItemCategoryHelpBinding implements ViewBinding {

    /**
     * The root view, never null
     */
    @NonNull
    private final RelativeLayout rootView;


    /**
     * A view \'divider\' of type android.view.View
     */
    @NonNull
    public final View divider;


    /**
     * A view \'icon_arrow\' of type android.widget.ImageView
     */
    @NonNull
    public final ImageView iconArrow;


    /**
     * A view \'title\' of type android.widget.TextView
     */
    @NonNull
    public final TextView title;


    /**
     * Only bind constructs this, after divider, icon_arrow and title were all found, so every
     * field is non-null.
     */
    private RvItemCategoryHelpBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
            @NonNull ImageView iconArrow, @NonNull TextView title) {
        this.rootView = rootView;

        this.divider = divider;

        this.iconArrow = iconArrow;

        this.title = title;

    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates RvItemCategoryHelpBinding by rv_item_category_help.xml.
     * @param inflater The LayoutInflater used to inflate the view, never null
     * @return The new inflated RvItemCategoryHelpBinding
     */
    @NonNull
    public static RvItemCategoryHelpBinding inflate(@NonNull final LayoutInflater inflater) {
        return RvItemCategoryHelpBinding.inflate(inflater, null, false);
    }

    /**
     * Inflates RvItemCategoryHelpBinding by rv_item_category_help.xml.
     * @param inflater The LayoutInflater used to inflate the view, never null
     * @param parent The parent view group, used for the layout parameters and,
     *            if requested, as the view to attach to.
     * @param attachToParent If true than the inflated view will be
     *            attached to the parent.
     *
     * @return The new inflated RvItemCategoryHelpBinding
     */
    @NonNull
    public static RvItemCategoryHelpBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Attaching is left to the code below. With attach set, the inflater would return the
        // parent instead of the item's root.
        final View view = inflater.inflate(R.layout.rv_item_category_help, parent, false);
        // A null parent together with attachToParent true throws NullPointerException here.
        if (attachToParent) {
            parent.addView(view);
        }
        return RvItemCategoryHelpBinding.bind(view);
    }

    /**
     * Binds rv_item_category_help.xml to RvItemCategoryHelpBinding.
     * @param rootView The root view, never null
     * @return The new bound RvItemCategoryHelpBinding
     */
    @NonNull
    public static RvItemCategoryHelpBinding bind(@NonNull final View rootView) {

        // Holds the ID of the view being looked up, reported if it is missing
        int id;

        // id is set before each lookup, so the throw below names whichever view was missing first,
        // in the order divider, icon_arrow, title.
        id = R.id.divider;
        // divider is typed as plain View, so any view class with this ID passes.
        final View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider != null) {
            id = R.id.icon_arrow;
            final ImageView iconArrow = ViewBindings.findChildViewById(rootView, id);
            if (iconArrow != null) {
                id = R.id.title;
                final TextView title = ViewBindings.findChildViewById(rootView, id);
                if (title != null) {
                    // The root must be a RelativeLayout, or the cast throws ClassCastException
                    // instead of the missing-ID error.
                    return new RvItemCategoryHelpBinding((RelativeLayout) rootView, divider, iconArrow, title);
                }
            }
        }
        // id is the ID whose lookup returned null.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
