/*
 * Holds only the root of the empty payment-history layout, which has no child views that callers
 * need to reach. bind therefore does no ID lookups: it checks for null and casts.
 */
package ru.mivitra.finances.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.finances.R;

public final class FinLoansInfoListItemPaymentHistoryIsEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  private FinLoansInfoListItemPaymentHistoryIsEmptyBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FinLoansInfoListItemPaymentHistoryIsEmptyBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent. When the view must get layout params from a container, call the
    // three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinLoansInfoListItemPaymentHistoryIsEmptyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fin_loans_info_list_item_payment_history_is_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinLoansInfoListItemPaymentHistoryIsEmptyBinding bind(@NonNull View rootView) {
    // There is no child lookup that could fail with a named ID, so the only runtime check is that
    // the root itself is non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayoutCompat fails here with a ClassCastException.
    return new FinLoansInfoListItemPaymentHistoryIsEmptyBinding((LinearLayoutCompat) rootView);
  }
}
