/*
 * Binds the sheet_confirm_trust_payment layout to typed fields for a button, date and amount text
 * views, and a progress bar. inflate creates the tree and passes its root to bind. bind looks up
 * all four children by id and builds the instance only when none is missing; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class SheetConfirmTrustPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView paymentAmount;

  @NonNull
  public final ProgressBar progressBar;

  private SheetConfirmTrustPaymentBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull TextView date, @NonNull TextView paymentAmount, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.button = button;
    this.date = date;
    this.paymentAmount = paymentAmount;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetConfirmTrustPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetConfirmTrustPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only provides layout params. The flag below
    // decides attaching, and a true flag with a null parent fails in addView.
    View root = inflater.inflate(R.layout.sheet_confirm_trust_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetConfirmTrustPaymentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order matters for the error: if date and progress_bar are both absent, the chain stops at
      // date first and reports it.
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.payment_amount;
      TextView paymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (paymentAmount == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Casting the root requires the layout's top-level view to be a LinearLayout; otherwise a
      // ClassCastException is thrown here.
      return new SheetConfirmTrustPaymentBinding((LinearLayout) rootView, button, date,
          paymentAmount, progressBar);
    }
    // id still holds the failed lookup, because each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
