/*
 * Maps the views of the fragment_confirm layout onto typed public fields, so callers reach each
 * view without doing their own lookups. An instance can only come from bind. Callers reach bind
 * directly or through either inflate overload, and bind checks every required view before the
 * private constructor stores them, so a finished object holds no null field. Two of the fields
 * wrap nested layouts in their own binding objects, each built by passing the found child view to
 * that type's bind. The ConstraintLayout root is kept privately and exposed through getRoot.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class FragmentConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView delivery;

  @NonNull
  public final RelativeLayout deliveryContainer;

  @NonNull
  public final TextView finalPrice;

  @NonNull
  public final RelativeLayout finalPriceContainer;

  /**
   * Holds a binding object built from the included view during bind, not the view itself, so the
   * inner views are reached through its own fields.
   */
  @NonNull
  public final LayoutPrimaryButtonBinding includedButton;

  @NonNull
  public final LayoutBaseToolbarBinding includedToolbar;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView priceForNumber;

  @NonNull
  public final TextView priceForTariff;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tariffName;

  /**
   * Private so that bind is the only way to build an instance; it just stores each argument and
   * relies on bind having already rejected every null.
   */
  private FragmentConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull TextView delivery,
      @NonNull RelativeLayout deliveryContainer, @NonNull TextView finalPrice,
      @NonNull RelativeLayout finalPriceContainer, @NonNull LayoutPrimaryButtonBinding includedButton,
      @NonNull LayoutBaseToolbarBinding includedToolbar, @NonNull TextView phone,
      @NonNull TextView priceForNumber, @NonNull TextView priceForTariff,
      @NonNull ProgressBar progressBar, @NonNull TextView tariffName) {
    this.rootView = rootView;
    this.delivery = delivery;
    this.deliveryContainer = deliveryContainer;
    this.finalPrice = finalPrice;
    this.finalPriceContainer = finalPriceContainer;
    this.includedButton = includedButton;
    this.includedToolbar = includedToolbar;
    this.phone = phone;
    this.priceForNumber = priceForNumber;
    this.priceForTariff = priceForTariff;
    this.progressBar = progressBar;
    this.tariffName = tariffName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view bind received, already cast to ConstraintLayout there.
    return rootView;
  }

  @NonNull
  public static FragmentConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form for callers with no parent: the layout is inflated without parent layout
    // parameters and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters come from it, but attachToRoot is
    // always false. Attaching, if requested, happens next through addView, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a layout that lacks a required view throws only after its
    // root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each step stores the resource id in id before the lookup, and a null result breaks out of
    // this labeled block. For example, if delivery and delivery_container are found but
    // final_price is not, id still holds R.id.final_price when the message below is built.
    missingId: {
      id = R.id.delivery;
      // findChildViewById searches only the descendants of rootView, not rootView itself, and
      // returns null when none has the id.
      TextView delivery = ViewBindings.findChildViewById(rootView, id);
      if (delivery == null) {
        break missingId;
      }

      id = R.id.delivery_container;
      RelativeLayout deliveryContainer = ViewBindings.findChildViewById(rootView, id);
      if (deliveryContainer == null) {
        break missingId;
      }

      id = R.id.final_price;
      TextView finalPrice = ViewBindings.findChildViewById(rootView, id);
      if (finalPrice == null) {
        break missingId;
      }

      id = R.id.final_price_container;
      RelativeLayout finalPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (finalPriceContainer == null) {
        break missingId;
      }

      id = R.id.included_button;
      View includedButton = ViewBindings.findChildViewById(rootView, id);
      if (includedButton == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before the remaining lookups
      // run; any check of its inner views is left to LayoutPrimaryButtonBinding.bind.
      LayoutPrimaryButtonBinding binding_includedButton = LayoutPrimaryButtonBinding.bind(includedButton);

      id = R.id.included_toolbar;
      View includedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includedToolbar == null) {
        break missingId;
      }
      LayoutBaseToolbarBinding binding_includedToolbar = LayoutBaseToolbarBinding.bind(includedToolbar);

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.price_for_number;
      TextView priceForNumber = ViewBindings.findChildViewById(rootView, id);
      if (priceForNumber == null) {
        break missingId;
      }

      id = R.id.price_for_tariff;
      TextView priceForTariff = ViewBindings.findChildViewById(rootView, id);
      if (priceForTariff == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tariff_name;
      TextView tariffName = ViewBindings.findChildViewById(rootView, id);
      if (tariffName == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The cast still throws ClassCastException if
      // rootView is not a ConstraintLayout, even when every child was found.
      return new FragmentConfirmBinding((ConstraintLayout) rootView, delivery, deliveryContainer,
          finalPrice, finalPriceContainer, binding_includedButton, binding_includedToolbar, phone,
          priceForNumber, priceForTariff, progressBar, tariffName);
    }
    // getResourceName gives the full package:id/entry form, so the exception text ends with that
    // qualified name rather than the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
