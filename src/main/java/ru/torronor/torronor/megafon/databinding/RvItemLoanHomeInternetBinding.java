/*
 * Binds a rv_item_loan_home_internet card to six TextViews and a LinearProgressIndicator. inflate
 * builds the tree from that layout and passes it to bind, which resolves the seven ids in a fixed
 * order. It constructs the binding with the CardView root only when all are present. The binding
 * carries no values of its own: filling the loan texts and the progress level is done by whoever
 * holds it, and an instance is either fully populated or never created.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import ru.torronor.torronor.megafon.R;

public final class RvItemLoanHomeInternetBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView allLoanTxt;

  @NonNull
  public final TextView loanBalanceTxt;

  @NonNull
  public final TextView loanByMonthTxt;

  @NonNull
  public final TextView nextPaymentTxt;

  @NonNull
  public final TextView packNameTxt;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final TextView repaidLoanTxt;

  /**
   * Private; bind passes the views in the same order it finds them, so adding a view means
   * changing the field, this constructor and bind together.
   */
  private RvItemLoanHomeInternetBinding(@NonNull CardView rootView, @NonNull TextView allLoanTxt,
      @NonNull TextView loanBalanceTxt, @NonNull TextView loanByMonthTxt,
      @NonNull TextView nextPaymentTxt, @NonNull TextView packNameTxt,
      @NonNull LinearProgressIndicator progressIndicator, @NonNull TextView repaidLoanTxt) {
    this.rootView = rootView;
    this.allLoanTxt = allLoanTxt;
    this.loanBalanceTxt = loanBalanceTxt;
    this.loanByMonthTxt = loanByMonthTxt;
    this.nextPaymentTxt = nextPaymentTxt;
    this.packNameTxt = packNameTxt;
    this.progressIndicator = progressIndicator;
    this.repaidLoanTxt = repaidLoanTxt;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemLoanHomeInternetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no parent-derived layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemLoanHomeInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the row itself, so it returns the row's own
    // root; the optional addView that follows is then the only place attachment happens.
    View root = inflater.inflate(R.layout.rv_item_loan_home_internet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemLoanHomeInternetBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; id holds the one reported if it is missing.
    int id;
    missingId: {
      id = R.id.all_loan_txt;
      TextView allLoanTxt = ViewBindings.findChildViewById(rootView, id);
      if (allLoanTxt == null) {
        break missingId;
      }

      id = R.id.loan_balance_txt;
      TextView loanBalanceTxt = ViewBindings.findChildViewById(rootView, id);
      if (loanBalanceTxt == null) {
        break missingId;
      }

      id = R.id.loan_by_month_txt;
      TextView loanByMonthTxt = ViewBindings.findChildViewById(rootView, id);
      if (loanByMonthTxt == null) {
        break missingId;
      }

      id = R.id.next_payment_txt;
      TextView nextPaymentTxt = ViewBindings.findChildViewById(rootView, id);
      if (nextPaymentTxt == null) {
        break missingId;
      }

      id = R.id.pack_name_txt;
      TextView packNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (packNameTxt == null) {
        break missingId;
      }

      // findChildViewById returns a generic type, so a view here that is not a
      // LinearProgressIndicator throws a ClassCastException on this assignment instead of breaking
      // out.
      id = R.id.progress_indicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.repaid_loan_txt;
      TextView repaidLoanTxt = ViewBindings.findChildViewById(rootView, id);
      if (repaidLoanTxt == null) {
        break missingId;
      }

      return new RvItemLoanHomeInternetBinding((CardView) rootView, allLoanTxt, loanBalanceTxt,
          loanByMonthTxt, nextPaymentTxt, packNameTxt, progressIndicator, repaidLoanTxt);
    }
    // Reached only through a break, so id is always the id whose lookup returned null, and it is
    // the first such id in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
