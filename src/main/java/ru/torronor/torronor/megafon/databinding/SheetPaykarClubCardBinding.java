/*
 * Builds a typed handle over a sheet layout with a RelativeLayout root, exposing eleven views.
 * These are images, titles and texts, three LinearLayout containers (have-card, not-have-card and
 * QR payment), a hide button and an info RecyclerView. Both inflate overloads create the tree and
 * pass it to bind. bind finds the views one by one in alphabetical field order and constructs the
 * binding only after all eleven are present. A single absent view aborts the whole bind, so every
 * layout variant this class is used with must carry every one of these ids, even views a screen
 * keeps hidden.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class SheetPaykarClubCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView barcodeImage;

  @NonNull
  public final TextView clubCardTitle;

  @NonNull
  public final LinearLayout haveClubCardContainer;

  @NonNull
  public final AppCompatButton hideButton;

  @NonNull
  public final TextView howToApplyClubCardDescription;

  @NonNull
  public final TextView howToApplyClubCardTitle;

  @NonNull
  public final RecyclerView infoRecyclerView;

  @NonNull
  public final LinearLayout notHaveClubCardContainer;

  @NonNull
  public final ImageView paykarClubCardImage;

  @NonNull
  public final TextView paykarClubCardText;

  @NonNull
  public final LinearLayout paymentByQrContainer;

  /**
   * The constructor is private, so bind is the only way to get an instance, and bind calls it only
   * after all eleven lookups return non-null.
   */
  private SheetPaykarClubCardBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView barcodeImage, @NonNull TextView clubCardTitle,
      @NonNull LinearLayout haveClubCardContainer, @NonNull AppCompatButton hideButton,
      @NonNull TextView howToApplyClubCardDescription, @NonNull TextView howToApplyClubCardTitle,
      @NonNull RecyclerView infoRecyclerView, @NonNull LinearLayout notHaveClubCardContainer,
      @NonNull ImageView paykarClubCardImage, @NonNull TextView paykarClubCardText,
      @NonNull LinearLayout paymentByQrContainer) {
    this.rootView = rootView;
    this.barcodeImage = barcodeImage;
    this.clubCardTitle = clubCardTitle;
    this.haveClubCardContainer = haveClubCardContainer;
    this.hideButton = hideButton;
    this.howToApplyClubCardDescription = howToApplyClubCardDescription;
    this.howToApplyClubCardTitle = howToApplyClubCardTitle;
    this.infoRecyclerView = infoRecyclerView;
    this.notHaveClubCardContainer = notHaveClubCardContainer;
    this.paykarClubCardImage = paykarClubCardImage;
    this.paykarClubCardText = paykarClubCardText;
    this.paymentByQrContainer = paymentByQrContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetPaykarClubCardBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent and false. The root is therefore built without container
    // layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetPaykarClubCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sheet_paykar_club_card, parent, false);
    // addView is called by hand instead of letting the inflater attach. That way inflate's return
    // value stays the layout's root, which bind needs, rather than the parent. attachToParent true
    // with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetPaykarClubCardBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // barcodeImage is checked first, so if the layout is missing several ids, the exception
      // names barcode_image whenever it is one of them.
      id = R.id.barcode_image;
      ImageView barcodeImage = ViewBindings.findChildViewById(rootView, id);
      if (barcodeImage == null) {
        break missingId;
      }

      id = R.id.club_card_title;
      TextView clubCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (clubCardTitle == null) {
        break missingId;
      }

      id = R.id.have_club_card_container;
      LinearLayout haveClubCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (haveClubCardContainer == null) {
        break missingId;
      }

      id = R.id.hide_button;
      AppCompatButton hideButton = ViewBindings.findChildViewById(rootView, id);
      if (hideButton == null) {
        break missingId;
      }

      id = R.id.how_to_apply_club_card_description;
      TextView howToApplyClubCardDescription = ViewBindings.findChildViewById(rootView, id);
      if (howToApplyClubCardDescription == null) {
        break missingId;
      }

      id = R.id.how_to_apply_club_card_title;
      TextView howToApplyClubCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (howToApplyClubCardTitle == null) {
        break missingId;
      }

      id = R.id.info_recycler_view;
      RecyclerView infoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (infoRecyclerView == null) {
        break missingId;
      }

      id = R.id.not_have_club_card_container;
      LinearLayout notHaveClubCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (notHaveClubCardContainer == null) {
        break missingId;
      }

      id = R.id.paykar_club_card_image;
      ImageView paykarClubCardImage = ViewBindings.findChildViewById(rootView, id);
      if (paykarClubCardImage == null) {
        break missingId;
      }

      id = R.id.paykar_club_card_text;
      TextView paykarClubCardText = ViewBindings.findChildViewById(rootView, id);
      if (paykarClubCardText == null) {
        break missingId;
      }

      id = R.id.payment_by_qr_container;
      LinearLayout paymentByQrContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentByQrContainer == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Several parameters share
      // a type, such as five TextViews and three LinearLayouts, so swapping two of them would
      // still compile but wire the wrong views to fields.
      return new SheetPaykarClubCardBinding((RelativeLayout) rootView, barcodeImage, clubCardTitle,
          haveClubCardContainer, hideButton, howToApplyClubCardDescription,
          howToApplyClubCardTitle, infoRecyclerView, notHaveClubCardContainer, paykarClubCardImage,
          paykarClubCardText, paymentByQrContainer);
    }
    // For example, if the first eight views are found but paykar_club_card_image is not, id still
    // holds that image's id. The message then gives its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
