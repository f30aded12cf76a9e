/*
 * Collects the views of the fragment_salomat_category_products layout. These are a back button, a
 * title, a RecyclerView, and a CardView with two TextViews for basket count and sum. The inflate
 * overloads inflate the layout and call bind. bind resolves the six ids in a fixed order and
 * constructs the binding only when every one is found. Otherwise it throws a NullPointerException
 * carrying the missing id's resource name.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.torronor.torronor.megafon.R;

public final class FragmentSalomatCategoryProductsBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's root must be a LinearLayout or binding
   * fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CardView cardBasket;

  @NonNull
  public final TextView countBasket;

  @NonNull
  public final TextView summaBasket;

  /**
   * Private, with bind as the one way in, so none of the six public fields is ever null.
   */
  private FragmentSalomatCategoryProductsBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull TextView title, @NonNull RecyclerView recyclerView, @NonNull CardView cardBasket, @NonNull TextView countBasket, @NonNull TextView summaBasket) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.title = title;
    this.recyclerView = recyclerView;
    this.cardBasket = cardBasket;
    this.countBasket = countBasket;
    this.summaBasket = summaBasket;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSalomatCategoryProductsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the returned root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSalomatCategoryProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attach false gives the root the parent's layout params
    // without adding it. Adding is done only by addView below.
    View root = inflater.inflate(R.layout.fragment_salomat_category_products, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSalomatCategoryProductsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id tracks the lookup in progress. The checks run in field order, so the error names the
    // earliest absent view. If both title and card_basket are missing, the message names title.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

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

      id = R.id.summa_basket;
      TextView summaBasket = ViewBindings.findChildViewById(rootView, id);
      if (summaBasket == null) {
        break missingId;
      }

      return new FragmentSalomatCategoryProductsBinding((LinearLayout) rootView, backButton, title, recyclerView, cardBasket, countBasket, summaBasket);
    }
    // Converts the int id left over from the break into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
