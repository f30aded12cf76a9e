/*
 * Binds the fragment_country_list layout: a ConstraintLayout root holding an included toolbar,
 * four country RelativeLayouts with their icon and text views, and four numbered checked
 * ImageViews. inflate builds the tree and delegates to bind. bind performs seventeen ID lookups in
 * alphabetical order of ID name, wraps the toolbar in a LayoutBaseToolbarBinding, and returns one
 * object holding all of them. A single absent view aborts the whole binding, so no partly filled
 * instance is ever returned.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class FragmentCountryListBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView checked1;

    @NonNull
    public final ImageView checked2;

    @NonNull
    public final ImageView checked3;

    @NonNull
    public final ImageView checked4;

    @NonNull
    public final ImageView iconKz;

    @NonNull
    public final ImageView iconRu;

    @NonNull
    public final ImageView iconTj;

    @NonNull
    public final ImageView iconUz;

    @NonNull
    public final LayoutBaseToolbarBinding includedToolbar;

    @NonNull
    public final RelativeLayout kazakhCountry;

    @NonNull
    public final TextView kzText;

    @NonNull
    public final TextView ruText;

    @NonNull
    public final RelativeLayout russiaCountry;

    @NonNull
    public final RelativeLayout tajikistanCountry;

    @NonNull
    public final TextView tjText;

    @NonNull
    public final TextView uzText;

    @NonNull
    public final RelativeLayout uzbekistanCountry;

    /**
     * Private, so instances come only from bind, which makes sure every argument is non-null
     * before calling it.
     */
    private FragmentCountryListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView checked1, @NonNull ImageView checked2, @NonNull ImageView checked3,
            @NonNull ImageView checked4, @NonNull ImageView iconKz, @NonNull ImageView iconRu,
            @NonNull ImageView iconTj, @NonNull ImageView iconUz,
            @NonNull LayoutBaseToolbarBinding includedToolbar,
            @NonNull RelativeLayout kazakhCountry, @NonNull TextView kzText,
            @NonNull TextView ruText, @NonNull RelativeLayout russiaCountry,
            @NonNull RelativeLayout tajikistanCountry, @NonNull TextView tjText,
            @NonNull TextView uzText, @NonNull RelativeLayout uzbekistanCountry) {
        this.rootView = rootView;
        this.checked1 = checked1;
        this.checked2 = checked2;
        this.checked3 = checked3;
        this.checked4 = checked4;
        this.iconKz = iconKz;
        this.iconRu = iconRu;
        this.iconTj = iconTj;
        this.iconUz = iconUz;
        this.includedToolbar = includedToolbar;
        this.kazakhCountry = kazakhCountry;
        this.kzText = kzText;
        this.ruText = ruText;
        this.russiaCountry = russiaCountry;
        this.tajikistanCountry = tajikistanCountry;
        this.tjText = tjText;
        this.uzText = uzText;
        this.uzbekistanCountry = uzbekistanCountry;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCountryListBinding inflate(@NonNull LayoutInflater inflater) {
        // The single-argument form inflates with no parent, so the root gets no parent-derived
        // layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCountryListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent only for layout parameters. The manual addView below replaces the
        // inflater's own attach, and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_country_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCountryListBinding bind(@NonNull View rootView) {
        // Each required view is looked up in order; the first missing one leaves the block with its ID.
        int id;
        missingId: {
            // Lookups go in alphabetical order of ID name, not screen order. When several views
            // are missing, only the first in this order appears in the exception; for example,
            // checked1 is reported before icon_kz.
            ImageView checked1 = ViewBindings.findChildViewById(rootView, R.id.checked1);
            if (checked1 == null) {
                id = R.id.checked1;
                break missingId;
            }

            ImageView checked2 = ViewBindings.findChildViewById(rootView, R.id.checked2);
            if (checked2 == null) {
                id = R.id.checked2;
                break missingId;
            }

            ImageView checked3 = ViewBindings.findChildViewById(rootView, R.id.checked3);
            if (checked3 == null) {
                id = R.id.checked3;
                break missingId;
            }

            ImageView checked4 = ViewBindings.findChildViewById(rootView, R.id.checked4);
            if (checked4 == null) {
                id = R.id.checked4;
                break missingId;
            }

            ImageView iconKz = ViewBindings.findChildViewById(rootView, R.id.icon_kz);
            if (iconKz == null) {
                id = R.id.icon_kz;
                break missingId;
            }

            ImageView iconRu = ViewBindings.findChildViewById(rootView, R.id.icon_ru);
            if (iconRu == null) {
                id = R.id.icon_ru;
                break missingId;
            }

            ImageView iconTj = ViewBindings.findChildViewById(rootView, R.id.icon_tj);
            if (iconTj == null) {
                id = R.id.icon_tj;
                break missingId;
            }

            ImageView iconUz = ViewBindings.findChildViewById(rootView, R.id.icon_uz);
            if (iconUz == null) {
                id = R.id.icon_uz;
                break missingId;
            }

            // The toolbar is fetched as a plain View because it is an included layout; it gets its
            // own typed binding on the next line.
            View includedToolbar = ViewBindings.findChildViewById(rootView, R.id.included_toolbar);
            if (includedToolbar == null) {
                id = R.id.included_toolbar;
                break missingId;
            }
            // Built before the remaining eight lookups, so it is created even when a later view
            // turns out to be missing and the binding fails.
            LayoutBaseToolbarBinding binding_includedToolbar = LayoutBaseToolbarBinding.bind(includedToolbar);

            RelativeLayout kazakhCountry = ViewBindings.findChildViewById(rootView, R.id.kazakh_country);
            if (kazakhCountry == null) {
                id = R.id.kazakh_country;
                break missingId;
            }

            TextView kzText = ViewBindings.findChildViewById(rootView, R.id.kz_text);
            if (kzText == null) {
                id = R.id.kz_text;
                break missingId;
            }

            TextView ruText = ViewBindings.findChildViewById(rootView, R.id.ru_text);
            if (ruText == null) {
                id = R.id.ru_text;
                break missingId;
            }

            RelativeLayout russiaCountry = ViewBindings.findChildViewById(rootView, R.id.russia_country);
            if (russiaCountry == null) {
                id = R.id.russia_country;
                break missingId;
            }

            RelativeLayout tajikistanCountry = ViewBindings.findChildViewById(rootView, R.id.tajikistan_country);
            if (tajikistanCountry == null) {
                id = R.id.tajikistan_country;
                break missingId;
            }

            TextView tjText = ViewBindings.findChildViewById(rootView, R.id.tj_text);
            if (tjText == null) {
                id = R.id.tj_text;
                break missingId;
            }

            TextView uzText = ViewBindings.findChildViewById(rootView, R.id.uz_text);
            if (uzText == null) {
                id = R.id.uz_text;
                break missingId;
            }

            RelativeLayout uzbekistanCountry = ViewBindings.findChildViewById(rootView, R.id.uzbekistan_country);
            if (uzbekistanCountry == null) {
                id = R.id.uzbekistan_country;
                break missingId;
            }

            // All seventeen lookups have passed by this point. The cast throws ClassCastException
            // if the layout root is not a ConstraintLayout.
            return new FragmentCountryListBinding((ConstraintLayout) rootView, checked1, checked2,
                    checked3, checked4, iconKz, iconRu, iconTj, iconUz, binding_includedToolbar,
                    kazakhCountry, kzText, ruText, russiaCountry, tajikistanCountry, tjText, uzText,
                    uzbekistanCountry);
        }
        // Reached only through break missingId, with id set to the absent view's ID. The label and
        // this local share a name but live in separate Java namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
