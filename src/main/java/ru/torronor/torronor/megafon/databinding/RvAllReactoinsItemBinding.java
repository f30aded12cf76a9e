/*
 * Binds the rv_all_reactoins_item layout, whose root is itself a TextView, and exposes that one
 * view both as the root and as the reaction field; both inflate overloads end in bind, which only
 * checks for null and casts.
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

public final class RvAllReactoinsItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView reaction;

  private RvAllReactoinsItemBinding(@NonNull TextView rootView, @NonNull TextView reaction) {
    this.rootView = rootView;
    this.reaction = reaction;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RvAllReactoinsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvAllReactoinsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_all_reactoins_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException when rootView is null and ClassCastException when it is not a
   * TextView; no child lookup happens because the root is the only view bound.
   */
  @NonNull
  public static RvAllReactoinsItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // reaction and rootView refer to the same TextView, so a change made through either field
    // shows in the other.
    TextView reaction = (TextView) rootView;

    return new RvAllReactoinsItemBinding((TextView) rootView, reaction);
  }
}
