/*
 * Binds the fragment_pay_wallet layout, whose root is a LinearLayout, to eleven public final
 * fields. The fields are an EditText, six TextViews, two FrameLayout containers, a Button and a
 * nested LinearLayout. Callers either inflate through one of the two inflate overloads, which both
 * end in bind, or call bind on a view they already hold. bind resolves every child by ID before
 * building the object, so a returned binding never holds a null field. An absent child ends the
 * lookup with a NullPointerException.
 */
package ru.mivitra.finances.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.finances.R;

public final class FragmentPayWalletBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; bind casts the inflated root to LinearLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText amountReplenishmentEt;

  @NonNull
  public final TextView amountReplenishmentTv;

  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final TextView explainTv;

  @NonNull
  public final TextView phoneBalanceTv;

  @NonNull
  public final TextView phoneCurrencyTv;

  @NonNull
  public final FrameLayout progressBarContainer;

  @NonNull
  public final Button replenishButton;

  @NonNull
  public final LinearLayout space;

  @NonNull
  public final TextView walletBalanceTv;

  @NonNull
  public final TextView walletCurrencyTv;

  private FragmentPayWalletBinding(@NonNull LinearLayout rootView,
      @NonNull EditText amountReplenishmentEt, @NonNull TextView amountReplenishmentTv,
      @NonNull FrameLayout bottomContainer, @NonNull TextView explainTv,
      @NonNull TextView phoneBalanceTv, @NonNull TextView phoneCurrencyTv,
      @NonNull FrameLayout progressBarContainer, @NonNull Button replenishButton,
      @NonNull LinearLayout space, @NonNull TextView walletBalanceTv,
      @NonNull TextView walletCurrencyTv) {
    this.rootView = rootView;
    this.amountReplenishmentEt = amountReplenishmentEt;
    this.amountReplenishmentTv = amountReplenishmentTv;
    this.bottomContainer = bottomContainer;
    this.explainTv = explainTv;
    this.phoneBalanceTv = phoneBalanceTv;
    this.phoneCurrencyTv = phoneCurrencyTv;
    this.progressBarContainer = progressBarContainer;
    this.replenishButton = replenishButton;
    this.space = space;
    this.walletBalanceTv = walletBalanceTv;
    this.walletCurrencyTv = walletCurrencyTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPayWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without parent-derived layout params,
    // leaving any attachment to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPayWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than the parent;
    // the parent, when given, is still used to build layout params for it.
    View root = inflater.inflate(R.layout.fragment_pay_wallet, parent, false);
    if (attachToParent) {
      // The caller must pass a non-null parent when attachToParent is true, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPayWalletBinding bind(@NonNull View rootView) {
    // A missing view is reported by its field name.
    String missingId;
    missingId: {
      // Each step records the field name, looks the view up and breaks out on null. This order
      // decides which name is reported when several views are absent: with both explainTv and
      // walletCurrencyTv missing, the message names explainTv.
      missingId = "amountReplenishmentEt";
      EditText amountReplenishmentEt = rootView.findViewById(R.id.amount_replenishment_et);
      if (amountReplenishmentEt == null) {
        break missingId;
      }

      missingId = "amountReplenishmentTv";
      TextView amountReplenishmentTv = rootView.findViewById(R.id.amount_replenishment_tv);
      if (amountReplenishmentTv == null) {
        break missingId;
      }

      missingId = "bottomContainer";
      FrameLayout bottomContainer = rootView.findViewById(R.id.bottomContainer);
      if (bottomContainer == null) {
        break missingId;
      }

      missingId = "explainTv";
      TextView explainTv = rootView.findViewById(R.id.explain_tv);
      if (explainTv == null) {
        break missingId;
      }

      missingId = "phoneBalanceTv";
      TextView phoneBalanceTv = rootView.findViewById(R.id.phone_balance_tv);
      if (phoneBalanceTv == null) {
        break missingId;
      }

      missingId = "phoneCurrencyTv";
      TextView phoneCurrencyTv = rootView.findViewById(R.id.phone_currency_tv);
      if (phoneCurrencyTv == null) {
        break missingId;
      }

      missingId = "progressBarContainer";
      FrameLayout progressBarContainer = rootView.findViewById(R.id.progress_bar_container);
      if (progressBarContainer == null) {
        break missingId;
      }

      missingId = "replenishButton";
      Button replenishButton = rootView.findViewById(R.id.replenish_button);
      if (replenishButton == null) {
        break missingId;
      }

      missingId = "space";
      LinearLayout space = rootView.findViewById(R.id.space);
      if (space == null) {
        break missingId;
      }

      missingId = "walletBalanceTv";
      TextView walletBalanceTv = rootView.findViewById(R.id.wallet_balance_tv);
      if (walletBalanceTv == null) {
        break missingId;
      }

      missingId = "walletCurrencyTv";
      TextView walletCurrencyTv = rootView.findViewById(R.id.wallet_currency_tv);
      if (walletCurrencyTv == null) {
        break missingId;
      }

      // Only reached once all eleven lookups returned non-null views, which is what lets the
      // @NonNull fields hold; the root cast throws ClassCastException for a non-LinearLayout root.
      return new FragmentPayWalletBinding((LinearLayout) rootView, amountReplenishmentEt,
          amountReplenishmentTv, bottomContainer, explainTv, phoneBalanceTv, phoneCurrencyTv,
          progressBarContainer, replenishButton, space, walletBalanceTv, walletCurrencyTv);
    }
    // Control arrives here only through a break, after missingId was set to the failing field's
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
