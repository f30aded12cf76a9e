/*
 * Binds the shimmer_fragment_home layout, a LinearLayout root holding two ShimmerFrameLayout
 * children for content and header. Both inflate paths inflate without attaching, optionally add
 * the root to the parent, then hand it to bind. bind fails fast with a NullPointerException naming
 * the first id it cannot find.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.torronor.torronor.megafon.R;

public final class ShimmerFragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerContent;

  @NonNull
  public final ShimmerFrameLayout shimmerHeader;

  private ShimmerFragmentHomeBinding(@NonNull LinearLayout rootView,
      @NonNull ShimmerFrameLayout shimmerContent, @NonNull ShimmerFrameLayout shimmerHeader) {
    this.rootView = rootView;
    this.shimmerContent = shimmerContent;
    this.shimmerHeader = shimmerHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the result is detached and the caller must add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the layout root instead of the parent.
    // Attaching is then done by hand below, which throws NullPointerException if attachToParent is
    // true and parent is null.
    View root = inflater.inflate(R.layout.shimmer_fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerFragmentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // shimmer_content is checked before shimmer_header, so if both are missing the message names
    // shimmer_content and shimmer_header is never searched.
    missingId: {
      id = R.id.shimmer_content;
      ShimmerFrameLayout shimmerContent = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContent == null) {
        break missingId;
      }

      id = R.id.shimmer_header;
      ShimmerFrameLayout shimmerHeader = ViewBindings.findChildViewById(rootView, id);
      if (shimmerHeader == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout throws ClassCastException here, after both
      // children were found.
      return new ShimmerFragmentHomeBinding((LinearLayout) rootView, shimmerContent, shimmerHeader);
    }
    // getResourceName gives the id's full package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
