/*
 * Holds typed references to the required children of fragment_transfer_balance_to_wallet. These
 * are four TextViews, a Button, a LinearLayout, an EditText, a ProgressBar, a Material
 * TextInputLayout, and an included toolbar wrapped in LayoutBaseToolbarBinding. The inflate
 * overloads build the tree and pass its root to bind. bind checks every ID in order, throws naming
 * the first view it cannot find, and otherwise constructs the binding. The fields are final and
 * all point into the single view tree returned by getRoot.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ru.torronor.torronor.megafon.R;

public final class FragmentTransferBalanceToWalletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView balanceUnit;

  @NonNull
  public final TextView balanceValue;

  @NonNull
  public final Button button;

  /**
   * A nested binding, not a View: the included layout's children are reached through it rather
   * than through fields of this class.
   */
  @NonNull
  public final LayoutBaseToolbarBinding included;

  @NonNull
  public final LinearLayout infoContainer;

  /**
   * paymentAmount and textInputPayment are looked up under separate IDs, and both must exist;
   * neither reference is derived from the other.
   */
  @NonNull
  public final EditText paymentAmount;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputLayout textInputPayment;

  @NonNull
  public final TextView walletUnit;

  @NonNull
  public final TextView walletValue;

  /**
   * Private; bind is the only caller and passes each argument only after its null check.
   */
  private FragmentTransferBalanceToWalletBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView balanceUnit, @NonNull TextView balanceValue, @NonNull Button button,
      @NonNull LayoutBaseToolbarBinding included, @NonNull LinearLayout infoContainer,
      @NonNull EditText paymentAmount, @NonNull ProgressBar progressBar,
      @NonNull TextInputLayout textInputPayment, @NonNull TextView walletUnit,
      @NonNull TextView walletValue) {
    this.rootView = rootView;
    this.balanceUnit = balanceUnit;
    this.balanceValue = balanceValue;
    this.button = button;
    this.included = included;
    this.infoContainer = infoContainer;
    this.paymentAmount = paymentAmount;
    this.progressBar = progressBar;
    this.textInputPayment = textInputPayment;
    this.walletUnit = walletUnit;
    this.walletValue = walletValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransferBalanceToWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container layout parameters and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransferBalanceToWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attachment out of the inflater; the parent, if given, only supplies
    // layout parameters. attachToParent true requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.fragment_transfer_balance_to_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransferBalanceToWalletBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    // The ID is assigned before each lookup, so a break leaves id set to the first view not found;
    // later views are not checked.
    missingId: {
      id = R.id.balance_unit;
      TextView balanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (balanceUnit == null) {
        break missingId;
      }

      id = R.id.balance_value;
      TextView balanceValue = ViewBindings.findChildViewById(rootView, id);
      if (balanceValue == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.included;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // The included root is bound only after its null check, so the nested bind never receives
      // null.
      LayoutBaseToolbarBinding binding_included = LayoutBaseToolbarBinding.bind(included);

      id = R.id.info_container;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.payment_amount;
      EditText paymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (paymentAmount == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_input_payment;
      TextInputLayout textInputPayment = ViewBindings.findChildViewById(rootView, id);
      if (textInputPayment == null) {
        break missingId;
      }

      id = R.id.wallet_unit;
      TextView walletUnit = ViewBindings.findChildViewById(rootView, id);
      if (walletUnit == null) {
        break missingId;
      }

      id = R.id.wallet_value;
      TextView walletValue = ViewBindings.findChildViewById(rootView, id);
      if (walletValue == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other root type throws ClassCastException here.
      return new FragmentTransferBalanceToWalletBinding((ConstraintLayout) rootView, balanceUnit,
          balanceValue, button, binding_included, infoContainer, paymentAmount, progressBar,
          textInputPayment, walletUnit, walletValue);
    }
    // Example: if wallet_value is absent, id holds R.id.wallet_value and the message ends with its
    // "package:id/wallet_value" resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
