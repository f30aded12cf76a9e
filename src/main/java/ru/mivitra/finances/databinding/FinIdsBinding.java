/*
 * Wraps the fin_ids layout with plain view binding: inflate builds the view tree and bind finds
 * the single required child, so every instance holds a root and a non-null container.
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

public final class FinIdsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayoutCompat paymentHistoryContainer;

  private FinIdsBinding(@NonNull View rootView,
      @NonNull LinearLayoutCompat paymentHistoryContainer) {
    this.rootView = rootView;
    this.paymentHistoryContainer = paymentHistoryContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FinIdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinIdsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with the parent only for layout params, then adds the view itself when asked;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fin_ids, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinIdsBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId names the view being looked up; a failed lookup breaks out of the block to the
    // throw, which reports that name.
    missingId: {
      missingId = "paymentHistoryContainer";
      LinearLayoutCompat paymentHistoryContainer = rootView.findViewById(R.id.payment_history_container);
      if (paymentHistoryContainer == null) {
        break missingId;
      }

      return new FinIdsBinding(rootView, paymentHistoryContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
