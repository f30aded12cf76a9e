/*
 * Binds a layout that consists of a single ShimmerFrameLayout with no children of interest.
 * inflate creates it from the layout resource and passes it to bind, which does no child lookups
 * and only checks and casts the root. The same view is exposed both through getRoot and as
 * verticalProductsShimmer.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.torronor.torronor.megafon.R;

public final class LayoutPaykarVerticalProductsShimmerBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout verticalProductsShimmer;

  private LayoutPaykarVerticalProductsShimmerBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout verticalProductsShimmer) {
    this.rootView = rootView;
    this.verticalProductsShimmer = verticalProductsShimmer;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaykarVerticalProductsShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPaykarVerticalProductsShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_paykar_vertical_products_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPaykarVerticalProductsShimmerBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check a null root would produce a binding with
    // null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields end up referring to the same view. A root of another type throws
    // ClassCastException here.
    ShimmerFrameLayout verticalProductsShimmer = (ShimmerFrameLayout) rootView;

    return new LayoutPaykarVerticalProductsShimmerBinding((ShimmerFrameLayout) rootView,
        verticalProductsShimmer);
  }
}
