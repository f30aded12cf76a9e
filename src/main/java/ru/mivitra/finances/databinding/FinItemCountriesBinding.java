/*
 * Wraps the fin_item_countries layout, whose root view is itself a TextView, so the binding holds
 * only that view.
 */
package ru.mivitra.finances.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.finances.R;

public final class FinItemCountriesBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private FinItemCountriesBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FinItemCountriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinItemCountriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the view is added to it separately when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fin_item_countries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinItemCountriesBinding bind(@NonNull View rootView) {
    // A null view fails with a NullPointerException naming rootView; a root that is not a TextView
    // fails the cast below with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FinItemCountriesBinding((TextView) rootView);
  }
}
