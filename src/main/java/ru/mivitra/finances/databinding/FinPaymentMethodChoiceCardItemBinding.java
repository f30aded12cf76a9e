/*
 * Binds the fin_payment_method_choice_card_item layout, which holds three parallel choice groups
 * (account, credit, debet), into a holder of typed fields. Each group has its own layout, name
 * text, radio button and touch-target frame; the account group adds a CardView and a number text,
 * while credit and debet add a balance text. inflate builds the view tree and hands it to bind,
 * which looks up all sixteen children in field order and either returns a fully populated holder
 * or throws naming the first absent one.
 */
package ru.mivitra.finances.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.finances.R;

public final class FinPaymentMethodChoiceCardItemBinding implements ViewBinding {
  /**
   * Root of the inflated item; kept private and exposed only through getRoot, which narrows the
   * ViewBinding return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardAccountCv;

  @NonNull
  public final LinearLayoutCompat cardAccountLayout;

  @NonNull
  public final AppCompatTextView cardAccountName;

  @NonNull
  public final AppCompatTextView cardAccountNumber;

  @NonNull
  public final AppCompatRadioButton cardAccountRadioBtn;

  @NonNull
  public final FrameLayout cardAccountRadioBtnTouchTarget;

  @NonNull
  public final AppCompatTextView cardCreditBalance;

  @NonNull
  public final LinearLayoutCompat cardCreditLayout;

  @NonNull
  public final AppCompatTextView cardCreditName;

  @NonNull
  public final AppCompatRadioButton cardCreditRadioBtn;

  @NonNull
  public final FrameLayout cardCreditRadioBtnTouchTarget;

  @NonNull
  public final AppCompatTextView cardDebetBalance;

  @NonNull
  public final LinearLayoutCompat cardDebetLayout;

  @NonNull
  public final AppCompatTextView cardDebetName;

  @NonNull
  public final AppCompatRadioButton cardDebetRadioBtn;

  @NonNull
  public final FrameLayout cardDebetRadioBtnTouchTarget;

  /**
   * Private so that bind is the only way to create a holder, which guarantees none of the sixteen
   * final fields is null; arguments must stay in the same order as the fields they fill.
   */
  private FinPaymentMethodChoiceCardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardAccountCv, @NonNull LinearLayoutCompat cardAccountLayout,
      @NonNull AppCompatTextView cardAccountName, @NonNull AppCompatTextView cardAccountNumber,
      @NonNull AppCompatRadioButton cardAccountRadioBtn,
      @NonNull FrameLayout cardAccountRadioBtnTouchTarget,
      @NonNull AppCompatTextView cardCreditBalance, @NonNull LinearLayoutCompat cardCreditLayout,
      @NonNull AppCompatTextView cardCreditName, @NonNull AppCompatRadioButton cardCreditRadioBtn,
      @NonNull FrameLayout cardCreditRadioBtnTouchTarget,
      @NonNull AppCompatTextView cardDebetBalance, @NonNull LinearLayoutCompat cardDebetLayout,
      @NonNull AppCompatTextView cardDebetName, @NonNull AppCompatRadioButton cardDebetRadioBtn,
      @NonNull FrameLayout cardDebetRadioBtnTouchTarget) {
    this.rootView = rootView;
    this.cardAccountCv = cardAccountCv;
    this.cardAccountLayout = cardAccountLayout;
    this.cardAccountName = cardAccountName;
    this.cardAccountNumber = cardAccountNumber;
    this.cardAccountRadioBtn = cardAccountRadioBtn;
    this.cardAccountRadioBtnTouchTarget = cardAccountRadioBtnTouchTarget;
    this.cardCreditBalance = cardCreditBalance;
    this.cardCreditLayout = cardCreditLayout;
    this.cardCreditName = cardCreditName;
    this.cardCreditRadioBtn = cardCreditRadioBtn;
    this.cardCreditRadioBtnTouchTarget = cardCreditRadioBtnTouchTarget;
    this.cardDebetBalance = cardDebetBalance;
    this.cardDebetLayout = cardDebetLayout;
    this.cardDebetName = cardDebetName;
    this.cardDebetRadioBtn = cardDebetRadioBtn;
    this.cardDebetRadioBtnTouchTarget = cardDebetRadioBtnTouchTarget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FinPaymentMethodChoiceCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes have no parent to build layout
    // params from; callers that need them should use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinPaymentMethodChoiceCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent but with attach set to false yields layout params that fit the
    // parent while returning the item's own root; with true the inflater would return the parent
    // instead.
    View root = inflater.inflate(R.layout.fin_payment_method_choice_card_item, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so a missing child still throws after the view has already
      // been added to the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinPaymentMethodChoiceCardItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first missing view.
    String missingId;
    missingId: {
      // Each name is stored before its lookup, so when a break fires the variable already holds
      // the field name of the view that was not found.
      missingId = "cardAccountCv";
      // findViewById searches the root and all its descendants and returns the first view whose id
      // matches, so an id reused deeper in the item would still satisfy this check.
      CardView cardAccountCv = rootView.findViewById(R.id.card_account_cv);
      if (cardAccountCv == null) {
        break missingId;
      }

      missingId = "cardAccountLayout";
      LinearLayoutCompat cardAccountLayout = rootView.findViewById(R.id.card_account_layout);
      if (cardAccountLayout == null) {
        break missingId;
      }

      missingId = "cardAccountName";
      AppCompatTextView cardAccountName = rootView.findViewById(R.id.card_account_name);
      if (cardAccountName == null) {
        break missingId;
      }

      missingId = "cardAccountNumber";
      AppCompatTextView cardAccountNumber = rootView.findViewById(R.id.card_account_number);
      if (cardAccountNumber == null) {
        break missingId;
      }

      missingId = "cardAccountRadioBtn";
      AppCompatRadioButton cardAccountRadioBtn = rootView.findViewById(R.id.card_account_radio_btn);
      if (cardAccountRadioBtn == null) {
        break missingId;
      }

      missingId = "cardAccountRadioBtnTouchTarget";
      FrameLayout cardAccountRadioBtnTouchTarget =
          rootView.findViewById(R.id.card_account_radio_btn_touch_target);
      if (cardAccountRadioBtnTouchTarget == null) {
        break missingId;
      }

      // From here the credit group is resolved, then the debet group; the order only decides which
      // missing name is reported, e.g. if both cardCreditName and cardDebetName are absent, the
      // message names cardCreditName.
      missingId = "cardCreditBalance";
      AppCompatTextView cardCreditBalance = rootView.findViewById(R.id.card_credit_balance);
      if (cardCreditBalance == null) {
        break missingId;
      }

      missingId = "cardCreditLayout";
      LinearLayoutCompat cardCreditLayout = rootView.findViewById(R.id.card_credit_layout);
      if (cardCreditLayout == null) {
        break missingId;
      }

      missingId = "cardCreditName";
      AppCompatTextView cardCreditName = rootView.findViewById(R.id.card_credit_name);
      if (cardCreditName == null) {
        break missingId;
      }

      missingId = "cardCreditRadioBtn";
      AppCompatRadioButton cardCreditRadioBtn = rootView.findViewById(R.id.card_credit_radio_btn);
      if (cardCreditRadioBtn == null) {
        break missingId;
      }

      missingId = "cardCreditRadioBtnTouchTarget";
      FrameLayout cardCreditRadioBtnTouchTarget =
          rootView.findViewById(R.id.card_credit_radio_btn_touch_target);
      if (cardCreditRadioBtnTouchTarget == null) {
        break missingId;
      }

      missingId = "cardDebetBalance";
      AppCompatTextView cardDebetBalance = rootView.findViewById(R.id.card_debet_balance);
      if (cardDebetBalance == null) {
        break missingId;
      }

      missingId = "cardDebetLayout";
      LinearLayoutCompat cardDebetLayout = rootView.findViewById(R.id.card_debet_layout);
      if (cardDebetLayout == null) {
        break missingId;
      }

      missingId = "cardDebetName";
      AppCompatTextView cardDebetName = rootView.findViewById(R.id.card_debet_name);
      if (cardDebetName == null) {
        break missingId;
      }

      missingId = "cardDebetRadioBtn";
      AppCompatRadioButton cardDebetRadioBtn = rootView.findViewById(R.id.card_debet_radio_btn);
      if (cardDebetRadioBtn == null) {
        break missingId;
      }

      missingId = "cardDebetRadioBtnTouchTarget";
      FrameLayout cardDebetRadioBtnTouchTarget =
          rootView.findViewById(R.id.card_debet_radio_btn_touch_target);
      if (cardDebetRadioBtnTouchTarget == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded; an item whose root is not a
      // ConstraintLayout fails here with ClassCastException rather than the missing-view error.
      return new FinPaymentMethodChoiceCardItemBinding((ConstraintLayout) rootView, cardAccountCv,
          cardAccountLayout, cardAccountName, cardAccountNumber, cardAccountRadioBtn,
          cardAccountRadioBtnTouchTarget, cardCreditBalance, cardCreditLayout, cardCreditName,
          cardCreditRadioBtn, cardCreditRadioBtnTouchTarget, cardDebetBalance, cardDebetLayout,
          cardDebetName, cardDebetRadioBtn, cardDebetRadioBtnTouchTarget);
    }
    // Reached only through a break; the message carries the camelCase field name, not the resource
    // id, e.g. a layout lacking card_debet_radio_btn yields "Missing required view with ID:
    // cardDebetRadioBtn".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
