/*
 * Binds the loans page layout: a FrameLayout holding a RecyclerView for the items and a text view
 * for the case with no items. Inflation passes the root to bind, which requires both children.
 * Callers can then switch between the list and the no-items text through the two public fields.
 */
package ru.mivitra.finances.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.finances.R;

public final class FinLoansInfoPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView itemsRv;

  @NonNull
  public final AppCompatTextView noItemsTv;

  private FinLoansInfoPageBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView itemsRv,
      @NonNull AppCompatTextView noItemsTv) {
    this.rootView = rootView;
    this.itemsRv = itemsRv;
    this.noItemsTv = noItemsTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FinLoansInfoPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinLoansInfoPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only to derive layout params. Attaching is explicit below, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fin_loans_info_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinLoansInfoPageBinding bind(@NonNull View rootView) {
    String missingId;
    // itemsRv is checked before noItemsTv. If both are absent, the message names itemsRv only.
    missingId: {
      RecyclerView itemsRv = rootView.findViewById(R.id.items_rv);
      if (itemsRv == null) {
        missingId = "itemsRv";
        break missingId;
      }

      AppCompatTextView noItemsTv = rootView.findViewById(R.id.no_items_tv);
      if (noItemsTv == null) {
        missingId = "noItemsTv";
        break missingId;
      }

      // Unlike the list-item holders, this one expects a FrameLayout root. A layout whose root is
      // another type fails this cast.
      return new FinLoansInfoPageBinding((FrameLayout) rootView, itemsRv, noItemsTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
