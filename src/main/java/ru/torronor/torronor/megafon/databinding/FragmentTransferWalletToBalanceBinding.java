/*
 * Binds fragment_transfer_wallet_to_balance so a screen can show balance and wallet figures with
 * their unit labels, read an amount from an EditText, and drive a button and progress bar through
 * typed fields. The included toolbar is exposed as its own LayoutBaseToolbarBinding, which bind
 * builds from the view with id included. Both inflate overloads inflate the layout and hand the
 * root to bind. bind checks the ids in a fixed order and throws on the first one absent, so a
 * returned instance has all nine fields non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.torronor.torronor.megafon.R;

/**
 * Holds the views of fragment_transfer_wallet_to_balance that its screen reads, looked up by id.
 */
public final class FragmentTransferWalletToBalanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView balanceUnit;

  @NonNull
  public final TextView balanceValue;

  @NonNull
  public final Button button;

  /**
   * A LayoutBaseToolbarBinding wrapping the view with id included, not that View itself.
   */
  @NonNull
  public final LayoutBaseToolbarBinding included;

  @NonNull
  public final EditText paymentAmount;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView walletUnit;

  @NonNull
  public final TextView walletValue;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument here is null.
   */
  private FragmentTransferWalletToBalanceBinding(@NonNull LinearLayout rootView, @NonNull TextView balanceUnit, @NonNull TextView balanceValue, @NonNull Button button, @NonNull LayoutBaseToolbarBinding included, @NonNull EditText paymentAmount, @NonNull ProgressBar progressBar, @NonNull TextView walletUnit, @NonNull TextView walletValue) {
    this.rootView = rootView;
    this.balanceUnit = balanceUnit;
    this.balanceValue = balanceValue;
    this.button = button;
    this.included = included;
    this.paymentAmount = paymentAmount;
    this.progressBar = progressBar;
    this.walletUnit = walletUnit;
    this.walletValue = walletValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransferWalletToBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no layout params until the caller adds
    // the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransferWalletToBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call, and the view is added below instead. Passing
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_transfer_wallet_to_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransferWalletToBalanceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every lookup sets id first, so the catch-all code after the block knows which view was
    // absent. For example, a layout lacking only wallet_unit passes six checks and leaves with id
    // equal to R.id.wallet_unit.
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
      // The included view is handed to LayoutBaseToolbarBinding.bind right after it is found,
      // before payment_amount and the later ids are checked. Any exception that call raises
      // therefore comes before a missing later view would be reported.
      LayoutBaseToolbarBinding binding_included = LayoutBaseToolbarBinding.bind(included);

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

      // The cast throws ClassCastException if the layout's root is not a LinearLayout, even when
      // every child view was found.
      return new FragmentTransferWalletToBalanceBinding((LinearLayout) rootView, balanceUnit, balanceValue, button, binding_included, paymentAmount, progressBar, walletUnit, walletValue);
    }
    // Reached only through a break, with id holding the missing view's id. The message then reads
    // like "Missing required view with ID: package:id/wallet_unit".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
