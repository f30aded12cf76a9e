/*
 * Holds direct references to six child views of the rv_item_order_passenger layout, so a caller
 * can set them as fields instead of calling findViewById on each one. Both inflate overloads build
 * the view tree and hand it to bind. bind looks up each child by id and either throws or calls the
 * private constructor. bind can also be called alone on a view already inflated from this layout.
 * Because the constructor is private and bind reaches it only after every lookup has succeeded,
 * each instance has all of its fields set.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.torronor.torronor.megafon.R;

public final class RvItemOrderPassengerBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot. bind casts the root it receives to
   * RelativeLayout, so passing a view of another type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView dateOfBirth;

  @NonNull
  public final TextView documentNumber;

  @NonNull
  public final CircleImageView imageAvatar;

  @NonNull
  public final ImageView imagePassport;

  @NonNull
  public final TextView passengerNameFull;

  /**
   * Private, so bind is the only way to get an instance. The fields are final and are set once
   * here.
   */
  private RvItemOrderPassengerBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull TextView dateOfBirth, @NonNull TextView documentNumber,
      @NonNull CircleImageView imageAvatar, @NonNull ImageView imagePassport,
      @NonNull TextView passengerNameFull) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.dateOfBirth = dateOfBirth;
    this.documentNumber = documentNumber;
    this.imageAvatar = imageAvatar;
    this.imagePassport = imagePassport;
    this.passengerNameFull = passengerNameFull;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemOrderPassengerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemOrderPassengerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root. attachToRoot is
    // false so that the call returns the layout's own top view rather than the parent. When the
    // caller asks to attach, addView below does it.
    View root = inflater.inflate(R.layout.rv_item_order_passenger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemOrderPassengerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Any failed lookup breaks out of this labelled block straight to the throw, skipping the
    // constructor, and id still holds the id that was not found. Lookups run in the order written,
    // which is alphabetical by id name, so only the first missing view is reported. For example,
    // if both date_of_birth and document_number are absent, the message names date_of_birth.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.date_of_birth;
      TextView dateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirth == null) {
        break missingId;
      }

      id = R.id.document_number;
      TextView documentNumber = ViewBindings.findChildViewById(rootView, id);
      if (documentNumber == null) {
        break missingId;
      }

      id = R.id.image_avatar;
      CircleImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.image_passport;
      ImageView imagePassport = ViewBindings.findChildViewById(rootView, id);
      if (imagePassport == null) {
        break missingId;
      }

      id = R.id.passenger_name_full;
      TextView passengerNameFull = ViewBindings.findChildViewById(rootView, id);
      if (passengerNameFull == null) {
        break missingId;
      }

      return new RvItemOrderPassengerBinding((RelativeLayout) rootView, cardView, dateOfBirth,
          documentNumber, imageAvatar, imagePassport, passengerNameFull);
    }
    // getResourceName turns the int id into its package:type/entry form, so a missing card_view
    // yields a name ending in ":id/card_view", which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
