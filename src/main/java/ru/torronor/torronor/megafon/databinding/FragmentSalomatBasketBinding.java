/*
 * Gives typed access to the views of the fragment_salomat_basket layout, whose root is a
 * RelativeLayout. inflate builds the tree and passes the root to bind. bind looks up eleven views
 * by id and stops at the first absent one with a NullPointerException carrying that id's resource
 * name. Only when all eleven are found does the private constructor store them, so every field of
 * a returned instance is non-null.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.torronor.torronor.megafon.R;

public final class FragmentSalomatBasketBinding implements ViewBinding {
  /**
   * Typed RelativeLayout, and bind casts the given root to that type. A root of any other class
   * fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backButton;

  /**
   * A plain Button here, whereas the recipe binding's field of the same name is a CardView. Each
   * binding searches only its own root, so the shared id name does not clash.
   */
  @NonNull
  public final Button button;

  @NonNull
  public final TextView clearBasket;

  @NonNull
  public final TextView deliveryInfoText;

  @NonNull
  public final LinearLayout linearButton;

  @NonNull
  public final LinearLayout linearNoResult;

  @NonNull
  public final RecyclerView list;

  /**
   * Bound through the camel-case id R.id.shimmerLayout, which the main salomat binding also uses.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView sumPrice;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  private FragmentSalomatBasketBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backButton, @NonNull Button button, @NonNull TextView clearBasket,
      @NonNull TextView deliveryInfoText, @NonNull LinearLayout linearButton,
      @NonNull LinearLayout linearNoResult, @NonNull RecyclerView list,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull TextView sumPrice,
      @NonNull TextView title, @NonNull Toolbar toolbar) {
    // Stores the already-checked references once; the fields are final, so they cannot be
    // reassigned later.
    this.rootView = rootView;
    this.backButton = backButton;
    this.button = button;
    this.clearBasket = clearBasket;
    this.deliveryInfoText = deliveryInfoText;
    this.linearButton = linearButton;
    this.linearNoResult = linearNoResult;
    this.list = list;
    this.shimmerLayout = shimmerLayout;
    this.sumPrice = sumPrice;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSalomatBasketBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSalomatBasketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflated root is returned itself and not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_salomat_basket, parent, false);
    // A true attachToParent with a null parent fails inside addView, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs the root of fragment_salomat_basket. Ids are checked from back_button to toolbar, and
   * the first one missing decides the error message.
   */
  @NonNull
  public static FragmentSalomatBasketBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.clear_basket;
      TextView clearBasket = ViewBindings.findChildViewById(rootView, id);
      if (clearBasket == null) {
        break missingId;
      }

      id = R.id.delivery_info_text;
      TextView deliveryInfoText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInfoText == null) {
        break missingId;
      }

      id = R.id.linear_button;
      LinearLayout linearButton = ViewBindings.findChildViewById(rootView, id);
      if (linearButton == null) {
        break missingId;
      }

      id = R.id.linear_no_result;
      LinearLayout linearNoResult = ViewBindings.findChildViewById(rootView, id);
      if (linearNoResult == null) {
        break missingId;
      }

      // Example: if list and sum_price are both absent, the block is left here with id set to
      // R.id.list, so the error names list and never sum_price.
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.sum_price;
      TextView sumPrice = ViewBindings.findChildViewById(rootView, id);
      if (sumPrice == null) {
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

      // Reached only after all eleven lookups are non-null; the RelativeLayout cast is the last
      // point where bind can fail.
      return new FragmentSalomatBasketBinding((RelativeLayout) rootView, backButton, button,
          clearBasket, deliveryInfoText, linearButton, linearNoResult, list, shimmerLayout, sumPrice,
          title, toolbar);
    }
    // Resolves the id of the failed lookup to its full resource name so the message says which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
