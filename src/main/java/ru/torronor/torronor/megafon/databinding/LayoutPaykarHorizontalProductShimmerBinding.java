/*
 * Binds the horizontal product shimmer layout, whose root is a LinearLayout and whose children are
 * never looked up, so the binding holds only that root. inflate passes the inflated root to bind,
 * which checks it for null and casts it.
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

public final class LayoutPaykarHorizontalProductShimmerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutPaykarHorizontalProductShimmerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaykarHorizontalProductShimmerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPaykarHorizontalProductShimmerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root rather than the parent, and the parent
    // is still used for layout params.
    View root = inflater.inflate(R.layout.layout_paykar_horizontal_product_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPaykarHorizontalProductShimmerBinding bind(@NonNull View rootView) {
    // With no child lookups to touch rootView, this check is the only thing that rejects a null
    // argument, and it throws with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new LayoutPaykarHorizontalProductShimmerBinding((LinearLayout) rootView);
  }
}
