/*
 * Wraps the rv_item_calls_inner layout, whose ConstraintLayout root has no children referenced by
 * id, so the holder keeps only the root. inflate builds the tree and passes it to bind, which
 * checks for null and casts.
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

public final class RvItemCallsInnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private RvItemCallsInnerBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemCallsInnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemCallsInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; addView attaches when asked, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.rv_item_calls_inner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemCallsInnerBinding bind(@NonNull View rootView) {
    // In Java a cast of null succeeds, so without this check bind(null) would return a holder
    // whose @NonNull root is null. The explicit throw fails at once with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RvItemCallsInnerBinding((ConstraintLayout) rootView);
  }
}
