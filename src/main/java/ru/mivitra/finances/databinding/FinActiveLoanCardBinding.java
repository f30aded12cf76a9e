/*
 * Wraps the fin_active_loan_card layout, whose root is a CardView, in an object holding eleven
 * typed child views. These are text views, two ProgressBars, a LinearLayoutCompat row and a nested
 * CardView. inflate builds the view tree and hands it to bind. bind looks the children up one id
 * at a time and throws on the first that is absent, so a returned binding always has every field
 * set.
 */
package ru.mivitra.finances.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.finances.R;

/**
 * Fields are final and public, so callers can write to the views directly but cannot swap them
 * out.
 */
public final class FinActiveLoanCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView amountTv;

  @NonNull
  public final AppCompatTextView closingDateTv;

  @NonNull
  public final AppCompatTextView currencyTv;

  @NonNull
  public final AppCompatTextView paidTv;

  /**
   * Two separate ProgressBar fields, each resolved from its own id; nothing here links their
   * values.
   */
  @NonNull
  public final ProgressBar paymentProgressBarOverduePb;

  @NonNull
  public final ProgressBar paymentProgressBarPb;

  @NonNull
  public final AppCompatTextView paymentProgressPercentageTv;

  @NonNull
  public final LinearLayoutCompat penaltyRowLl;

  @NonNull
  public final AppCompatTextView penaltyTv;

  @NonNull
  public final AppCompatTextView remainderTv;

  /**
   * If the root card itself has the id root_cv, findViewById returns the root, and this field is
   * then the same object as getRoot().
   */
  @NonNull
  public final CardView rootCv;

  /**
   * Takes the root plus the eleven children in lookup order; only bind calls it.
   */
  private FinActiveLoanCardBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView amountTv, @NonNull AppCompatTextView closingDateTv,
      @NonNull AppCompatTextView currencyTv, @NonNull AppCompatTextView paidTv,
      @NonNull ProgressBar paymentProgressBarOverduePb, @NonNull ProgressBar paymentProgressBarPb,
      @NonNull AppCompatTextView paymentProgressPercentageTv,
      @NonNull LinearLayoutCompat penaltyRowLl, @NonNull AppCompatTextView penaltyTv,
      @NonNull AppCompatTextView remainderTv, @NonNull CardView rootCv) {
    this.rootView = rootView;
    this.amountTv = amountTv;
    this.closingDateTv = closingDateTv;
    this.currencyTv = currencyTv;
    this.paidTv = paidTv;
    this.paymentProgressBarOverduePb = paymentProgressBarOverduePb;
    this.paymentProgressBarPb = paymentProgressBarPb;
    this.paymentProgressPercentageTv = paymentProgressPercentageTv;
    this.penaltyRowLl = penaltyRowLl;
    this.penaltyTv = penaltyTv;
    this.remainderTv = remainderTv;
    this.rootCv = rootCv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FinActiveLoanCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached, with no parent and nothing added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinActiveLoanCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, even when a parent is given; parent only supplies
    // layout params here.
    View root = inflater.inflate(R.layout.fin_active_loan_card, parent, false);
    // With attachToParent set to true, a null parent raises NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinActiveLoanCardBinding bind(@NonNull View rootView) {
    // Looks up every required view in order; the first missing one is reported by its field name.
    int id;
    String missingId;
    // Lookups run in the order of the constructor's parameters. A break exits to the throw, with
    // missingId naming the field.
    missingId: {
      id = R.id.amount_tv;
      AppCompatTextView amountTv = rootView.findViewById(id);
      if (amountTv == null) {
        missingId = "amountTv";
        break missingId;
      }

      id = R.id.closing_date_tv;
      AppCompatTextView closingDateTv = rootView.findViewById(id);
      if (closingDateTv == null) {
        missingId = "closingDateTv";
        break missingId;
      }

      id = R.id.currency_tv;
      AppCompatTextView currencyTv = rootView.findViewById(id);
      if (currencyTv == null) {
        missingId = "currencyTv";
        break missingId;
      }

      id = R.id.paid_tv;
      AppCompatTextView paidTv = rootView.findViewById(id);
      if (paidTv == null) {
        missingId = "paidTv";
        break missingId;
      }

      id = R.id.payment_progress_bar_overdue_pb;
      ProgressBar paymentProgressBarOverduePb = rootView.findViewById(id);
      if (paymentProgressBarOverduePb == null) {
        missingId = "paymentProgressBarOverduePb";
        break missingId;
      }

      id = R.id.payment_progress_bar_pb;
      ProgressBar paymentProgressBarPb = rootView.findViewById(id);
      if (paymentProgressBarPb == null) {
        missingId = "paymentProgressBarPb";
        break missingId;
      }

      id = R.id.payment_progress_percentage_tv;
      AppCompatTextView paymentProgressPercentageTv = rootView.findViewById(id);
      if (paymentProgressPercentageTv == null) {
        missingId = "paymentProgressPercentageTv";
        break missingId;
      }

      id = R.id.penalty_row_ll;
      LinearLayoutCompat penaltyRowLl = rootView.findViewById(id);
      if (penaltyRowLl == null) {
        missingId = "penaltyRowLl";
        break missingId;
      }

      id = R.id.penalty_tv;
      AppCompatTextView penaltyTv = rootView.findViewById(id);
      if (penaltyTv == null) {
        missingId = "penaltyTv";
        break missingId;
      }

      id = R.id.remainder_tv;
      AppCompatTextView remainderTv = rootView.findViewById(id);
      if (remainderTv == null) {
        missingId = "remainderTv";
        break missingId;
      }

      // Checked last, so a layout missing both amount_tv and root_cv reports amountTv, the first
      // failure.
      id = R.id.root_cv;
      CardView rootCv = rootView.findViewById(id);
      if (rootCv == null) {
        missingId = "rootCv";
        break missingId;
      }

      // Requires the root to be a CardView; any other root type throws ClassCastException before
      // the binding exists.
      return new FinActiveLoanCardBinding((CardView) rootView, amountTv, closingDateTv, currencyTv,
          paidTv, paymentProgressBarOverduePb, paymentProgressBarPb, paymentProgressPercentageTv,
          penaltyRowLl, penaltyTv, remainderTv, rootCv);
    }
    // Example: without penalty_tv, eight lookups succeed and the message is "Missing required view
    // with ID: penaltyTv".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
