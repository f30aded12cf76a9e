/*
 * Binds the fragment_salomat_all_item_main_catagory layout, whose root is a LinearLayout, to seven
 * typed views. These include a CardView with two TextViews, count_basket and summa_basket,
 * alongside a RecyclerView and the toolbar parts. inflate reads the layout and hands its root to
 * bind. bind looks up each ID in turn, builds the binding once all seven are found, and otherwise
 * throws a NullPointerException naming the first missing ID.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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

public final class FragmentSalomatAllItemMainCatagoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  /**
   * Typed as CardView, so the view under R.id.card_basket must be a CardView or bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final CardView cardBasket;

  @NonNull
  public final TextView countBasket;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView summaBasket;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Receives only non-null views, since bind breaks out before construction on any missing one.
   */
  private FragmentSalomatAllItemMainCatagoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backButton, @NonNull CardView cardBasket,
      @NonNull TextView countBasket, @NonNull RecyclerView recyclerView,
      @NonNull TextView summaBasket, @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.cardBasket = cardBasket;
    this.countBasket = countBasket;
    this.recyclerView = recyclerView;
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
  public static FragmentSalomatAllItemMainCatagoryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. addView is called on it without a check.
   */
  @NonNull
  public static FragmentSalomatAllItemMainCatagoryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is the layout root and parent only
    // shapes its layout parameters.
    View root = inflater.inflate(R.layout.fragment_salomat_all_item_main_catagory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, from back_button through toolbar. A failure skips every lookup
   * after it.
   */
  @NonNull
  public static FragmentSalomatAllItemMainCatagoryBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // From here through summa_basket, the lookups are for the CardView and its two TextViews.
      // The order only decides which missing ID is reported first.
      id = R.id.card_basket;
      CardView cardBasket = ViewBindings.findChildViewById(rootView, id);
      if (cardBasket == null) {
        break missingId;
      }

      id = R.id.count_basket;
      TextView countBasket = ViewBindings.findChildViewById(rootView, id);
      if (countBasket == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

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

      // The cast to LinearLayout is checked only here. A root of another type gets past all seven
      // lookups and then throws a ClassCastException.
      return new FragmentSalomatAllItemMainCatagoryBinding((LinearLayout) rootView, backButton,
          cardBasket, countBasket, recyclerView, summaBasket, title, toolbar);
    }
    // Example: with recycler_view missing, id still holds R.id.recycler_view. The message then
    // ends in id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
