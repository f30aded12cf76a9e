/*
 * Wraps one payment-history row layout and exposes its four text views for amount, currency, date
 * and payment source. The two inflate overloads end in bind. bind does the ID lookups and returns
 * either a fully populated holder or an exception naming the missing view.
 */
package ru.mivitra.finances.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.finances.R;

public final class FinLoansInfoListItemPaymentHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView amountTv;

  @NonNull
  public final AppCompatTextView currencyTv;

  @NonNull
  public final AppCompatTextView dateTv;

  @NonNull
  public final AppCompatTextView paymentSourceTv;

  private FinLoansInfoListItemPaymentHistoryBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView amountTv, @NonNull AppCompatTextView currencyTv,
      @NonNull AppCompatTextView dateTv, @NonNull AppCompatTextView paymentSourceTv) {
    this.rootView = rootView;
    this.amountTv = amountTv;
    this.currencyTv = currencyTv;
    this.dateTv = dateTv;
    this.paymentSourceTv = paymentSourceTv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FinLoansInfoListItemPaymentHistoryBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a container, so the row gets no parent-derived layout params. Use the
    // three-argument overload when the row goes into a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinLoansInfoListItemPaymentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while the view stays detached. The manual addView keeps
    // attaching separate from inflation, so bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.fin_loans_info_list_item_payment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinLoansInfoListItemPaymentHistoryBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run amountTv, currencyTv, dateTv, paymentSourceTv. The first one that fails sets
    // missingId and breaks out, and the rest are never attempted.
    missingId: {
      AppCompatTextView amountTv = rootView.findViewById(R.id.amount_tv);
      if (amountTv == null) {
        missingId = "amountTv";
        break missingId;
      }

      AppCompatTextView currencyTv = rootView.findViewById(R.id.currency_tv);
      if (currencyTv == null) {
        missingId = "currencyTv";
        break missingId;
      }

      AppCompatTextView dateTv = rootView.findViewById(R.id.date_tv);
      if (dateTv == null) {
        missingId = "dateTv";
        break missingId;
      }

      AppCompatTextView paymentSourceTv = rootView.findViewById(R.id.payment_source_tv);
      if (paymentSourceTv == null) {
        missingId = "paymentSourceTv";
        break missingId;
      }

      // Every view is confirmed non-null here. The cast requires the layout root to be a
      // LinearLayoutCompat.
      return new FinLoansInfoListItemPaymentHistoryBinding((LinearLayoutCompat) rootView, amountTv,
          currencyTv, dateTv, paymentSourceTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
