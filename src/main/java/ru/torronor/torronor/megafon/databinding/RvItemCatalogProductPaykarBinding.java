/*
 * Wraps an inflated product row whose root is a LinearLayout and exposes its twenty-three required
 * child views as final fields, so callers can use them without their own lookups. Either inflate
 * overload inflates the row layout and hands the resulting view to bind. bind is the only caller
 * of the private constructor. It resolves each child by resource ID in a fixed order and fails
 * with a NullPointerException naming the first ID it cannot find, so a binding object exists only
 * when every view was found. Instances hold nothing but these references and never reassign them.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

/**
 * An optimal binding over layout rv_item_catalog_product_paykar.xml
 */
@SuppressWarnings("all")
public final class RvItemCatalogProductPaykarBinding implements ViewBinding {

    /**
     * The root view, never null
     */
    @NonNull
    private final LinearLayout rootView;


    /**
     * A view \'amount_container\' of type androidx.cardview.widget.CardView
     */
    @NonNull
    public final CardView amountContainer;


    /**
     * A view \'amount_layout\' of type android.widget.LinearLayout
     */
    @NonNull
    public final LinearLayout amountLayout;


    /**
     * A view \'amount_line\' of type androidx.constraintlayout.widget.Guideline
     */
    @NonNull
    public final Guideline amountLine;


    /**
     * A view \'amount_spacer\' of type androidx.legacy.widget.Space
     */
    @NonNull
    public final Space amountSpacer;


    /**
     * A view \'discount_container\' of type androidx.cardview.widget.CardView
     */
    @NonNull
    public final CardView discountContainer;


    /**
     * A view \'discount_text\' of type android.widget.TextView
     */
    @NonNull
    public final TextView discountText;


    /**
     * A view \'favorite_btn\' of type android.widget.LinearLayout
     */
    @NonNull
    public final LinearLayout favoriteBtn;


    /**
     * A view \'image_container\' of type androidx.cardview.widget.CardView
     */
    @NonNull
    public final CardView imageContainer;


    /**
     * A view \'image_favorite\' of type android.widget.ImageView
     */
    @NonNull
    public final ImageView imageFavorite;


    /**
     * A view \'minus_btn\' of type android.widget.ImageView
     */
    @NonNull
    public final ImageView minusBtn;


    /**
     * A view \'minus_view_btn\' of type android.view.View
     */
    @NonNull
    public final View minusViewBtn;


    /**
     * A view \'plus_btn\' of type android.widget.ImageView
     */
    @NonNull
    public final ImageView plusBtn;


    /**
     * A view \'plus_view_btn\' of type android.view.View
     */
    @NonNull
    public final View plusViewBtn;


    /**
     * A view \'price_previous\' of type android.widget.TextView
     */
    @NonNull
    public final TextView pricePrevious;


    /**
     * A view \'price_space_end\' of type androidx.legacy.widget.Space
     */
    @NonNull
    public final Space priceSpaceEnd;


    /**
     * A view \'price_space_start\' of type androidx.legacy.widget.Space
     */
    @NonNull
    public final Space priceSpaceStart;


    /**
     * A view \'price_sum\' of type android.widget.TextView
     */
    @NonNull
    public final TextView priceSum;


    /**
     * A view \'price_wallet\' of type android.widget.TextView
     */
    @NonNull
    public final TextView priceWallet;


    /**
     * A view \'product_basket_count\' of type android.widget.TextSwitcher
     */
    @NonNull
    public final TextSwitcher productBasketCount;


    /**
     * A view \'product_basket_count_container\' of type android.widget.FrameLayout
     */
    @NonNull
    public final FrameLayout productBasketCountContainer;


    /**
     * A view \'product_image\' of type android.widget.ImageView
     */
    @NonNull
    public final ImageView productImage;


    /**
     * A view \'title\' of type android.widget.TextView
     */
    @NonNull
    public final TextView title;


    /**
     * A view \'volume\' of type android.widget.TextView
     */
    @NonNull
    public final TextView volume;


    /**
     * Private, so every instance comes from bind, which has already null-checked each argument.
     * The parameter order must match the argument order in bind's final call; a mismatch would
     * silently swap same-typed views such as priceSum and priceWallet rather than fail.
     */
    private RvItemCatalogProductPaykarBinding(@NonNull LinearLayout rootView, @NonNull CardView amountContainer,
            @NonNull LinearLayout amountLayout, @NonNull Guideline amountLine, @NonNull Space amountSpacer,
            @NonNull CardView discountContainer, @NonNull TextView discountText, @NonNull LinearLayout favoriteBtn,
            @NonNull CardView imageContainer, @NonNull ImageView imageFavorite, @NonNull ImageView minusBtn,
            @NonNull View minusViewBtn, @NonNull ImageView plusBtn, @NonNull View plusViewBtn,
            @NonNull TextView pricePrevious, @NonNull Space priceSpaceEnd, @NonNull Space priceSpaceStart,
            @NonNull TextView priceSum, @NonNull TextView priceWallet, @NonNull TextSwitcher productBasketCount,
            @NonNull FrameLayout productBasketCountContainer, @NonNull ImageView productImage,
            @NonNull TextView title, @NonNull TextView volume) {
        // rootView is the very object bind received, cast to LinearLayout, so getRoot returns
        // exactly the view that was inflated or passed in.
        this.rootView = rootView;

        this.amountContainer = amountContainer;

        this.amountLayout = amountLayout;

        this.amountLine = amountLine;

        this.amountSpacer = amountSpacer;

        this.discountContainer = discountContainer;

        this.discountText = discountText;

        this.favoriteBtn = favoriteBtn;

        this.imageContainer = imageContainer;

        this.imageFavorite = imageFavorite;

        this.minusBtn = minusBtn;

        // minusViewBtn and plusViewBtn are typed as plain View, so only View methods are available
        // on them without a further cast.
        this.minusViewBtn = minusViewBtn;

        this.plusBtn = plusBtn;

        this.plusViewBtn = plusViewBtn;

        this.pricePrevious = pricePrevious;

        this.priceSpaceEnd = priceSpaceEnd;

        this.priceSpaceStart = priceSpaceStart;

        this.priceSum = priceSum;

        this.priceWallet = priceWallet;

        this.productBasketCount = productBasketCount;

        this.productBasketCountContainer = productBasketCountContainer;

        this.productImage = productImage;

        this.title = title;

        // Every field is final and assigned once here, so a binding keeps pointing at the same
        // views even if the view tree is later rearranged.
        this.volume = volume;

    }

    /**
     * Narrows the ViewBinding return type to LinearLayout, so callers get the root with its layout
     * type and need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates RvItemCatalogProductPaykarBinding by rv_item_catalog_product_paykar.xml.
     * @param inflater The LayoutInflater used to inflate the view, never null
     * @return The new inflated RvItemCatalogProductPaykarBinding
     */
    @NonNull
    public static RvItemCatalogProductPaykarBinding inflate(@NonNull final LayoutInflater inflater) {
        // Passes a null parent, so the LayoutInflater does not turn the root's layout_ attributes
        // from the XML into layout parameters; use the three-argument overload with the real
        // parent when the row is placed in a container.
        return RvItemCatalogProductPaykarBinding.inflate(inflater, null, false);
    }

    /**
     * Inflates RvItemCatalogProductPaykarBinding by rv_item_catalog_product_paykar.xml.
     * @param inflater The LayoutInflater used to inflate the view, never null
     * @param parent The parent view group, used for the layout parameters and,
     *            if requested, as the view to attach to.
     * @param attachToParent If true than the inflated view will be
     *            attached to the parent.
     *
     * @return The new inflated RvItemCatalogProductPaykarBinding
     */
    @NonNull
    public static RvItemCatalogProductPaykarBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Always inflates with attachToRoot false, so parent only supplies layout parameters and
        // the returned view is the row root rather than the parent. bind needs that root, and any
        // attaching is done by the explicit addView below.
        final View view = inflater.inflate(R.layout.rv_item_catalog_product_paykar, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly; with false, a null parent is accepted.
        if (attachToParent) {
            // addView with no params argument keeps the layout parameters that inflate already
            // generated from the XML against this same parent.
            parent.addView(view);
        }
        // bind runs after any addView, so a missing child ID throws only after the row has already
        // been added to parent.
        return RvItemCatalogProductPaykarBinding.bind(view);
    }

    /**
     * Binds rv_item_catalog_product_paykar.xml to RvItemCatalogProductPaykarBinding.
     * @param rootView The root view, never null
     * @return The new bound RvItemCatalogProductPaykarBinding
     */
    @NonNull
    public static RvItemCatalogProductPaykarBinding bind(@NonNull final View rootView) {

        // Holds the ID of the view being looked up, reported if it is missing
        int id;

        // Each lookup nests inside the previous null check, so the first missing view ends the
        // chain with id still holding that view's resource ID, and the code after the nest reports
        // it.
        id = R.id.amount_container;
        // findChildViewById returns its result typed by the variable it is assigned to, so a view
        // of another class at this ID throws ClassCastException at this assignment instead of
        // yielding null.
        final CardView amountContainer = ViewBindings.findChildViewById(rootView, id);
        if (amountContainer != null) {
            id = R.id.amount_layout;
            final LinearLayout amountLayout = ViewBindings.findChildViewById(rootView, id);
            if (amountLayout != null) {
                id = R.id.amount_line;
                final Guideline amountLine = ViewBindings.findChildViewById(rootView, id);
                // Example: if amount_container and amount_layout are found but amount_line is not,
                // the chain stops here with id equal to R.id.amount_line, and the thrown message
                // is the fixed prefix followed by a resource name ending in id/amount_line.
                if (amountLine != null) {
                    id = R.id.amount_spacer;
                    // The type is androidx.legacy.widget.Space, not android.widget.Space, so the
                    // view at this ID must be an instance of the androidx class or the assignment
                    // fails with ClassCastException.
                    final Space amountSpacer = ViewBindings.findChildViewById(rootView, id);
                    if (amountSpacer != null) {
                        id = R.id.discount_container;
                        final CardView discountContainer = ViewBindings.findChildViewById(rootView, id);
                        if (discountContainer != null) {
                            id = R.id.discount_text;
                            final TextView discountText = ViewBindings.findChildViewById(rootView, id);
                            if (discountText != null) {
                                id = R.id.favorite_btn;
                                final LinearLayout favoriteBtn = ViewBindings.findChildViewById(rootView, id);
                                if (favoriteBtn != null) {
                                    id = R.id.image_container;
                                    final CardView imageContainer = ViewBindings.findChildViewById(rootView, id);
                                    if (imageContainer != null) {
                                        id = R.id.image_favorite;
                                        final ImageView imageFavorite = ViewBindings.findChildViewById(rootView, id);
                                        if (imageFavorite != null) {
                                            id = R.id.minus_btn;
                                            final ImageView minusBtn = ViewBindings.findChildViewById(rootView, id);
                                            if (minusBtn != null) {
                                                id = R.id.minus_view_btn;
                                                // Bound as a plain View, so any view class at
                                                // minus_view_btn passes the type check;
                                                // plus_view_btn below is handled the same way.
                                                final View minusViewBtn = ViewBindings.findChildViewById(rootView, id);
                                                if (minusViewBtn != null) {
                                                    id = R.id.plus_btn;
                                                    final ImageView plusBtn = ViewBindings.findChildViewById(rootView, id);
                                                    if (plusBtn != null) {
                                                        id = R.id.plus_view_btn;
                                                        final View plusViewBtn = ViewBindings.findChildViewById(rootView, id);
                                                        if (plusViewBtn != null) {
                                                            id = R.id.price_previous;
                                                            final TextView pricePrevious = ViewBindings.findChildViewById(rootView, id);
                                                            if (pricePrevious != null) {
                                                                id = R.id.price_space_end;
                                                                final Space priceSpaceEnd = ViewBindings.findChildViewById(rootView, id);
                                                                if (priceSpaceEnd != null) {
                                                                    id = R.id.price_space_start;
                                                                    final Space priceSpaceStart = ViewBindings.findChildViewById(rootView, id);
                                                                    if (priceSpaceStart != null) {
                                                                        id = R.id.price_sum;
                                                                        // price_sum and price_wallet are both TextViews, so
                                                                        // a layout that swapped their IDs would still bind
                                                                        // without error; only the IDs decide which field
                                                                        // receives which view.
                                                                        final TextView priceSum = ViewBindings.findChildViewById(rootView, id);
                                                                        if (priceSum != null) {
                                                                            id = R.id.price_wallet;
                                                                            final TextView priceWallet = ViewBindings.findChildViewById(rootView, id);
                                                                            if (priceWallet != null) {
                                                                                id = R.id.product_basket_count;
                                                                                final TextSwitcher productBasketCount = ViewBindings.findChildViewById(rootView, id);
                                                                                if (productBasketCount != null) {
                                                                                    id = R.id.product_basket_count_container;
                                                                                    // The container is looked up from rootView
                                                                                    // separately from productBasketCount, so bind never
                                                                                    // checks that the switcher actually sits inside this
                                                                                    // FrameLayout.
                                                                                    final FrameLayout productBasketCountContainer = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (productBasketCountContainer != null) {
                                                                                        id = R.id.product_image;
                                                                                        final ImageView productImage = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (productImage != null) {
                                                                                            // R.id.title is the same constant other bindings use
                                                                                            // for their own title views; the search starts
                                                                                            // beneath rootView, so only a title inside this row
                                                                                            // can be found.
                                                                                            id = R.id.title;
                                                                                            final TextView title = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (title != null) {
                                                                                                id = R.id.volume;
                                                                                                final TextView volume = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (volume != null) {
                                                                                                    // The cast to LinearLayout runs only after all
                                                                                                    // twenty-three lookups succeed; a root of any other
                                                                                                    // class then throws ClassCastException here instead
                                                                                                    // of the NullPointerException below.
                                                                                                    return new RvItemCatalogProductPaykarBinding((LinearLayout) rootView, amountContainer, amountLayout, amountLine, amountSpacer, discountContainer, discountText, favoriteBtn, imageContainer, imageFavorite, minusBtn, minusViewBtn, plusBtn, plusViewBtn, pricePrevious, priceSpaceEnd, priceSpaceStart, priceSum, priceWallet, productBasketCount, productBasketCountContainer, productImage, title, volume);
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the failed ID into
        // its full package:type/entry name, so the message names the view instead of a bare
        // integer.
        final String missingId = rootView.getResources().getResourceName(id);
        // The failure is an unchecked exception that inflate passes straight to its caller, so a
        // partially filled binding is never returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
