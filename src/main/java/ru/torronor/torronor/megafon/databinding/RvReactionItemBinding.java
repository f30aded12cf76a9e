/*
 * Binds the rv_reaction_item layout, whose root is itself a single TextView, so the binding holds
 * only that root. bind checks for a null root, casts it to TextView and wraps it. There are no
 * child lookups, and both inflate overloads end in bind.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.torronor.torronor.megafon.R;

/**
 * A view binding class for the view: `rv_reaction_item.xml`.
 */
public final class RvReactionItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private RvReactionItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RvReactionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvReactionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_reaction_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvReactionItemBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path. A null root is the one failure reported,
    // as a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    return new RvReactionItemBinding((TextView) rootView);
  }
}
