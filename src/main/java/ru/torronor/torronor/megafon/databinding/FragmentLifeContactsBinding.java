/*
 * Binds the fragment_life_contacts layout; this class exposes no child views, so the binding only
 * holds and returns its ConstraintLayout root. inflate creates the tree and passes it to bind,
 * which checks only the root.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.torronor.torronor.megafon.R;

public final class FragmentLifeContactsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentLifeContactsBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLifeContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLifeContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_life_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLifeContactsBinding bind(@NonNull View rootView) {
    // With no child lookups, this is the only check bind makes; a null root throws
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root must be a ConstraintLayout; a root of any other type throws
    // ClassCastException here.
    return new FragmentLifeContactsBinding((ConstraintLayout) rootView);
  }
}
