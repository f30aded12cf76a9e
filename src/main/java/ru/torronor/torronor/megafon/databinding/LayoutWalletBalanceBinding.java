/*
 * Gives typed access to the balance text view of R.layout.layout_wallet_balance. inflate creates
 * the layout, and bind finds the balance child under the LinearLayout root. A caller can then
 * write into the balance field and add getRoot to a screen.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.torronor.torronor.megafon.R;

/** Holds typed references to the views of R.layout.layout_wallet_balance (a balance line). */
public final class LayoutWalletBalanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView balance;

  private LayoutWalletBalanceBinding(@NonNull LinearLayout rootView, @NonNull TextView balance) {
    this.rootView = rootView;
    this.balance = balance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWalletBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWalletBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root gets layout params that match it, but attachToRoot stays false;
    // the addView below does the attaching when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_wallet_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWalletBalanceBinding bind(@NonNull View rootView) {
    int id = R.id.balance;
    // Looks among the root's descendants; a null result means the layout lacks R.id.balance, and
    // bind stops with a NullPointerException.
    TextView balance = ViewBindings.findChildViewById(rootView, id);
    if (balance == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new LayoutWalletBalanceBinding((LinearLayout) rootView, balance);
  }
}
