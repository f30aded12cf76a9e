/*
 * Holds direct references to the views of the closed-loan list item so callers can fill them
 * without repeated lookups. Each inflate call creates the layout and passes its root to bind. bind
 * looks up the five required children by ID and builds the holder only if all of them are found.
 * Nothing is reassigned after construction, and getRoot returns the same LinearLayoutCompat that
 * bind received.
 */
package ru.mivitra.finances.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.finances.R;

public final class FinLoansInfoListItemClosedLoanBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView amountTv;

  @NonNull
  public final CardView closedLoanCardCv;

  @NonNull
  public final AppCompatTextView currencyTv;

  @NonNull
  public final LinearLayoutCompat paymentHistoryContainer;

  @NonNull
  public final AppCompatTextView periodTv;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private FinLoansInfoListItemClosedLoanBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView amountTv, @NonNull CardView closedLoanCardCv,
      @NonNull AppCompatTextView currencyTv, @NonNull LinearLayoutCompat paymentHistoryContainer,
      @NonNull AppCompatTextView periodTv) {
    this.rootView = rootView;
    this.amountTv = amountTv;
    this.closedLoanCardCv = closedLoanCardCv;
    this.currencyTv = currencyTv;
    this.paymentHistoryContainer = paymentHistoryContainer;
    this.periodTv = periodTv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FinLoansInfoListItemClosedLoanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinLoansInfoListItemClosedLoanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent but attachToRoot false, so it can build layout params from the
    // parent without adding the view. Attaching happens on the next lines, and it needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fin_loans_info_list_item_closed_loan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinLoansInfoListItemClosedLoanBinding bind(@NonNull View rootView) {
    String missingId;
    // The labelled block works as an early exit. The first failed lookup records its field name
    // and breaks to the throw, so only one missing view is ever reported. Lookups run in the order
    // amountTv, closedLoanCardCv, currencyTv, paymentHistoryContainer, periodTv.
    missingId: {
      AppCompatTextView amountTv = rootView.findViewById(R.id.amount_tv);
      if (amountTv == null) {
        missingId = "amountTv";
        break missingId;
      }

      CardView closedLoanCardCv = rootView.findViewById(R.id.closed_loan_card_cv);
      if (closedLoanCardCv == null) {
        missingId = "closedLoanCardCv";
        break missingId;
      }

      AppCompatTextView currencyTv = rootView.findViewById(R.id.currency_tv);
      if (currencyTv == null) {
        missingId = "currencyTv";
        break missingId;
      }

      LinearLayoutCompat paymentHistoryContainer = rootView.findViewById(R.id.payment_history_container);
      if (paymentHistoryContainer == null) {
        missingId = "paymentHistoryContainer";
        break missingId;
      }

      AppCompatTextView periodTv = rootView.findViewById(R.id.period_tv);
      if (periodTv == null) {
        missingId = "periodTv";
        break missingId;
      }

      // The root itself must be a LinearLayoutCompat. Any other root type fails this cast with a
      // ClassCastException.
      return new FinLoansInfoListItemClosedLoanBinding((LinearLayoutCompat) rootView, amountTv,
          closedLoanCardCv, currencyTv, paymentHistoryContainer, periodTv);
    }
    // Reached only through a break. For example, a layout with no currency_tv produces "Missing
    // required view with ID: currencyTv".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
