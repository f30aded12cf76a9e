/*
 * Binds the rv_item_book_passenger layout: a RelativeLayout root and nine required children. These
 * are a CardView, four TextViews, a CircleImageView from the hdodenhof library, an ImageView and
 * two LinearLayouts. inflate creates the tree and passes its root to bind, and bind looks up each
 * child by id in declaration order. It returns an immutable holder only when all nine are found;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.torronor.torronor.megafon.R;

public final class RvItemBookPassengerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView dateOfBirth;

  @NonNull
  public final TextView documentNumber;

  /**
   * The view with id image_avatar must be a CircleImageView or a subclass. findChildViewById's
   * generic result is assigned to that type, so a different class surfaces as ClassCastException
   * inside bind.
   */
  @NonNull
  public final CircleImageView imageAvatar;

  @NonNull
  public final ImageView imagePassport;

  /**
   * Like every other field this is required, so bind fails if the layout lacks either this
   * LinearLayout or linearInfoPassenger, whatever their visibility.
   */
  @NonNull
  public final LinearLayout linearAddPassenger;

  @NonNull
  public final LinearLayout linearInfoPassenger;

  @NonNull
  public final TextView pasType;

  @NonNull
  public final TextView passengerNameFull;

  private RvItemBookPassengerBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardView, @NonNull TextView dateOfBirth,
      @NonNull TextView documentNumber, @NonNull CircleImageView imageAvatar,
      @NonNull ImageView imagePassport, @NonNull LinearLayout linearAddPassenger,
      @NonNull LinearLayout linearInfoPassenger, @NonNull TextView pasType,
      @NonNull TextView passengerNameFull) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.dateOfBirth = dateOfBirth;
    this.documentNumber = documentNumber;
    this.imageAvatar = imageAvatar;
    this.imagePassport = imagePassport;
    this.linearAddPassenger = linearAddPassenger;
    this.linearInfoPassenger = linearInfoPassenger;
    this.pasType = pasType;
    this.passengerNameFull = passengerNameFull;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemBookPassengerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the XML root's layout params are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemBookPassengerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching goes through addView instead of the inflater, because inflate with attach true
    // would return the parent, not the new root that bind needs. A null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.rv_item_book_passenger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemBookPassengerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing breaks out with its id.
    int id;
    // Example: card_view, date_of_birth and document_number are found but image_avatar is not. id
    // then holds R.id.image_avatar at the break, the message names it, and the five later ids are
    // left unchecked.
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

      id = R.id.linear_add_passenger;
      LinearLayout linearAddPassenger = ViewBindings.findChildViewById(rootView, id);
      if (linearAddPassenger == null) {
        break missingId;
      }

      id = R.id.linear_info_passenger;
      LinearLayout linearInfoPassenger = ViewBindings.findChildViewById(rootView, id);
      if (linearInfoPassenger == null) {
        break missingId;
      }

      id = R.id.pas_type;
      TextView pasType = ViewBindings.findChildViewById(rootView, id);
      if (pasType == null) {
        break missingId;
      }

      id = R.id.passenger_name_full;
      TextView passengerNameFull = ViewBindings.findChildViewById(rootView, id);
      if (passengerNameFull == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; otherwise the cast throws ClassCastException before any
      // binding is returned.
      return new RvItemBookPassengerBinding((RelativeLayout) rootView, cardView, dateOfBirth,
          documentNumber, imageAvatar, imagePassport, linearAddPassenger, linearInfoPassenger,
          pasType, passengerNameFull);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
