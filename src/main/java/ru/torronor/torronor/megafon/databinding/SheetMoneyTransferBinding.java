/*
 * Builds a typed handle over a sheet layout with a LinearLayout root that holds two LinearLayout
 * rows, phoneToWallet and walletToPhone. The flow is inflate, then bind, then the private
 * constructor. bind looks up phoneToWallet first, so when both rows are absent the error names
 * that one.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class SheetMoneyTransferBinding implements ViewBinding {
  /**
   * This field is private and reached through getRoot, so callers get the tree root for adding to
   * a container while the child rows stay in their own fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout phoneToWallet;

  @NonNull
  public final LinearLayout walletToPhone;

  private SheetMoneyTransferBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout phoneToWallet, @NonNull LinearLayout walletToPhone) {
    this.rootView = rootView;
    this.phoneToWallet = phoneToWallet;
    this.walletToPhone = walletToPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetMoneyTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetMoneyTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sheet_money_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetMoneyTransferBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.phone_to_wallet;
      LinearLayout phoneToWallet = ViewBindings.findChildViewById(rootView, id);
      if (phoneToWallet == null) {
        break missingId;
      }

      id = R.id.wallet_to_phone;
      LinearLayout walletToPhone = ViewBindings.findChildViewById(rootView, id);
      if (walletToPhone == null) {
        break missingId;
      }

      return new SheetMoneyTransferBinding((LinearLayout) rootView, phoneToWallet, walletToPhone);
    }
    // Only the first missing row is reported; a second absent row is never looked up. The id is
    // turned into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
