/*
 * Binds the sheet_services_trust_payment layout: a ConstraintLayout root holding a Button, four
 * TextViews, an ImageView and a TrustPaymentOfferCustomSwitch. Callers get an instance from an
 * inflate overload or by calling bind on an existing tree. bind looks up the seven ids one after
 * another and throws at the first that is absent. The private constructor runs only after all
 * seven are found, so each public field refers to a view in that tree.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.components.TrustPaymentOfferCustomSwitch;

public final class SheetServicesTrustPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  /**
   * Typed as TextView, not Button, so only TextView methods are reachable through this field
   * without a cast.
   */
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView imageView2;

  /**
   * Declared as TrustPaymentOfferCustomSwitch, so the view with id switcher must be that class or
   * a subclass of it.
   */
  @NonNull
  public final TrustPaymentOfferCustomSwitch switcher;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView whatIsTrustPayment;

  private SheetServicesTrustPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button button, @NonNull TextView cancelButton, @NonNull TextView description,
      @NonNull ImageView imageView2, @NonNull TrustPaymentOfferCustomSwitch switcher,
      @NonNull TextView title, @NonNull TextView whatIsTrustPayment) {
    this.rootView = rootView;
    this.button = button;
    this.cancelButton = cancelButton;
    this.description = description;
    this.imageView2 = imageView2;
    this.switcher = switcher;
    this.title = title;
    this.whatIsTrustPayment = whatIsTrustPayment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetServicesTrustPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetServicesTrustPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Root is inflated unattached; when attachToParent is true, parent must be non-null for the
    // addView call.
    View root = inflater.inflate(R.layout.sheet_services_trust_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetServicesTrustPaymentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id to the error below.
    int id;
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.switcher;
      // The generic lookup has no type check of its own; a view with id switcher of another class
      // makes this assignment throw ClassCastException rather than the missing-view error.
      TrustPaymentOfferCustomSwitch switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Checked last, so if it is the only view missing, the six views already found are discarded
      // and the message names what_is_trust_payment.
      id = R.id.what_is_trust_payment;
      TextView whatIsTrustPayment = ViewBindings.findChildViewById(rootView, id);
      if (whatIsTrustPayment == null) {
        break missingId;
      }

      return new SheetServicesTrustPaymentBinding((ConstraintLayout) rootView, button, cancelButton,
          description, imageView2, switcher, title, whatIsTrustPayment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
