/*
 * Wraps the sheet_choose_transfer_receiver layout: a LinearLayout root and two children, card and
 * wallet. Both children are kept as plain View, so an element of any type with those ids binds.
 * inflate creates the tree and passes it to bind, which looks up card first and then wallet.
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

/**
 * Holds the views of sheet_choose_transfer_receiver that its screen reads, looked up by id.
 */
public final class SheetChooseTransferReceiverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View card;

  @NonNull
  public final View wallet;

  private SheetChooseTransferReceiverBinding(@NonNull LinearLayout rootView, @NonNull View card, @NonNull View wallet) {
    this.rootView = rootView;
    this.card = card;
    this.wallet = wallet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetChooseTransferReceiverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetChooseTransferReceiverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot so parent only supplies layout parameters. attachToParent true
    // adds the root afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.sheet_choose_transfer_receiver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetChooseTransferReceiverBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.card;
      View card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.wallet;
      View wallet = ViewBindings.findChildViewById(rootView, id);
      if (wallet == null) {
        break missingId;
      }

      return new SheetChooseTransferReceiverBinding((LinearLayout) rootView, card, wallet);
    }
    // If card is absent, the message names card even when wallet is absent too, because the lookup
    // stops at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
