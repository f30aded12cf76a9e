/*
 * Binds the fragment_paykar_placing_order layout to typed, non-null references to its root
 * LinearLayout and twenty-eight child views, so callers reach views through fields instead of
 * repeated lookups. Callers either use an inflate overload, which inflates the layout and hands
 * the root to bind, or call bind directly on a view tree they already hold. bind resolves every
 * child by resource ID in a fixed order and calls the private constructor only after all of them
 * are found, so a finished object has every field set. If any lookup fails, no object is created
 * and a NullPointerException names the failing ID.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textfield.TextInputLayout;

import ru.torronor.torronor.megafon.R;

public final class FragmentPaykarPlacingOrderBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot. bind fills it by casting the view it was
   * given, so it is the same object the caller passed in or that inflate produced.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and set once by the constructor. bind reaches the constructor only
   * after all twenty-eight lookups return non-null, so none of these fields is null on a
   * constructed binding.
   */
  @NonNull
  public final LinearLayout amountMayChangeContainer;

  @NonNull
  public final TextView amountMayChangeText;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final Button button;

  @NonNull
  public final EditText commentEdit;

  @NonNull
  public final TextInputLayout commentLayout;

  @NonNull
  public final LinearLayout deliveryAddressContainer;

  @NonNull
  public final LinearLayout deliveryAddressInnerContainer;

  @NonNull
  public final TextView deliveryAddressValue;

  @NonNull
  public final TextView deliveryPriceText;

  @NonNull
  public final LinearLayout deliveryTimeContainer;

  @NonNull
  public final ImageView deliveryTimeExpandArrow;

  @NonNull
  public final TextView deliveryTimeValueText;

  @NonNull
  public final LinearLayout deliveryTypeContainer;

  @NonNull
  public final LinearLayout deliveryTypeInnerContainer;

  @NonNull
  public final RelativeLayout deliveryTypeResultContainer;

  @NonNull
  public final TextView deliveryTypeText;

  @NonNull
  public final TextView productTotalPriceText;

  @NonNull
  public final LinearLayout productsContainer;

  @NonNull
  public final TextView productsCount;

  @NonNull
  public final LinearLayout productsListContainer;

  @NonNull
  public final RecyclerView productsListRecyclerview;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView totalPriceText;

  /**
   * Typed as a plain View, so the element under this ID may be any View subclass, and only View
   * methods are available through this field without a cast.
   */
  @NonNull
  public final View underLineAddressDelivery;

  /**
   * Private, so bind is the single way to build an instance. The arguments arrive in the order
   * bind resolved them and are stored without further checks.
   */
  private FragmentPaykarPlacingOrderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout amountMayChangeContainer, @NonNull TextView amountMayChangeText,
      @NonNull ImageButton backButton, @NonNull Button button, @NonNull EditText commentEdit,
      @NonNull TextInputLayout commentLayout, @NonNull LinearLayout deliveryAddressContainer,
      @NonNull LinearLayout deliveryAddressInnerContainer,
      @NonNull TextView deliveryAddressValue, @NonNull TextView deliveryPriceText,
      @NonNull LinearLayout deliveryTimeContainer, @NonNull ImageView deliveryTimeExpandArrow,
      @NonNull TextView deliveryTimeValueText, @NonNull LinearLayout deliveryTypeContainer,
      @NonNull LinearLayout deliveryTypeInnerContainer,
      @NonNull RelativeLayout deliveryTypeResultContainer, @NonNull TextView deliveryTypeText,
      @NonNull TextView productTotalPriceText, @NonNull LinearLayout productsContainer,
      @NonNull TextView productsCount, @NonNull LinearLayout productsListContainer,
      @NonNull RecyclerView productsListRecyclerview, @NonNull NestedScrollView scrollView,
      @NonNull ShimmerFrameLayout shimmer, @NonNull TextView title, @NonNull Toolbar toolbar,
      @NonNull TextView totalPriceText, @NonNull View underLineAddressDelivery) {
    this.rootView = rootView;
    this.amountMayChangeContainer = amountMayChangeContainer;
    this.amountMayChangeText = amountMayChangeText;
    this.backButton = backButton;
    this.button = button;
    this.commentEdit = commentEdit;
    this.commentLayout = commentLayout;
    this.deliveryAddressContainer = deliveryAddressContainer;
    this.deliveryAddressInnerContainer = deliveryAddressInnerContainer;
    this.deliveryAddressValue = deliveryAddressValue;
    this.deliveryPriceText = deliveryPriceText;
    this.deliveryTimeContainer = deliveryTimeContainer;
    this.deliveryTimeExpandArrow = deliveryTimeExpandArrow;
    this.deliveryTimeValueText = deliveryTimeValueText;
    this.deliveryTypeContainer = deliveryTypeContainer;
    this.deliveryTypeInnerContainer = deliveryTypeInnerContainer;
    this.deliveryTypeResultContainer = deliveryTypeResultContainer;
    this.deliveryTypeText = deliveryTypeText;
    this.productTotalPriceText = productTotalPriceText;
    this.productsContainer = productsContainer;
    this.productsCount = productsCount;
    this.productsListContainer = productsListContainer;
    this.productsListRecyclerview = productsListRecyclerview;
    this.scrollView = scrollView;
    this.shimmer = shimmer;
    this.title = title;
    this.toolbar = toolbar;
    this.totalPriceText = totalPriceText;
    this.underLineAddressDelivery = underLineAddressDelivery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind cast; repeated calls return that same instance.
    return rootView;
  }

  @NonNull
  public static FragmentPaykarPlacingOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The root therefore gets no LayoutParams from a
    // container and stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaykarPlacingOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's LayoutParams from
    // the parent's type, while leaving attachment to the next step.
    View root = inflater.inflate(R.layout.fragment_paykar_placing_order, parent, false);
    // Attaching here rather than through the inflater keeps root as the inflated layout root
    // either way; with attachToRoot true the inflater would return the parent instead. When
    // attachToParent is true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so if a child ID is absent the exception is thrown while root is
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPaykarPlacingOrderBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported.
    int id;
    // The labeled block is a single exit for failures. Each break leaves id holding the ID of the
    // view just looked up, and the code after the block turns that ID into a message. Reaching the
    // return inside the block is the only way out without an exception.
    missingId: {
      id = R.id.amount_may_change_container;
      // findChildViewById searches the subtrees under rootView's children and returns null when
      // nothing matches. Its result is cast to the declared type, so a view with this ID but a
      // different class raises ClassCastException here instead of breaking out.
      LinearLayout amountMayChangeContainer = ViewBindings.findChildViewById(rootView, id);
      if (amountMayChangeContainer == null) {
        break missingId;
      }

      id = R.id.amount_may_change_text;
      TextView amountMayChangeText = ViewBindings.findChildViewById(rootView, id);
      if (amountMayChangeText == null) {
        break missingId;
      }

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

      id = R.id.comment_edit;
      EditText commentEdit = ViewBindings.findChildViewById(rootView, id);
      if (commentEdit == null) {
        break missingId;
      }

      id = R.id.comment_layout;
      TextInputLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.delivery_address_container;
      LinearLayout deliveryAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddressContainer == null) {
        break missingId;
      }

      id = R.id.delivery_address_inner_container;
      LinearLayout deliveryAddressInnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddressInnerContainer == null) {
        break missingId;
      }

      id = R.id.delivery_address_value;
      TextView deliveryAddressValue = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddressValue == null) {
        break missingId;
      }

      id = R.id.delivery_price_text;
      TextView deliveryPriceText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryPriceText == null) {
        break missingId;
      }

      id = R.id.delivery_time_container;
      LinearLayout deliveryTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTimeContainer == null) {
        break missingId;
      }

      id = R.id.delivery_time_expand_arrow;
      ImageView deliveryTimeExpandArrow = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTimeExpandArrow == null) {
        break missingId;
      }

      id = R.id.delivery_time_value_text;
      TextView deliveryTimeValueText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTimeValueText == null) {
        break missingId;
      }

      id = R.id.delivery_type_container;
      LinearLayout deliveryTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTypeContainer == null) {
        break missingId;
      }

      id = R.id.delivery_type_inner_container;
      LinearLayout deliveryTypeInnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTypeInnerContainer == null) {
        break missingId;
      }

      id = R.id.delivery_type_result_container;
      RelativeLayout deliveryTypeResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTypeResultContainer == null) {
        break missingId;
      }

      id = R.id.delivery_type_text;
      TextView deliveryTypeText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTypeText == null) {
        break missingId;
      }

      id = R.id.product_total_price_text;
      TextView productTotalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (productTotalPriceText == null) {
        break missingId;
      }

      id = R.id.products_container;
      LinearLayout productsContainer = ViewBindings.findChildViewById(rootView, id);
      if (productsContainer == null) {
        break missingId;
      }

      id = R.id.products_count;
      TextView productsCount = ViewBindings.findChildViewById(rootView, id);
      if (productsCount == null) {
        break missingId;
      }

      id = R.id.products_list_container;
      LinearLayout productsListContainer = ViewBindings.findChildViewById(rootView, id);
      if (productsListContainer == null) {
        break missingId;
      }

      id = R.id.products_list_recyclerview;
      RecyclerView productsListRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (productsListRecyclerview == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Toolbar here is the androidx.appcompat class, so an element of the platform
      // android.widget.Toolbar class under this ID would fail the cast at this assignment.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.total_price_text;
      TextView totalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceText == null) {
        break missingId;
      }

      // This is the last check. Once it passes, every earlier local is non-null, which is what the
      // constructor call below relies on.
      id = R.id.under_line_address_delivery;
      View underLineAddressDelivery = ViewBindings.findChildViewById(rootView, id);
      if (underLineAddressDelivery == null) {
        break missingId;
      }

      // The cast assumes the root of the bound tree is a LinearLayout. Any other root type fails
      // here with ClassCastException, even though every child lookup has already succeeded.
      return new FragmentPaykarPlacingOrderBinding((LinearLayout) rootView,
          amountMayChangeContainer, amountMayChangeText, backButton, button, commentEdit,
          commentLayout, deliveryAddressContainer, deliveryAddressInnerContainer,
          deliveryAddressValue, deliveryPriceText, deliveryTimeContainer, deliveryTimeExpandArrow,
          deliveryTimeValueText, deliveryTypeContainer, deliveryTypeInnerContainer,
          deliveryTypeResultContainer, deliveryTypeText, productTotalPriceText, productsContainer,
          productsCount, productsListContainer, productsListRecyclerview, scrollView, shimmer,
          title, toolbar, totalPriceText, underLineAddressDelivery);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full
    // package:type/entry name. Example: if delivery_price_text were the first absent view, the
    // first nine lookups succeed and the tenth breaks with id set to R.id.delivery_price_text. The
    // remaining eighteen lookups never run, and the message ends with id/delivery_price_text.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull return contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
