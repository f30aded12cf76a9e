/*
 * Binds the life_home_buttons_widget layout, whose CardView root holds two guidelines, six image
 * buttons with a title TextView each, and badge TextViews for the call and messenger buttons. The
 * inflate overloads create the tree and delegate to bind, which resolves all 16 children by id,
 * one after another. The object is constructed only when every child exists. The first absent
 * child stops the search and raises a NullPointerException carrying its field name, so callers
 * never receive a partly filled binding.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import ru.torronor.torronor.megafon.R;

public final class LifeHomeButtonsWidgetBinding implements ViewBinding {
  /**
   * Root returned by getRoot, typed as CardView so no cast is needed to use it as one.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Guidelines are bound like any other child, so a layout without guideline2 or guideline3 fails
   * binding just as a missing button would.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final AppCompatImageButton homePageCabinetBtn;

  @NonNull
  public final TextView homePageCabinetBtnTitle;

  /**
   * Only the call and messenger buttons have badge fields; cabinet, cards, QR and wallet have
   * none.
   */
  @NonNull
  public final TextView homePageCallBadge;

  @NonNull
  public final AppCompatImageButton homePageCallBtn;

  @NonNull
  public final TextView homePageCallBtnTitle;

  /**
   * This field maps to R.id.home_page_card_btn_title, while homePageCardsBtn maps to
   * R.id.home_page_cards_btn, so the two names differ by one letter.
   */
  @NonNull
  public final TextView homePageCardBtnTitle;

  @NonNull
  public final AppCompatImageButton homePageCardsBtn;

  @NonNull
  public final TextView homePageMessengerBadge;

  @NonNull
  public final AppCompatImageButton homePageMessengerBtn;

  @NonNull
  public final TextView homePageMessengerBtnTitle;

  @NonNull
  public final AppCompatImageButton homePageQrBtn;

  @NonNull
  public final TextView homePageQrBtnTitle;

  @NonNull
  public final AppCompatImageButton homePageWalletBtn;

  @NonNull
  public final TextView homePageWalletBtnTitle;

  /**
   * Private, so instances come only from bind; arguments arrive in the same order as the lookups
   * and fields.
   */
  private LifeHomeButtonsWidgetBinding(@NonNull CardView rootView, @NonNull Guideline guideline2,
      @NonNull Guideline guideline3, @NonNull AppCompatImageButton homePageCabinetBtn,
      @NonNull TextView homePageCabinetBtnTitle, @NonNull TextView homePageCallBadge,
      @NonNull AppCompatImageButton homePageCallBtn, @NonNull TextView homePageCallBtnTitle,
      @NonNull TextView homePageCardBtnTitle, @NonNull AppCompatImageButton homePageCardsBtn,
      @NonNull TextView homePageMessengerBadge, @NonNull AppCompatImageButton homePageMessengerBtn,
      @NonNull TextView homePageMessengerBtnTitle, @NonNull AppCompatImageButton homePageQrBtn,
      @NonNull TextView homePageQrBtnTitle, @NonNull AppCompatImageButton homePageWalletBtn,
      @NonNull TextView homePageWalletBtnTitle) {
    this.rootView = rootView;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.homePageCabinetBtn = homePageCabinetBtn;
    this.homePageCabinetBtnTitle = homePageCabinetBtnTitle;
    this.homePageCallBadge = homePageCallBadge;
    this.homePageCallBtn = homePageCallBtn;
    this.homePageCallBtnTitle = homePageCallBtnTitle;
    this.homePageCardBtnTitle = homePageCardBtnTitle;
    this.homePageCardsBtn = homePageCardsBtn;
    this.homePageMessengerBadge = homePageMessengerBadge;
    this.homePageMessengerBtn = homePageMessengerBtn;
    this.homePageMessengerBtnTitle = homePageMessengerBtnTitle;
    this.homePageQrBtn = homePageQrBtn;
    this.homePageQrBtnTitle = homePageQrBtnTitle;
    this.homePageWalletBtn = homePageWalletBtn;
    this.homePageWalletBtnTitle = homePageWalletBtnTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LifeHomeButtonsWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and carries no
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifeHomeButtonsWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; it is told false, and the root is added below
    // only on request.
    View root = inflater.inflate(R.layout.life_home_buttons_widget, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifeHomeButtonsWidgetBinding bind(@NonNull View rootView) {
    // Each lookup records the field name that is reported if the view is missing.
    int id;
    String missingName;
    missingId: {
      // Lookups run in alphabetical order of the id names, starting with the two guidelines.
      id = R.id.guideline2;
      missingName = "guideline2";
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      missingName = "guideline3";
      Guideline guideline3 = rootView.findViewById(id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.home_page_cabinet_btn;
      missingName = "homePageCabinetBtn";
      AppCompatImageButton homePageCabinetBtn = rootView.findViewById(id);
      if (homePageCabinetBtn == null) {
        break missingId;
      }

      id = R.id.home_page_cabinet_btn_title;
      missingName = "homePageCabinetBtnTitle";
      TextView homePageCabinetBtnTitle = rootView.findViewById(id);
      if (homePageCabinetBtnTitle == null) {
        break missingId;
      }

      // call_badge is checked before call_btn, since b sorts before t in the id names.
      id = R.id.home_page_call_badge;
      missingName = "homePageCallBadge";
      TextView homePageCallBadge = rootView.findViewById(id);
      if (homePageCallBadge == null) {
        break missingId;
      }

      id = R.id.home_page_call_btn;
      missingName = "homePageCallBtn";
      AppCompatImageButton homePageCallBtn = rootView.findViewById(id);
      if (homePageCallBtn == null) {
        break missingId;
      }

      id = R.id.home_page_call_btn_title;
      missingName = "homePageCallBtnTitle";
      TextView homePageCallBtnTitle = rootView.findViewById(id);
      if (homePageCallBtnTitle == null) {
        break missingId;
      }

      // The card title is looked up before the cards button because home_page_card_btn_title sorts
      // ahead of home_page_cards_btn: underscore comes before s.
      id = R.id.home_page_card_btn_title;
      missingName = "homePageCardBtnTitle";
      TextView homePageCardBtnTitle = rootView.findViewById(id);
      if (homePageCardBtnTitle == null) {
        break missingId;
      }

      id = R.id.home_page_cards_btn;
      missingName = "homePageCardsBtn";
      AppCompatImageButton homePageCardsBtn = rootView.findViewById(id);
      if (homePageCardsBtn == null) {
        break missingId;
      }

      // If both badges were absent, only homePageCallBadge is reported, because the call badge is
      // checked earlier.
      id = R.id.home_page_messenger_badge;
      missingName = "homePageMessengerBadge";
      TextView homePageMessengerBadge = rootView.findViewById(id);
      if (homePageMessengerBadge == null) {
        break missingId;
      }

      id = R.id.home_page_messenger_btn;
      missingName = "homePageMessengerBtn";
      AppCompatImageButton homePageMessengerBtn = rootView.findViewById(id);
      if (homePageMessengerBtn == null) {
        break missingId;
      }

      id = R.id.home_page_messenger_btn_title;
      missingName = "homePageMessengerBtnTitle";
      TextView homePageMessengerBtnTitle = rootView.findViewById(id);
      if (homePageMessengerBtnTitle == null) {
        break missingId;
      }

      id = R.id.home_page_qr_btn;
      missingName = "homePageQrBtn";
      AppCompatImageButton homePageQrBtn = rootView.findViewById(id);
      if (homePageQrBtn == null) {
        break missingId;
      }

      id = R.id.home_page_qr_btn_title;
      missingName = "homePageQrBtnTitle";
      TextView homePageQrBtnTitle = rootView.findViewById(id);
      if (homePageQrBtnTitle == null) {
        break missingId;
      }

      id = R.id.home_page_wallet_btn;
      missingName = "homePageWalletBtn";
      AppCompatImageButton homePageWalletBtn = rootView.findViewById(id);
      if (homePageWalletBtn == null) {
        break missingId;
      }

      // This is the last lookup; reaching the constructor means all 16 views were found.
      id = R.id.home_page_wallet_btn_title;
      missingName = "homePageWalletBtnTitle";
      TextView homePageWalletBtnTitle = rootView.findViewById(id);
      if (homePageWalletBtnTitle == null) {
        break missingId;
      }

      // Casting rootView requires the layout's top view to be a CardView; otherwise
      // ClassCastException is thrown.
      return new LifeHomeButtonsWidgetBinding((CardView) rootView, guideline2, guideline3,
          homePageCabinetBtn, homePageCabinetBtnTitle, homePageCallBadge, homePageCallBtn,
          homePageCallBtnTitle, homePageCardBtnTitle, homePageCardsBtn, homePageMessengerBadge,
          homePageMessengerBtn, homePageMessengerBtnTitle, homePageQrBtn, homePageQrBtnTitle,
          homePageWalletBtn, homePageWalletBtnTitle);
    }
    // Reached only through break, with missingName set by the lookup that failed; a missing QR
    // title, for example, gives "Missing required view with ID: homePageQrBtnTitle".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
