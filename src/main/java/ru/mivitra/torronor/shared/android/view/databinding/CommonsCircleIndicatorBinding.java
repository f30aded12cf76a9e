/*
 * Wraps the commons_circle_indicator layout in a typed holder for its LinearLayout root and a
 * nested LinearLayout with id container. Both inflate overloads end in bind, which finds the child
 * and builds the holder. A caller can also call bind directly on a view inflated elsewhere from
 * the same layout.
 */
package ru.mivitra.torronor.shared.android.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.torronor.shared.android.view.R;

public final class CommonsCircleIndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  /**
   * Private, so instances come only from bind, after the lookup has succeeded.
   */
  private CommonsCircleIndicatorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonsCircleIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonsCircleIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params suited to it, but attach is false so the
    // inflated root itself is returned; attaching is then done by addView. With attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.commons_circle_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonsCircleIndicatorBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is not found.
    String missingId;
    missingId: {
      // findViewById searches the root and its descendants; the cast in the return throws
      // ClassCastException if the view given to bind is not a LinearLayout.
      LinearLayout container = rootView.findViewById(R.id.container);
      if (container == null) {
        missingId = "container";
        break missingId;
      }
      return new CommonsCircleIndicatorBinding((LinearLayout) rootView, container);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
