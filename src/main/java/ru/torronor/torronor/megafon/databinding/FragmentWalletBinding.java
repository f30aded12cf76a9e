/*
 * Holds typed, non-null references to the views of the fragment_wallet layout, so callers read
 * fields instead of searching the tree by id. Control enters through one of the two inflate
 * methods, which build the tree and hand its root to bind, or through bind directly with a tree
 * built elsewhere. bind looks up each required id in a fixed order and wraps the two balance
 * sub-layouts in their own LayoutWalletBalanceBinding. Only when every lookup succeeds does it
 * call the private constructor, which stores everything in final fields. The instance keeps no
 * other state, and getRoot returns the tree's top view for the caller to place on screen.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

/**
 * Unchanging once built: every field is final and non-null, because bind refuses to construct an
 * instance while any required view is absent, so no field needs a null check before use.
 */
public final class FragmentWalletBinding implements ViewBinding {
  /**
   * Top of the bound tree, typed ConstraintLayout because bind casts the view it was given to that
   * class; it is private, so callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout addCard;

  @NonNull
  public final TextView allCard;

  @NonNull
  public final TextView allFavoriteAndAutopayments;

  @NonNull
  public final TextView allPayments;

  @NonNull
  public final CardView cashbackContainer;

  @NonNull
  public final LinearLayout cashbackLayout;

  @NonNull
  public final TextView cashbackUnit;

  @NonNull
  public final TextView cashbackValue;

  @NonNull
  public final LinearLayout error;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final RecyclerView favoriteAndAutopaymentsList;

  @NonNull
  public final TextView favoriteTitle;

  @NonNull
  public final RelativeLayout houseServ;

  @NonNull
  public final FrameLayout iconHouseServ;

  @NonNull
  public final ImageView iconIdentifiedStatus;

  @NonNull
  public final FrameLayout iconInternetProviders;

  @NonNull
  public final FrameLayout iconMobileOperators;

  @NonNull
  public final FrameLayout iconMoneyTransfers;

  @NonNull
  public final FrameLayout iconQr;

  @NonNull
  public final FrameLayout iconTransferByCard;

  @NonNull
  public final FrameLayout iconTransferByPhone;

  @NonNull
  public final TextView identificationStatus;

  @NonNull
  public final ImageView imageIdentificationStatus;

  @NonNull
  public final RelativeLayout internetProviders;

  @NonNull
  public final LinearLayout linearIdentificationStatus;

  @NonNull
  public final RelativeLayout mobileOperators;

  @NonNull
  public final CardView paykarCardContainer;

  @NonNull
  public final TextView paymentTitle;

  @NonNull
  public final LinearLayout paymentsTitle;

  @NonNull
  public final RelativeLayout qrScan;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvCard;

  @NonNull
  public final LinearLayout scrollContainer;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView transferAndCardsTitle;

  @NonNull
  public final RelativeLayout transferByPhone;

  @NonNull
  public final RelativeLayout transferToCard;

  @NonNull
  public final ImageView transferWallet;

  @NonNull
  public final RelativeLayout transfers;

  @NonNull
  public final TextView updateTitle;

  @NonNull
  public final LinearLayout valueLayout;

  @NonNull
  public final CardView walletContainer;

  @NonNull
  public final TextView walletUnit;

  @NonNull
  public final TextView walletValue;

  @NonNull
  public final TextView fullName;

  @NonNull
  public final ImageView imageOfOpenViewBalance;

  /**
   * A nested binding rather than a raw view: the wallet_balance view is passed to
   * LayoutWalletBalanceBinding.bind, so views inside that sub-layout are reached through this
   * object's own fields.
   */
  @NonNull
  public final LayoutWalletBalanceBinding walletBalance;

  /**
   * Same binding type as walletBalance but built from the separate wallet_balance_cashback view,
   * so the two objects address different subtrees even though their fields share names.
   */
  @NonNull
  public final LayoutWalletBalanceBinding walletBalanceCashback;

  @NonNull
  public final LinearLayout walletCommissions;

  @NonNull
  public final TextView tvCashbackStatus;

  @NonNull
  public final ImageView ivCashbackBtn;

  @NonNull
  public final TextView ivCashbackInfo;

  @NonNull
  public final TextView cashbackReq;

  @NonNull
  public final TextView wlBalanceWarning;

  @NonNull
  public final ImageView ivYourBalanceTransferIcon;

  @NonNull
  public final LinearLayout arrangeTo;

  @NonNull
  public final ImageView ivMoreTransfersTo;

  @NonNull
  public final LinearLayout arrangeFrom;

  @NonNull
  public final ImageView ivMoreTransfersFrom;

  /**
   * Only bind calls this, and only after every lookup has succeeded. The parameters are positional
   * and many share a type, such as TextView or RelativeLayout, so this list, the assignments below
   * and the argument list in bind must stay aligned; swapping two same-typed arguments still
   * compiles and quietly binds a field to the wrong view.
   */
  private FragmentWalletBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout addCard,
      @NonNull TextView allCard, @NonNull TextView allFavoriteAndAutopayments,
      @NonNull TextView allPayments, @NonNull CardView cashbackContainer,
      @NonNull LinearLayout cashbackLayout, @NonNull TextView cashbackUnit,
      @NonNull TextView cashbackValue, @NonNull LinearLayout error, @NonNull TextView errorMessage,
      @NonNull RecyclerView favoriteAndAutopaymentsList, @NonNull TextView favoriteTitle,
      @NonNull RelativeLayout houseServ, @NonNull FrameLayout iconHouseServ,
      @NonNull ImageView iconIdentifiedStatus, @NonNull FrameLayout iconInternetProviders,
      @NonNull FrameLayout iconMobileOperators, @NonNull FrameLayout iconMoneyTransfers,
      @NonNull FrameLayout iconQr, @NonNull FrameLayout iconTransferByCard,
      @NonNull FrameLayout iconTransferByPhone, @NonNull TextView identificationStatus,
      @NonNull ImageView imageIdentificationStatus, @NonNull RelativeLayout internetProviders,
      @NonNull LinearLayout linearIdentificationStatus, @NonNull RelativeLayout mobileOperators,
      @NonNull CardView paykarCardContainer, @NonNull TextView paymentTitle,
      @NonNull LinearLayout paymentsTitle, @NonNull RelativeLayout qrScan,
      @NonNull SwipeRefreshLayout refresh, @NonNull RecyclerView rvCard,
      @NonNull LinearLayout scrollContainer, @NonNull NestedScrollView scrollView,
      @NonNull Toolbar toolbar, @NonNull TextView transferAndCardsTitle,
      @NonNull RelativeLayout transferByPhone, @NonNull RelativeLayout transferToCard,
      @NonNull ImageView transferWallet, @NonNull RelativeLayout transfers,
      @NonNull TextView updateTitle, @NonNull LinearLayout valueLayout,
      @NonNull CardView walletContainer, @NonNull TextView walletUnit,
      @NonNull TextView walletValue, @NonNull TextView fullName, @NonNull ImageView imageOfOpenViewBalance, @NonNull LayoutWalletBalanceBinding walletBalance, @NonNull LayoutWalletBalanceBinding walletBalanceCashback, @NonNull LinearLayout walletCommissions, @NonNull TextView tvCashbackStatus, @NonNull ImageView ivCashbackBtn, @NonNull TextView ivCashbackInfo, @NonNull TextView cashbackReq, @NonNull TextView wlBalanceWarning, @NonNull ImageView ivYourBalanceTransferIcon, @NonNull LinearLayout arrangeTo, @NonNull ImageView ivMoreTransfersTo, @NonNull LinearLayout arrangeFrom, @NonNull ImageView ivMoreTransfersFrom) {
    // Plain reference copies; no view is read or modified, so building the binding has no effect
    // on the tree itself.
    this.rootView = rootView;
    this.addCard = addCard;
    this.allCard = allCard;
    this.allFavoriteAndAutopayments = allFavoriteAndAutopayments;
    this.allPayments = allPayments;
    this.cashbackContainer = cashbackContainer;
    this.cashbackLayout = cashbackLayout;
    this.cashbackUnit = cashbackUnit;
    this.cashbackValue = cashbackValue;
    this.error = error;
    this.errorMessage = errorMessage;
    this.favoriteAndAutopaymentsList = favoriteAndAutopaymentsList;
    this.favoriteTitle = favoriteTitle;
    this.houseServ = houseServ;
    this.iconHouseServ = iconHouseServ;
    this.iconIdentifiedStatus = iconIdentifiedStatus;
    this.iconInternetProviders = iconInternetProviders;
    this.iconMobileOperators = iconMobileOperators;
    this.iconMoneyTransfers = iconMoneyTransfers;
    this.iconQr = iconQr;
    this.iconTransferByCard = iconTransferByCard;
    this.iconTransferByPhone = iconTransferByPhone;
    this.identificationStatus = identificationStatus;
    this.imageIdentificationStatus = imageIdentificationStatus;
    this.internetProviders = internetProviders;
    this.linearIdentificationStatus = linearIdentificationStatus;
    this.mobileOperators = mobileOperators;
    this.paykarCardContainer = paykarCardContainer;
    this.paymentTitle = paymentTitle;
    this.paymentsTitle = paymentsTitle;
    this.qrScan = qrScan;
    this.refresh = refresh;
    this.rvCard = rvCard;
    this.scrollContainer = scrollContainer;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.transferAndCardsTitle = transferAndCardsTitle;
    this.transferByPhone = transferByPhone;
    this.transferToCard = transferToCard;
    this.transferWallet = transferWallet;
    this.transfers = transfers;
    this.updateTitle = updateTitle;
    this.valueLayout = valueLayout;
    this.walletContainer = walletContainer;
    this.walletUnit = walletUnit;
    this.walletValue = walletValue;
    this.fullName = fullName;
    this.imageOfOpenViewBalance = imageOfOpenViewBalance;
    this.walletBalance = walletBalance;
    this.walletBalanceCashback = walletBalanceCashback;
    this.walletCommissions = walletCommissions;
    this.tvCashbackStatus = tvCashbackStatus;
    this.ivCashbackBtn = ivCashbackBtn;
    this.ivCashbackInfo = ivCashbackInfo;
    this.cashbackReq = cashbackReq;
    this.wlBalanceWarning = wlBalanceWarning;
    this.ivYourBalanceTransferIcon = ivYourBalanceTransferIcon;
    this.arrangeTo = arrangeTo;
    this.ivMoreTransfersTo = ivMoreTransfersTo;
    this.arrangeFrom = arrangeFrom;
    this.ivMoreTransfersFrom = ivMoreTransfersFrom;
  }

  /**
   * Returns the very object bind received, so it is the view to attach or hand to the framework;
   * every bound field lies somewhere beneath it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent and no attachment, so the returned root is detached and
   * the caller must add it to a container.
   */
  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because it is dereferenced
   * for addView; otherwise parent may be null.
   */
  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachment is requested. Passing parent still
    // lets LayoutInflater build layout parameters suited to that container, and because nothing is
    // attached here, the returned view is the layout's own top element rather than the parent.
    View root = inflater.inflate(R.layout.fragment_wallet, parent, false);
    // Attaching is done by hand after inflation, so root keeps pointing at the layout view;
    // addView places it after the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so if a required view is missing, the exception is thrown with
    // root already added to parent.
    return bind(root);
  }

  /**
   * Works on a tree built by any means, not only by inflate; rootView must be a ConstraintLayout
   * containing every required id, or the method throws. Example: if add_card and all_card are
   * found but all_favorite_and_autopayments is absent, the block breaks with id still equal to
   * R.id.all_favorite_and_autopayments, and the message names that resource.
   */
  @NonNull
  public static FragmentWalletBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; it is assigned before each search, so after a break
    // it identifies the first view that was not found.
    int id;
    // A labeled block used as the single failure exit: any missing view jumps past the constructor
    // call to the error path after the block, while the success path leaves only through the
    // return inside it.
    missingId: {
      id = R.id.add_card;
      // findChildViewById searches the views under rootView for this id and yields null when none
      // matches. The result is cast to the local variable's type, so a view of another class under
      // this id fails here with a ClassCastException rather than the missing-view error.
      RelativeLayout addCard = ViewBindings.findChildViewById(rootView, id);
      // Each check breaks at once, so lookups stop at the first gap and later ids are never
      // searched; only one missing view is reported, even if several are absent.
      if (addCard == null) {
        break missingId;
      }

      id = R.id.all_card;
      TextView allCard = ViewBindings.findChildViewById(rootView, id);
      if (allCard == null) {
        break missingId;
      }

      id = R.id.all_favorite_and_autopayments;
      TextView allFavoriteAndAutopayments = ViewBindings.findChildViewById(rootView, id);
      if (allFavoriteAndAutopayments == null) {
        break missingId;
      }

      id = R.id.all_payments;
      TextView allPayments = ViewBindings.findChildViewById(rootView, id);
      if (allPayments == null) {
        break missingId;
      }

      id = R.id.cashback_container;
      CardView cashbackContainer = ViewBindings.findChildViewById(rootView, id);
      if (cashbackContainer == null) {
        break missingId;
      }

      id = R.id.cashback_layout;
      LinearLayout cashbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (cashbackLayout == null) {
        break missingId;
      }

      id = R.id.cashback_unit;
      TextView cashbackUnit = ViewBindings.findChildViewById(rootView, id);
      if (cashbackUnit == null) {
        break missingId;
      }

      id = R.id.cashback_value;
      TextView cashbackValue = ViewBindings.findChildViewById(rootView, id);
      if (cashbackValue == null) {
        break missingId;
      }

      id = R.id.error;
      LinearLayout error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.favorite_and_autopayments_list;
      RecyclerView favoriteAndAutopaymentsList = ViewBindings.findChildViewById(rootView, id);
      if (favoriteAndAutopaymentsList == null) {
        break missingId;
      }

      id = R.id.favorite_title;
      TextView favoriteTitle = ViewBindings.findChildViewById(rootView, id);
      if (favoriteTitle == null) {
        break missingId;
      }

      id = R.id.house_serv;
      RelativeLayout houseServ = ViewBindings.findChildViewById(rootView, id);
      if (houseServ == null) {
        break missingId;
      }

      id = R.id.icon_house_serv;
      FrameLayout iconHouseServ = ViewBindings.findChildViewById(rootView, id);
      if (iconHouseServ == null) {
        break missingId;
      }

      id = R.id.icon_identified_status;
      ImageView iconIdentifiedStatus = ViewBindings.findChildViewById(rootView, id);
      if (iconIdentifiedStatus == null) {
        break missingId;
      }

      id = R.id.icon_internet_providers;
      FrameLayout iconInternetProviders = ViewBindings.findChildViewById(rootView, id);
      if (iconInternetProviders == null) {
        break missingId;
      }

      id = R.id.icon_mobile_operators;
      FrameLayout iconMobileOperators = ViewBindings.findChildViewById(rootView, id);
      if (iconMobileOperators == null) {
        break missingId;
      }

      id = R.id.icon_money_transfers;
      FrameLayout iconMoneyTransfers = ViewBindings.findChildViewById(rootView, id);
      if (iconMoneyTransfers == null) {
        break missingId;
      }

      id = R.id.icon_qr;
      FrameLayout iconQr = ViewBindings.findChildViewById(rootView, id);
      if (iconQr == null) {
        break missingId;
      }

      id = R.id.icon_transfer_by_card;
      FrameLayout iconTransferByCard = ViewBindings.findChildViewById(rootView, id);
      if (iconTransferByCard == null) {
        break missingId;
      }

      id = R.id.icon_transfer_by_phone;
      FrameLayout iconTransferByPhone = ViewBindings.findChildViewById(rootView, id);
      if (iconTransferByPhone == null) {
        break missingId;
      }

      id = R.id.identification_status;
      TextView identificationStatus = ViewBindings.findChildViewById(rootView, id);
      if (identificationStatus == null) {
        break missingId;
      }

      id = R.id.image_identification_status;
      ImageView imageIdentificationStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageIdentificationStatus == null) {
        break missingId;
      }

      id = R.id.internet_providers;
      RelativeLayout internetProviders = ViewBindings.findChildViewById(rootView, id);
      if (internetProviders == null) {
        break missingId;
      }

      id = R.id.linear_identification_status;
      LinearLayout linearIdentificationStatus = ViewBindings.findChildViewById(rootView, id);
      if (linearIdentificationStatus == null) {
        break missingId;
      }

      id = R.id.mobile_operators;
      RelativeLayout mobileOperators = ViewBindings.findChildViewById(rootView, id);
      if (mobileOperators == null) {
        break missingId;
      }

      id = R.id.paykar_card_container;
      CardView paykarCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (paykarCardContainer == null) {
        break missingId;
      }

      id = R.id.payment_title;
      TextView paymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentTitle == null) {
        break missingId;
      }

      id = R.id.payments_title;
      LinearLayout paymentsTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentsTitle == null) {
        break missingId;
      }

      id = R.id.qr_scan;
      RelativeLayout qrScan = ViewBindings.findChildViewById(rootView, id);
      if (qrScan == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rv_card;
      RecyclerView rvCard = ViewBindings.findChildViewById(rootView, id);
      if (rvCard == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      LinearLayout scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.transfer_and_cards_title;
      TextView transferAndCardsTitle = ViewBindings.findChildViewById(rootView, id);
      if (transferAndCardsTitle == null) {
        break missingId;
      }

      id = R.id.transfer_by_phone;
      RelativeLayout transferByPhone = ViewBindings.findChildViewById(rootView, id);
      if (transferByPhone == null) {
        break missingId;
      }

      id = R.id.transfer_to_card;
      RelativeLayout transferToCard = ViewBindings.findChildViewById(rootView, id);
      if (transferToCard == null) {
        break missingId;
      }

      id = R.id.transfer_wallet;
      ImageView transferWallet = ViewBindings.findChildViewById(rootView, id);
      if (transferWallet == null) {
        break missingId;
      }

      id = R.id.transfers;
      RelativeLayout transfers = ViewBindings.findChildViewById(rootView, id);
      if (transfers == null) {
        break missingId;
      }

      id = R.id.update_title;
      TextView updateTitle = ViewBindings.findChildViewById(rootView, id);
      if (updateTitle == null) {
        break missingId;
      }

      id = R.id.value_layout;
      LinearLayout valueLayout = ViewBindings.findChildViewById(rootView, id);
      if (valueLayout == null) {
        break missingId;
      }

      id = R.id.wallet_container;
      CardView walletContainer = ViewBindings.findChildViewById(rootView, id);
      if (walletContainer == null) {
        break missingId;
      }

      id = R.id.wallet_unit;
      TextView walletUnit = ViewBindings.findChildViewById(rootView, id);
      if (walletUnit == null) {
        break missingId;
      }

      id = R.id.wallet_value;
      TextView walletValue = ViewBindings.findChildViewById(rootView, id);
      if (walletValue == null) {
        break missingId;
      }

      id = R.id.full_name;
      TextView fullName = ViewBindings.findChildViewById(rootView, id);
      if (fullName == null) {
        break missingId;
      }

      id = R.id.image_of_open_view_balance;
      ImageView imageOfOpenViewBalance = ViewBindings.findChildViewById(rootView, id);
      if (imageOfOpenViewBalance == null) {
        break missingId;
      }

      id = R.id.wallet_balance;
      // Looked up as a plain View because only the nested binding below works with its contents;
      // its concrete class does not matter at this level.
      View walletBalance = ViewBindings.findChildViewById(rootView, id);
      if (walletBalance == null) {
        break missingId;
      }
      // The nested binding is built right after its view is found and before the remaining
      // lookups, so it is created even when a later id turns out to be missing and no outer
      // instance is returned.
      LayoutWalletBalanceBinding binding_walletBalance = LayoutWalletBalanceBinding.bind(walletBalance);

      // Same lookup-then-wrap pattern as wallet_balance, against a different id, producing a
      // second, independent nested binding.
      id = R.id.wallet_balance_cashback;
      View walletBalanceCashback = ViewBindings.findChildViewById(rootView, id);
      if (walletBalanceCashback == null) {
        break missingId;
      }
      LayoutWalletBalanceBinding binding_walletBalanceCashback = LayoutWalletBalanceBinding.bind(walletBalanceCashback);

      id = R.id.wallet_commissions;
      LinearLayout walletCommissions = ViewBindings.findChildViewById(rootView, id);
      if (walletCommissions == null) {
        break missingId;
      }

      id = R.id.tv_cashback_status;
      TextView tvCashbackStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCashbackStatus == null) {
        break missingId;
      }

      id = R.id.iv_cashback_btn;
      ImageView ivCashbackBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivCashbackBtn == null) {
        break missingId;
      }

      id = R.id.iv_cashback_info;
      TextView ivCashbackInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivCashbackInfo == null) {
        break missingId;
      }

      id = R.id.cashback_req;
      TextView cashbackReq = ViewBindings.findChildViewById(rootView, id);
      if (cashbackReq == null) {
        break missingId;
      }

      id = R.id.wl_balance_warning;
      TextView wlBalanceWarning = ViewBindings.findChildViewById(rootView, id);
      if (wlBalanceWarning == null) {
        break missingId;
      }

      id = R.id.iv_your_balance_transfer_icon;
      ImageView ivYourBalanceTransferIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivYourBalanceTransferIcon == null) {
        break missingId;
      }

      id = R.id.arrange_to;
      LinearLayout arrangeTo = ViewBindings.findChildViewById(rootView, id);
      if (arrangeTo == null) {
        break missingId;
      }

      id = R.id.iv_more_transfers_to;
      ImageView ivMoreTransfersTo = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreTransfersTo == null) {
        break missingId;
      }

      id = R.id.arrange_from;
      LinearLayout arrangeFrom = ViewBindings.findChildViewById(rootView, id);
      if (arrangeFrom == null) {
        break missingId;
      }

      id = R.id.iv_more_transfers_from;
      ImageView ivMoreTransfersFrom = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreTransfersFrom == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The cast requires the layout's top
      // element to be a ConstraintLayout; a tree with another root type throws ClassCastException
      // here, after all children were already found.
      return new FragmentWalletBinding((ConstraintLayout) rootView, addCard, allCard,
          allFavoriteAndAutopayments, allPayments, cashbackContainer, cashbackLayout, cashbackUnit,
          cashbackValue, error, errorMessage, favoriteAndAutopaymentsList, favoriteTitle, houseServ,
          iconHouseServ, iconIdentifiedStatus, iconInternetProviders, iconMobileOperators,
          iconMoneyTransfers, iconQr, iconTransferByCard, iconTransferByPhone, identificationStatus,
          imageIdentificationStatus, internetProviders, linearIdentificationStatus, mobileOperators,
          paykarCardContainer, paymentTitle, paymentsTitle, qrScan, refresh, rvCard, scrollContainer,
          scrollView, toolbar, transferAndCardsTitle, transferByPhone, transferToCard, transferWallet,
          transfers, updateTitle, valueLayout, walletContainer, walletUnit, walletValue, fullName, imageOfOpenViewBalance, binding_walletBalance, binding_walletBalanceCashback, walletCommissions, tvCashbackStatus, ivCashbackBtn, ivCashbackInfo, cashbackReq, wlBalanceWarning, ivYourBalanceTransferIcon, arrangeTo, ivMoreTransfersTo, arrangeFrom, ivMoreTransfersFrom);
    }
    // Reached only through break missingId, so id is the first required view not found.
    // getResourceName turns it into its package:type/entry name, for example ending in
    // id/all_card, so the message points at the exact layout id.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absent view as a NullPointerException; no binding is produced, so an inflate
    // caller receives nothing, although its view may already be attached.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
