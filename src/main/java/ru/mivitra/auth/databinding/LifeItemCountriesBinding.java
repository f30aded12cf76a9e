/*
 * Binds a single country list item whose layout, R.layout.life_item_countries, has a TextView as
 * its root. inflate creates it and bind wraps it without any child lookups. getRoot returns that
 * TextView for callers to fill in.
 */
package ru.mivitra.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.auth.R;

public final class LifeItemCountriesBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LifeItemCountriesBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LifeItemCountriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifeItemCountriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.life_item_countries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifeItemCountriesBinding bind(@NonNull View rootView) {
    // The only check bind makes; a null root fails here with the message "rootView" rather than at
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException.
    return new LifeItemCountriesBinding((TextView) rootView);
  }
}
