/*
 * Wraps the CardView root of the card-with-default-status layout without looking up any child
 * views. bind therefore only rejects null and casts. inflate builds the tree unattached, adds it
 * to the parent if asked, and passes it to bind.
 */
package ru.mivitra.finances.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.finances.R;

/**
 * A view binding class for the {@code fin_card_with_default_status} layout resource.
 */
@SuppressWarnings("unused")
public final class FinCardWithDefaultStatusBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  private FinCardWithDefaultStatusBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FinCardWithDefaultStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinCardWithDefaultStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fin_card_with_default_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinCardWithDefaultStatusBinding bind(@NonNull View rootView) {
    // No findViewById call runs here, and casting null succeeds in Java. Without this check a null
    // argument would yield a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root of any class other than CardView throws ClassCastException.
    return new FinCardWithDefaultStatusBinding((CardView) rootView);
  }
}
