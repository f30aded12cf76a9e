/*
 * Binds the simple payment details layout: an amount with currency, a seller logo and name, a
 * status, a time, a transaction ID and a type. inflate produces the view tree and bind resolves
 * all seven children by ID. bind either returns a complete holder or throws naming the first
 * missing child, so a caller holding an instance can use every field without null checks. getRoot
 * returns the LinearLayoutCompat passed to bind.
 */
package ru.mivitra.finances.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.finances.R;

public final class FinPaymentDetailsSimpleBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView amountWithCurrencyTv;

  @NonNull
  public final AppCompatImageView sellerLogoIv;

  @NonNull
  public final AppCompatTextView sellerNameTv;

  @NonNull
  public final AppCompatTextView statusTv;

  @NonNull
  public final AppCompatTextView timeTv;

  @NonNull
  public final AppCompatTextView transactionIdTv;

  @NonNull
  public final AppCompatTextView typeTv;

  /**
   * Private constructor. Only bind creates instances, after all seven lookups have succeeded.
   */
  private FinPaymentDetailsSimpleBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView amountWithCurrencyTv, @NonNull AppCompatImageView sellerLogoIv,
      @NonNull AppCompatTextView sellerNameTv, @NonNull AppCompatTextView statusTv,
      @NonNull AppCompatTextView timeTv, @NonNull AppCompatTextView transactionIdTv,
      @NonNull AppCompatTextView typeTv) {
    this.rootView = rootView;
    this.amountWithCurrencyTv = amountWithCurrencyTv;
    this.sellerLogoIv = sellerLogoIv;
    this.sellerNameTv = sellerNameTv;
    this.statusTv = statusTv;
    this.timeTv = timeTv;
    this.transactionIdTv = transactionIdTv;
    this.typeTv = typeTv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FinPaymentDetailsSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinPaymentDetailsSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation. The view is attached
    // afterwards, only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fin_payment_details_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinPaymentDetailsSimpleBinding bind(@NonNull View rootView) {
    String missingId;
    // Seven lookups run in field order: amountWithCurrencyTv, sellerLogoIv, sellerNameTv,
    // statusTv, timeTv, transactionIdTv, typeTv. The first null stores its name and breaks out, so
    // later views are never looked up.
    missingId: {
      AppCompatTextView amountWithCurrencyTv = rootView.findViewById(R.id.amount_with_currency_tv);
      if (amountWithCurrencyTv == null) {
        missingId = "amountWithCurrencyTv";
        break missingId;
      }

      // This is the only lookup expecting an image view. If a view with this ID exists but is not
      // an AppCompatImageView, the assignment fails with a ClassCastException rather than reaching
      // the missing-ID path.
      AppCompatImageView sellerLogoIv = rootView.findViewById(R.id.seller_logo_iv);
      if (sellerLogoIv == null) {
        missingId = "sellerLogoIv";
        break missingId;
      }

      AppCompatTextView sellerNameTv = rootView.findViewById(R.id.seller_name_tv);
      if (sellerNameTv == null) {
        missingId = "sellerNameTv";
        break missingId;
      }

      AppCompatTextView statusTv = rootView.findViewById(R.id.status_tv);
      if (statusTv == null) {
        missingId = "statusTv";
        break missingId;
      }

      AppCompatTextView timeTv = rootView.findViewById(R.id.time_tv);
      if (timeTv == null) {
        missingId = "timeTv";
        break missingId;
      }

      AppCompatTextView transactionIdTv = rootView.findViewById(R.id.transaction_id_tv);
      if (transactionIdTv == null) {
        missingId = "transactionIdTv";
        break missingId;
      }

      AppCompatTextView typeTv = rootView.findViewById(R.id.type_tv);
      if (typeTv == null) {
        missingId = "typeTv";
        break missingId;
      }

      // Reached only when all seven views are non-null. The root must be a LinearLayoutCompat.
      return new FinPaymentDetailsSimpleBinding((LinearLayoutCompat) rootView, amountWithCurrencyTv,
          sellerLogoIv, sellerNameTv, statusTv, timeTv, transactionIdTv, typeTv);
    }
    // For example, if status_tv is absent the message reads "Missing required view with ID:
    // statusTv", even when later views are also absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
