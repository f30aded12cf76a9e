/*
 * Wraps the fin_loans_info_list_item_active_loan layout with plain view binding. bind checks two
 * required children in turn, wraps the included card with its own binding and returns a holder
 * whose root is a LinearLayoutCompat. The first missing child stops the lookup and is named in the
 * exception.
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

public final class FinLoansInfoListItemActiveLoanBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Binding of the included card, built by FinActiveLoanCardBinding.bind from the include's root
   * view.
   */
  @NonNull
  public final FinActiveLoanCardBinding activeLoanCardInclude;

  @NonNull
  public final LinearLayoutCompat paymentHistoryContainer;

  private FinLoansInfoListItemActiveLoanBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FinActiveLoanCardBinding activeLoanCardInclude,
      @NonNull LinearLayoutCompat paymentHistoryContainer) {
    this.rootView = rootView;
    this.activeLoanCardInclude = activeLoanCardInclude;
    this.paymentHistoryContainer = paymentHistoryContainer;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FinLoansInfoListItemActiveLoanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinLoansInfoListItemActiveLoanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; adding to it happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fin_loans_info_list_item_active_loan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinLoansInfoListItemActiveLoanBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is updated before each lookup, so if the card is found but the container is not,
    // the exception reads paymentHistoryContainer.
    missingId: {
      missingId = "activeLoanCardInclude";
      View activeLoanCardInclude = rootView.findViewById(R.id.active_loan_card_include);
      if (activeLoanCardInclude == null) {
        break missingId;
      }
      FinActiveLoanCardBinding binding_activeLoanCardInclude = FinActiveLoanCardBinding.bind(activeLoanCardInclude);

      missingId = "paymentHistoryContainer";
      LinearLayoutCompat paymentHistoryContainer = rootView.findViewById(R.id.payment_history_container);
      if (paymentHistoryContainer == null) {
        break missingId;
      }

      // The root cast requires the layout's root to be a LinearLayoutCompat.
      return new FinLoansInfoListItemActiveLoanBinding((LinearLayoutCompat) rootView,
          binding_activeLoanCardInclude, paymentHistoryContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
