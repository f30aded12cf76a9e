/*
 * Binds the bottom sheet letter row, whose LinearLayout root has no looked-up children, so the
 * binding exposes only getRoot. inflate inflates rv_item_bottom_sheet_letter and passes the root
 * to bind, which checks for null and casts it.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.torronor.torronor.megafon.R;

public final class RvItemBottomSheetLetterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RvItemBottomSheetLetterBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemBottomSheetLetterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemBottomSheetLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the inflated root is returned instead of the parent.
    View root = inflater.inflate(R.layout.rv_item_bottom_sheet_letter, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemBottomSheetLetterBinding bind(@NonNull View rootView) {
    // This check rejects a null argument with the message rootView, because no later child lookup
    // would touch rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new RvItemBottomSheetLetterBinding((LinearLayout) rootView);
  }
}
