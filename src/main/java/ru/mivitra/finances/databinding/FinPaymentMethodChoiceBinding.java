/*
 * Wraps the fin_payment_method_choice layout so callers reach its card list and progress container
 * through typed fields instead of repeated lookups. Both inflate overloads funnel into bind, which
 * resolves every required child once and builds the holder. A holder therefore exists only when
 * both children were found and the root is a LinearLayoutCompat.
 */
package ru.mivitra.finances.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.finances.R;

public final class FinPaymentMethodChoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView cardsRv;

  @NonNull
  public final FrameLayout progressBarContainer;

  private FinPaymentMethodChoiceBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView cardsRv, @NonNull FrameLayout progressBarContainer) {
    this.rootView = rootView;
    this.cardsRv = cardsRv;
    this.progressBarContainer = progressBarContainer;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FinPaymentMethodChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinPaymentMethodChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params that fit
    // the parent while still returning this layout's own root; with true it would return the
    // parent, which bind cannot use.
    View root = inflater.inflate(R.layout.fin_payment_method_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinPaymentMethodChoiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first missing view.
    String missingId;
    missingId: {
      missingId = "cardsRv";
      RecyclerView cardsRv = rootView.findViewById(R.id.cards_rv);
      if (cardsRv == null) {
        break missingId;
      }

      missingId = "progressBarContainer";
      FrameLayout progressBarContainer = rootView.findViewById(R.id.progress_bar_container);
      if (progressBarContainer == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayoutCompat; a root of another type throws
      // ClassCastException here, after both children were found.
      return new FinPaymentMethodChoiceBinding((LinearLayoutCompat) rootView, cardsRv,
          progressBarContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
