/*
 * Binds the views of the rv_item_wallet_card layout to typed fields, so callers can reach the bank
 * logo and its container, the holder name, the date, the masked number and the card-type logo
 * without repeated lookups. Either inflate overload inflates the layout and hands the root to
 * bind. bind finds each child by id, casts the root to CardView and builds the instance. If it
 * cannot find a view, bind throws a NullPointerException naming the first missing id, so a caller
 * gets every field set or no binding at all.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

/**
 * A view binding class for the view: `rv_item_wallet_card.xml`.
 */
public final class RvItemWalletCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView bankLogo;

  @NonNull
  public final FrameLayout bankLogoContainer;

  @NonNull
  public final TextView cardHolder;

  /**
   * Holds the same CardView object as rootView, since bind fills it by casting the root rather
   * than by a child lookup.
   */
  @NonNull
  public final CardView cardViewContainer;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView maskedPan;

  @NonNull
  public final ImageView typeCardLogo;

  /**
   * Private, so instances come only from bind, after it has checked that every view is present.
   */
  private RvItemWalletCardBinding(
      @NonNull CardView rootView,
      @NonNull ImageView bankLogo,
      @NonNull FrameLayout bankLogoContainer,
      @NonNull TextView cardHolder,
      @NonNull CardView cardViewContainer,
      @NonNull TextView date,
      @NonNull TextView maskedPan,
      @NonNull ImageView typeCardLogo) {
    this.rootView = rootView;
    this.bankLogo = bankLogo;
    this.bankLogoContainer = bankLogoContainer;
    this.cardHolder = cardHolder;
    this.cardViewContainer = cardViewContainer;
    this.date = date;
    this.maskedPan = maskedPan;
    this.typeCardLogo = typeCardLogo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemWalletCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemWalletCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that fit the
    // parent, while attaching is left to the step below. A caller that asks to attach must pass a
    // non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.rv_item_wallet_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemWalletCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still set to the view it sought. Lookups
    // run in field order, so if both date and masked_pan are missing the message names date.
    missingId: {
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

      id = R.id.card_holder;
      TextView cardHolder = ViewBindings.findChildViewById(rootView, id);
      if (cardHolder == null) {
        break missingId;
      }

      // The root itself is the card container, so it is cast instead of searched for beneath the
      // root. A root that is not a CardView throws ClassCastException here.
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

      id = R.id.type_card_logo;
      ImageView typeCardLogo = ViewBindings.findChildViewById(rootView, id);
      if (typeCardLogo == null) {
        break missingId;
      }

      return new RvItemWalletCardBinding((CardView) rootView, bankLogo, bankLogoContainer,
          cardHolder, cardViewContainer, date, maskedPan, typeCardLogo);
    }
    // Reached only after a break. The numeric id is turned into its resource name so the error
    // text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
