/*
 * Binds the card list-item layout, whose root is a CardView containing the bank logo and its
 * frame, several text views and a title row. Both inflate methods route through bind, which looks
 * up the children by id in a fixed order and throws a NullPointerException naming the first absent
 * id. One field, the card container, is the root itself rather than a looked-up child, so it can
 * never be the reported missing view.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class RvItemMyCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView balanceKey;

  @NonNull
  public final ImageView bankLogo;

  @NonNull
  public final FrameLayout bankLogoContainer;

  @NonNull
  public final TextView bankName;

  @NonNull
  public final TextView cardHolder;

  /**
   * Always the same object as the root, so changes made through it are changes to the root.
   */
  @NonNull
  public final CardView cardViewContainer;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView maskedPan;

  @NonNull
  public final TextView status;

  @NonNull
  public final LinearLayout titleContainer;

  private RvItemMyCardBinding(@NonNull CardView rootView, @NonNull TextView balanceKey,
      @NonNull ImageView bankLogo, @NonNull FrameLayout bankLogoContainer,
      @NonNull TextView bankName, @NonNull TextView cardHolder,
      @NonNull CardView cardViewContainer, @NonNull TextView date, @NonNull TextView maskedPan,
      @NonNull TextView status, @NonNull LinearLayout titleContainer) {
    this.rootView = rootView;
    this.balanceKey = balanceKey;
    this.bankLogo = bankLogo;
    this.bankLogoContainer = bankLogoContainer;
    this.bankName = bankName;
    this.cardHolder = cardHolder;
    this.cardViewContainer = cardViewContainer;
    this.date = date;
    this.maskedPan = maskedPan;
    this.status = status;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemMyCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, giving a detached view without parent-generated
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemMyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the flag below decides whether the view is added to
    // it, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_my_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemMyCardBinding bind(@NonNull View rootView) {
    // The first missing child breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.balance_key;
      // A null result means no descendant of the root carries this id, which ends the lookups.
      TextView balanceKey = ViewBindings.findChildViewById(rootView, id);
      if (balanceKey == null) {
        break missingId;
      }

      id = R.id.bank_logo;
      ImageView bankLogo = ViewBindings.findChildViewById(rootView, id);
      if (bankLogo == null) {
        break missingId;
      }

      id = R.id.bank_logo_container;
      FrameLayout bankLogoContainer = ViewBindings.findChildViewById(rootView, id);
      if (bankLogoContainer == null) {
        break missingId;
      }

      id = R.id.bank_name;
      TextView bankName = ViewBindings.findChildViewById(rootView, id);
      if (bankName == null) {
        break missingId;
      }

      id = R.id.card_holder;
      TextView cardHolder = ViewBindings.findChildViewById(rootView, id);
      if (cardHolder == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it cannot be missing; a root that is not a
      // CardView throws ClassCastException here, before date and the later views are checked.
      CardView cardViewContainer = (CardView) rootView;

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.masked_pan;
      TextView maskedPan = ViewBindings.findChildViewById(rootView, id);
      if (maskedPan == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.title_container;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // Passes the root twice, once as the root and once as the card container, so both fields
      // refer to the same view.
      return new RvItemMyCardBinding((CardView) rootView, balanceKey, bankLogo, bankLogoContainer,
          bankName, cardHolder, cardViewContainer, date, maskedPan, status, titleContainer);
    }
    // id holds the last id assigned before the break; if status and title_container are both
    // missing, status is named because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
