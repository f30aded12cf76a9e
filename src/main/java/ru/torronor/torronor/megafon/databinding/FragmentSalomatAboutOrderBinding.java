/*
 * Binds the thirteen required child views of the fragment_salomat_about_order layout, whose root
 * is a RelativeLayout. The children include two RecyclerViews, a Button, an ImageView, a
 * LinearLayout and several TextViews. The toolbar child differs from the rest: bind finds it as a
 * plain View and wraps it in a LayoutBaseToolbarBinding, so this binding contains another binding.
 * Lookups run in a fixed order inside a labelled block, and the constructor runs only when all of
 * them succeed. Otherwise a NullPointerException names the first missing ID.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class FragmentSalomatAboutOrderBinding implements ViewBinding {
    /**
     * Exposed through getRoot. It comes from casting the view given to bind, so the layout's root
     * must be a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView aboutOrderList;

    @NonNull
    public final TextView countProduct;

    /**
     * This field is a binding, not a view, so its child views are reached through that binding's
     * own fields.
     */
    @NonNull
    public final LayoutBaseToolbarBinding includedToolbar;

    @NonNull
    public final LinearLayout linearStatusBar;

    @NonNull
    public final RecyclerView orderProductsList;

    @NonNull
    public final Button repeatOrderButton;

    @NonNull
    public final ImageView statusBat;

    @NonNull
    public final TextView statusDescription;

    /**
     * The four status text fields each have their own ID, and all four are required; a layout with
     * fewer of them fails in bind.
     */
    @NonNull
    public final TextView statusText1;

    @NonNull
    public final TextView statusText2;

    @NonNull
    public final TextView statusText3;

    @NonNull
    public final TextView statusText4;

    @NonNull
    public final TextView statusTitle;

    /**
     * Private and reached only from bind, after every lookup and the nested toolbar bind have
     * returned, so no field is null.
     */
    private FragmentSalomatAboutOrderBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView aboutOrderList, @NonNull TextView countProduct,
            @NonNull LayoutBaseToolbarBinding includedToolbar,
            @NonNull LinearLayout linearStatusBar, @NonNull RecyclerView orderProductsList,
            @NonNull Button repeatOrderButton, @NonNull ImageView statusBat,
            @NonNull TextView statusDescription, @NonNull TextView statusText1,
            @NonNull TextView statusText2, @NonNull TextView statusText3,
            @NonNull TextView statusText4, @NonNull TextView statusTitle) {
        this.rootView = rootView;
        this.aboutOrderList = aboutOrderList;
        this.countProduct = countProduct;
        this.includedToolbar = includedToolbar;
        this.linearStatusBar = linearStatusBar;
        this.orderProductsList = orderProductsList;
        this.repeatOrderButton = repeatOrderButton;
        this.statusBat = statusBat;
        this.statusDescription = statusDescription;
        this.statusText1 = statusText1;
        this.statusText2 = statusText2;
        this.statusText3 = statusText3;
        this.statusText4 = statusText4;
        this.statusTitle = statusTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSalomatAboutOrderBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the root's layout_ attributes are not turned into LayoutParams, and the
        // view stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSalomatAboutOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is kept false so the inflated root, not the parent, is returned to bind. The
        // parent still supplies LayoutParams.
        View root = inflater.inflate(R.layout.fragment_salomat_about_order, parent, false);
        if (attachToParent) {
            // If attachToParent is true and the parent is null, this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSalomatAboutOrderBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step sets id before searching, so a break leaves id on the child that was not
        // found. The checks after it are then skipped.
        missingId: {
            id = R.id.about_order_list;
            RecyclerView aboutOrderList = ViewBindings.findChildViewById(rootView, id);
            if (aboutOrderList == null) {
                break missingId;
            }

            id = R.id.count_product;
            TextView countProduct = ViewBindings.findChildViewById(rootView, id);
            if (countProduct == null) {
                break missingId;
            }

            id = R.id.included_toolbar;
            // Looked up as a plain View because it is only handed on to the nested binding's bind.
            // Its class is not checked here.
            View includedToolbar = ViewBindings.findChildViewById(rootView, id);
            if (includedToolbar == null) {
                break missingId;
            }
            // This nested bind runs before the remaining lookups. Any exception it throws leaves
            // this method unchanged and is not turned into the missing-ID message below, because
            // only a null check breaks out of the block.
            LayoutBaseToolbarBinding binding_includedToolbar = LayoutBaseToolbarBinding.bind(includedToolbar);

            // id is reassigned after the nested bind, so a later failure reports its own ID and
            // not included_toolbar.
            id = R.id.linear_status_bar;
            LinearLayout linearStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (linearStatusBar == null) {
                break missingId;
            }

            id = R.id.order_products_list;
            RecyclerView orderProductsList = ViewBindings.findChildViewById(rootView, id);
            if (orderProductsList == null) {
                break missingId;
            }

            id = R.id.repeat_order_button;
            Button repeatOrderButton = ViewBindings.findChildViewById(rootView, id);
            if (repeatOrderButton == null) {
                break missingId;
            }

            id = R.id.status_bat;
            // The field is statusBat and the ID is status_bat; the two names must keep matching
            // the layout as spelled.
            ImageView statusBat = ViewBindings.findChildViewById(rootView, id);
            if (statusBat == null) {
                break missingId;
            }

            id = R.id.status_description;
            TextView statusDescription = ViewBindings.findChildViewById(rootView, id);
            if (statusDescription == null) {
                break missingId;
            }

            id = R.id.status_text_1;
            TextView statusText1 = ViewBindings.findChildViewById(rootView, id);
            if (statusText1 == null) {
                break missingId;
            }

            id = R.id.status_text_2;
            TextView statusText2 = ViewBindings.findChildViewById(rootView, id);
            if (statusText2 == null) {
                break missingId;
            }

            id = R.id.status_text_3;
            TextView statusText3 = ViewBindings.findChildViewById(rootView, id);
            if (statusText3 == null) {
                break missingId;
            }

            id = R.id.status_text_4;
            TextView statusText4 = ViewBindings.findChildViewById(rootView, id);
            if (statusText4 == null) {
                break missingId;
            }

            id = R.id.status_title;
            TextView statusTitle = ViewBindings.findChildViewById(rootView, id);
            if (statusTitle == null) {
                break missingId;
            }

            // The cast throws a ClassCastException if the layout's root element is not a
            // RelativeLayout.
            return new FragmentSalomatAboutOrderBinding((RelativeLayout) rootView, aboutOrderList,
                    countProduct, binding_includedToolbar, linearStatusBar, orderProductsList,
                    repeatOrderButton, statusBat, statusDescription, statusText1, statusText2,
                    statusText3, statusText4, statusTitle);
        }
        // For example, if status_text_3 is missing, the message names status_text_3, and the
        // status_text_4 and status_title lookups never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
