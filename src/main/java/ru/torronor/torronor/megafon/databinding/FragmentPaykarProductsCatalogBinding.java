/*
 * Holds typed references to the views of the fragment_paykar_products_catalog layout, so callers
 * need no findViewById calls. Either inflate overload inflates the layout and hands the new tree
 * to bind. bind looks up eleven ids under the root and delegates the shimmer subtree to
 * LayoutPaykarVerticalProductsShimmerBinding; only after all of that does it call the private
 * constructor. A failed lookup ends bind with a NullPointerException naming the id, so a returned
 * binding always has every field set.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class FragmentPaykarProductsCatalogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final CardView cardBasket;

  @NonNull
  public final RecyclerView catalogProductsListRecyclerview;

  @NonNull
  public final ImageView closeQuery;

  @NonNull
  public final TextView countBasket;

  @NonNull
  public final EditText editText;

  @NonNull
  public final LinearLayout searchView;

  /**
   * A nested binding for the included shimmer layout rather than a raw view, so that layout's
   * children are reached through this field's own fields.
   */
  @NonNull
  public final LayoutPaykarVerticalProductsShimmerBinding shimmer;

  @NonNull
  public final TextView summaBasket;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private FragmentPaykarProductsCatalogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backButton, @NonNull CardView cardBasket,
      @NonNull RecyclerView catalogProductsListRecyclerview, @NonNull ImageView closeQuery,
      @NonNull TextView countBasket, @NonNull EditText editText, @NonNull LinearLayout searchView,
      @NonNull LayoutPaykarVerticalProductsShimmerBinding shimmer, @NonNull TextView summaBasket,
      @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.cardBasket = cardBasket;
    this.catalogProductsListRecyclerview = catalogProductsListRecyclerview;
    this.closeQuery = closeQuery;
    this.countBasket = countBasket;
    this.editText = editText;
    this.searchView = searchView;
    this.shimmer = shimmer;
    this.summaBasket = summaBasket;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaykarProductsCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until something
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaykarProductsCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply to the root, and attaching is done
    // separately below. Calling with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_paykar_products_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaykarProductsCatalogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.card_basket;
      CardView cardBasket = ViewBindings.findChildViewById(rootView, id);
      if (cardBasket == null) {
        break missingId;
      }

      id = R.id.catalog_products_list_recyclerview;
      RecyclerView catalogProductsListRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (catalogProductsListRecyclerview == null) {
        break missingId;
      }

      id = R.id.close_query;
      ImageView closeQuery = ViewBindings.findChildViewById(rootView, id);
      if (closeQuery == null) {
        break missingId;
      }

      id = R.id.count_basket;
      TextView countBasket = ViewBindings.findChildViewById(rootView, id);
      if (countBasket == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.search_view;
      LinearLayout searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.shimmer;
      View shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }
      // Binding the shimmer subtree can itself throw if that layout lacks one of its own required
      // views.
      LayoutPaykarVerticalProductsShimmerBinding binding_shimmer = LayoutPaykarVerticalProductsShimmerBinding.bind(shimmer);

      id = R.id.summa_basket;
      TextView summaBasket = ViewBindings.findChildViewById(rootView, id);
      if (summaBasket == null) {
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

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new FragmentPaykarProductsCatalogBinding((LinearLayout) rootView, backButton,
          cardBasket, catalogProductsListRecyclerview, closeQuery, countBasket, editText,
          searchView, binding_shimmer, summaBasket, title, toolbar);
    }
    // Only the first missing id in check order is reported; getResourceName gives a name such as
    // package:id/card_basket.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
