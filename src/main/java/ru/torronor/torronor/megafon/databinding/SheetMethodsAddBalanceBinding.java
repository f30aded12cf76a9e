/*
 * Builds a typed handle over a sheet layout with a LinearLayout root that holds two LinearLayout
 * rows, addBalance and createTrustPayment. inflate creates the tree and hands it to bind, which
 * finds both rows by id and only then constructs the binding. getRoot returns the same root object
 * that bind received.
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

public final class SheetMethodsAddBalanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addBalance;

  @NonNull
  public final LinearLayout createTrustPayment;

  private SheetMethodsAddBalanceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addBalance, @NonNull LinearLayout createTrustPayment) {
    this.rootView = rootView;
    this.addBalance = addBalance;
    this.createTrustPayment = createTrustPayment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetMethodsAddBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetMethodsAddBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sheet_methods_add_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetMethodsAddBalanceBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.add_balance;
      LinearLayout addBalance = ViewBindings.findChildViewById(rootView, id);
      if (addBalance == null) {
        break missingId;
      }

      id = R.id.create_trust_payment;
      LinearLayout createTrustPayment = ViewBindings.findChildViewById(rootView, id);
      if (createTrustPayment == null) {
        break missingId;
      }

      // Both rows are checked first, so this cast is the last way bind can fail. It throws
      // ClassCastException if the root is not a LinearLayout.
      return new SheetMethodsAddBalanceBinding((LinearLayout) rootView, addBalance,
          createTrustPayment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
