/*
 * Exposes the radio group of R.layout.layout_payment_way_chips and its wallet_active button. The
 * inflate overloads build the layout and pass its root to bind. bind requires the root to be a
 * RadioGroup and wallet_active to exist beneath it, then returns a binding whose getRoot gives the
 * group.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.torronor.torronor.megafon.R;

/** Holds typed references to the views of R.layout.layout_payment_way_chips (the choice between the wallet and a card). */
public final class LayoutPaymentWayChipsBinding implements ViewBinding {
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final RadioButton walletActive;

  private LayoutPaymentWayChipsBinding(@NonNull RadioGroup rootView,
      @NonNull RadioButton walletActive) {
    this.rootView = rootView;
    this.walletActive = walletActive;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching.
   */
  @NonNull
  public static LayoutPaymentWayChipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPaymentWayChipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_payment_way_chips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPaymentWayChipsBinding bind(@NonNull View rootView) {
    // With one required view there is no labelled block; the missing case throws right away with
    // the id's resource name.
    int id = R.id.wallet_active;
    RadioButton walletActive = ViewBindings.findChildViewById(rootView, id);
    if (walletActive == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Casting to RadioGroup throws ClassCastException if the root is another view type.
    return new LayoutPaymentWayChipsBinding((RadioGroup) rootView, walletActive);
  }
}
