/*
 * Binds an inflated rv_item_store_passenger tree and exposes nine children as non-null fields
 * under a LinearLayout root: a card, a data row, avatar and passport images, name, birth-date and
 * document-number texts, and edit and delete images. Both inflate overloads lead to bind. bind
 * resolves each id and alone reaches the private constructor, so a layout lacking any of the nine
 * fails there instead of yielding a partial binding.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.torronor.torronor.megafon.R;

/** Holds typed references to the views of R.layout.rv_item_store_passenger. */
public final class RvItemStorePassengerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout linearData;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final TextView passengerNameFull;

  @NonNull
  public final TextView dateOfBirth;

  @NonNull
  public final ImageView imagePassport;

  @NonNull
  public final TextView documentNumber;

  /**
   * editeItem and deleteItem are plain ImageViews bound to ids edite_item and delete_item; both
   * must exist for bind to succeed.
   */
  @NonNull
  public final ImageView editeItem;

  @NonNull
  public final ImageView deleteItem;

  private RvItemStorePassengerBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView, @NonNull LinearLayout linearData, @NonNull ImageView imageAvatar, @NonNull TextView passengerNameFull, @NonNull TextView dateOfBirth, @NonNull ImageView imagePassport, @NonNull TextView documentNumber, @NonNull ImageView editeItem, @NonNull ImageView deleteItem) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.linearData = linearData;
    this.imageAvatar = imageAvatar;
    this.passengerNameFull = passengerNameFull;
    this.dateOfBirth = dateOfBirth;
    this.imagePassport = imagePassport;
    this.documentNumber = documentNumber;
    this.editeItem = editeItem;
    this.deleteItem = deleteItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemStorePassengerBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemStorePassengerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always off in the inflater so the item root, not the parent, is what bind
    // receives. A true attachToParent then calls addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_store_passenger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemStorePassengerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The nine ids are checked in field order, from card_view through delete_item. The first
      // null result breaks out, leaving id on that view.
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.linear_data;
      LinearLayout linearData = ViewBindings.findChildViewById(rootView, id);
      if (linearData == null) {
        break missingId;
      }

      id = R.id.image_avatar;
      ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.passenger_name_full;
      TextView passengerNameFull = ViewBindings.findChildViewById(rootView, id);
      if (passengerNameFull == null) {
        break missingId;
      }

      id = R.id.date_of_birth;
      TextView dateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirth == null) {
        break missingId;
      }

      id = R.id.image_passport;
      ImageView imagePassport = ViewBindings.findChildViewById(rootView, id);
      if (imagePassport == null) {
        break missingId;
      }

      id = R.id.document_number;
      TextView documentNumber = ViewBindings.findChildViewById(rootView, id);
      if (documentNumber == null) {
        break missingId;
      }

      id = R.id.edite_item;
      ImageView editeItem = ViewBindings.findChildViewById(rootView, id);
      if (editeItem == null) {
        break missingId;
      }

      id = R.id.delete_item;
      ImageView deleteItem = ViewBindings.findChildViewById(rootView, id);
      if (deleteItem == null) {
        break missingId;
      }

      // The LinearLayout cast matches getRoot's type and throws ClassCastException for any other
      // root.
      return new RvItemStorePassengerBinding((LinearLayout) rootView, cardView, linearData, imageAvatar, passengerNameFull, dateOfBirth, imagePassport, documentNumber, editeItem, deleteItem);
    }
    // If every view up to document_number is present but edite_item is absent, id is
    // R.id.edite_item here and its resource name ends up in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
