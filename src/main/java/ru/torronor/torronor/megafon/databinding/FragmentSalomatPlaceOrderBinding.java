/*
 * Holds typed references to the views of the fragment_salomat_place_order layout. These are a
 * nested toolbar binding, a product RecyclerView, count and sum texts, two LinearLayouts with
 * their delivery and address texts, a payment-sum text and a Button. The inflate overloads inflate
 * the layout and delegate to bind. bind looks up the eleven ids in field order and calls the
 * private constructor only when all are found. Otherwise it throws a NullPointerException naming
 * the first missing id.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.torronor.torronor.megafon.R;

public final class FragmentSalomatPlaceOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding created by LayoutBaseToolbarBinding.bind from the included layout's root, not a
   * plain view.
   */
  @NonNull
  public final LayoutBaseToolbarBinding includedToolbar;

  @NonNull
  public final RecyclerView productList;

  @NonNull
  public final TextView countProduct;

  @NonNull
  public final TextView summaProduct;

  @NonNull
  public final LinearLayout linearDelivery;

  @NonNull
  public final TextView deliveryTypeText;

  @NonNull
  public final TextView deliveryPriceText;

  @NonNull
  public final LinearLayout linearAddress;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView sumPay;

  @NonNull
  public final Button button;

  /**
   * Private, so only bind creates instances, and only once all eleven lookups succeed.
   */
  private FragmentSalomatPlaceOrderBinding(@NonNull LinearLayout rootView, @NonNull LayoutBaseToolbarBinding includedToolbar, @NonNull RecyclerView productList, @NonNull TextView countProduct, @NonNull TextView summaProduct, @NonNull LinearLayout linearDelivery, @NonNull TextView deliveryTypeText, @NonNull TextView deliveryPriceText, @NonNull LinearLayout linearAddress, @NonNull TextView addressText, @NonNull TextView sumPay, @NonNull Button button) {
    this.rootView = rootView;
    this.includedToolbar = includedToolbar;
    this.productList = productList;
    this.countProduct = countProduct;
    this.summaProduct = summaProduct;
    this.linearDelivery = linearDelivery;
    this.deliveryTypeText = deliveryTypeText;
    this.deliveryPriceText = deliveryPriceText;
    this.linearAddress = linearAddress;
    this.addressText = addressText;
    this.sumPay = sumPay;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSalomatPlaceOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the caller gets a detached root with no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSalomatPlaceOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false. A given parent only shapes the root's layout params, and
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_salomat_place_order, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSalomatPlaceOrderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Labeled block. A null from any lookup breaks out, and id then holds that lookup's resource
    // id.
    missingId: {
      id = R.id.included_toolbar;
      View includedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includedToolbar == null) {
        break missingId;
      }
      // Any exception from binding the toolbar propagates here, before product_list or any later
      // id is checked.
      LayoutBaseToolbarBinding binding_includedToolbar = LayoutBaseToolbarBinding.bind(includedToolbar);

      id = R.id.product_list;
      RecyclerView productList = ViewBindings.findChildViewById(rootView, id);
      if (productList == null) {
        break missingId;
      }

      id = R.id.count_product;
      TextView countProduct = ViewBindings.findChildViewById(rootView, id);
      if (countProduct == null) {
        break missingId;
      }

      id = R.id.summa_product;
      TextView summaProduct = ViewBindings.findChildViewById(rootView, id);
      if (summaProduct == null) {
        break missingId;
      }

      // Found as LinearLayout, so a different view type under linear_delivery fails with
      // ClassCastException at this assignment.
      id = R.id.linear_delivery;
      LinearLayout linearDelivery = ViewBindings.findChildViewById(rootView, id);
      if (linearDelivery == null) {
        break missingId;
      }

      id = R.id.delivery_type_text;
      TextView deliveryTypeText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTypeText == null) {
        break missingId;
      }

      id = R.id.delivery_price_text;
      TextView deliveryPriceText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryPriceText == null) {
        break missingId;
      }

      id = R.id.linear_address;
      LinearLayout linearAddress = ViewBindings.findChildViewById(rootView, id);
      if (linearAddress == null) {
        break missingId;
      }

      id = R.id.address_text;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.sum_pay;
      TextView sumPay = ViewBindings.findChildViewById(rootView, id);
      if (sumPay == null) {
        break missingId;
      }

      // Last lookup. If only button is missing, the ten earlier lookups pass and the message names
      // button.
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all lookups have succeeded.
      return new FragmentSalomatPlaceOrderBinding((LinearLayout) rootView, binding_includedToolbar, productList, countProduct, summaProduct, linearDelivery, deliveryTypeText, deliveryPriceText, linearAddress, addressText, sumPay, button);
    }
    // Turns the int id left by the break into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
