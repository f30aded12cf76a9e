/*
 * Binds the sheet_confirm_create_orzu layout to typed fields for a button, four text views and a
 * progress bar, so callers need no id lookups of their own. inflate builds the view tree and hands
 * its root to bind, and bind can also be called on a tree that already exists. bind resolves all
 * six children by id in a fixed order and builds an instance only when every one is found;
 * otherwise it throws. The fields are final, so an instance stays tied to the views it was bound
 * to.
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

public final class SheetConfirmCreateOrzuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView commissionValue;

  @NonNull
  public final TextView countValue;

  @NonNull
  public final TextView creditTerm;

  @NonNull
  public final TextView paymentAmount;

  @NonNull
  public final ProgressBar progressBar;

  private SheetConfirmCreateOrzuBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull TextView commissionValue, @NonNull TextView countValue,
      @NonNull TextView creditTerm, @NonNull TextView paymentAmount,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.button = button;
    this.commissionValue = commissionValue;
    this.countValue = countValue;
    this.creditTerm = creditTerm;
    this.paymentAmount = paymentAmount;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetConfirmCreateOrzuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetConfirmCreateOrzuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to inflate, so the parent only lends its layout params.
    // Attaching is done by the addView below, which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.sheet_confirm_create_orzu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetConfirmCreateOrzuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss, so if both count_value and
      // progress_bar are absent the message names count_value.
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.commission_value;
      TextView commissionValue = ViewBindings.findChildViewById(rootView, id);
      if (commissionValue == null) {
        break missingId;
      }

      id = R.id.count_value;
      TextView countValue = ViewBindings.findChildViewById(rootView, id);
      if (countValue == null) {
        break missingId;
      }

      id = R.id.credit_term;
      TextView creditTerm = ViewBindings.findChildViewById(rootView, id);
      if (creditTerm == null) {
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

      // The cast requires the layout's top-level view to be a LinearLayout; any other root type
      // throws ClassCastException here even when every child was found.
      return new SheetConfirmCreateOrzuBinding((LinearLayout) rootView, button, commissionValue,
          countValue, creditTerm, paymentAmount, progressBar);
    }
    // Reached only through a break, with id still holding the lookup that failed; getResourceName
    // expands it to the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
