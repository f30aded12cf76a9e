package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

/**
 * An optimal binding over layout rv_item_category_bonus.xml
 */
@SuppressWarnings("all")
public final class RvItemCategoryBonusBinding implements ViewBinding {

    /**
     * The root view, never null
     */
    @NonNull
    private final LinearLayout rootView;


    /**
     * A view \'category_title\' of type android.widget.TextView
     */
    @NonNull
    public final TextView categoryTitle;


    /**
     * A view \'img\' of type android.widget.ImageView
     */
    @NonNull
    public final ImageView img;


    /**
     * Only bind constructs this, after both views were found, so neither field is null.
     */
    private RvItemCategoryBonusBinding(@NonNull LinearLayout rootView, @NonNull TextView categoryTitle,
            @NonNull ImageView img) {
        this.rootView = rootView;

        this.categoryTitle = categoryTitle;

        this.img = img;

    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates RvItemCategoryBonusBinding by rv_item_category_bonus.xml.
     * @param inflater The LayoutInflater used to inflate the view, never null
     * @return The new inflated RvItemCategoryBonusBinding
     */
    @NonNull
    public static RvItemCategoryBonusBinding inflate(@NonNull final LayoutInflater inflater) {
        return RvItemCategoryBonusBinding.inflate(inflater, null, false);
    }

    /**
     * Inflates RvItemCategoryBonusBinding by rv_item_category_bonus.xml.
     * @param inflater The LayoutInflater used to inflate the view, never null
     * @param parent The parent view group, used for the layout parameters and,
     *            if requested, as the view to attach to.
     * @param attachToParent If true than the inflated view will be
     *            attached to the parent.
     *
     * @return The new inflated RvItemCategoryBonusBinding
     */
    @NonNull
    public static RvItemCategoryBonusBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Never attached by the inflater, because with attach set it returns the parent rather
        // than this item's root. The parent only supplies layout parameters.
        final View view = inflater.inflate(R.layout.rv_item_category_bonus, parent, false);
        // attachToParent true needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return RvItemCategoryBonusBinding.bind(view);
    }

    /**
     * Binds rv_item_category_bonus.xml to RvItemCategoryBonusBinding.
     * @param rootView The root view, never null
     * @return The new bound RvItemCategoryBonusBinding
     */
    @NonNull
    public static RvItemCategoryBonusBinding bind(@NonNull final View rootView) {

        // Holds the ID of the view being looked up, reported if it is missing
        int id;

        // id is set before each lookup so the throw below names the first missing view.
        // category_title is checked before img.
        id = R.id.category_title;
        final TextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
        if (categoryTitle != null) {
            id = R.id.img;
            final ImageView img = ViewBindings.findChildViewById(rootView, id);
            if (img != null) {
                // The cast throws ClassCastException, not the missing-ID error, if the layout's
                // root is not a LinearLayout.
                return new RvItemCategoryBonusBinding((LinearLayout) rootView, categoryTitle, img);
            }
        }
        // Only reached after a lookup returned null. id is then the ID of that view.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
