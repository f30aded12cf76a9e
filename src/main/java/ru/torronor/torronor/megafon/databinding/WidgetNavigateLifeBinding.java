/*
 * Binds the widget_navigate_life layout, whose LinearLayout root must contain text views with ids
 * first_part and second_part. Both inflate overloads pass the new root to bind, which resolves the
 * two ids and fails with a NullPointerException naming the first one it cannot find.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class WidgetNavigateLifeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstPart;

  @NonNull
  public final TextView secondPart;

  /**
   * The root cast to LinearLayout, not a looked-up child; identical to getRoot.
   */
  @NonNull
  public final LinearLayout transferLifeRoot;

  private WidgetNavigateLifeBinding(@NonNull LinearLayout rootView, @NonNull TextView firstPart,
      @NonNull TextView secondPart, @NonNull LinearLayout transferLifeRoot) {
    this.rootView = rootView;
    this.firstPart = firstPart;
    this.secondPart = secondPart;
    this.transferLifeRoot = transferLifeRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetNavigateLifeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetNavigateLifeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attachment happens through the explicit addView
    // below, and requires that parent to be non-null.
    View root = inflater.inflate(R.layout.widget_navigate_life, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * first_part is checked before second_part, so when both are absent the message names
   * first_part.
   */
  @NonNull
  public static WidgetNavigateLifeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.first_part;
      TextView firstPart = ViewBindings.findChildViewById(rootView, id);
      if (firstPart == null) {
        break missingId;
      }

      id = R.id.second_part;
      TextView secondPart = ViewBindings.findChildViewById(rootView, id);
      if (secondPart == null) {
        break missingId;
      }

      // The cast comes only after both lookups succeed, so a root of another type that has both
      // ids throws ClassCastException.
      LinearLayout transferLifeRoot = (LinearLayout) rootView;

      return new WidgetNavigateLifeBinding((LinearLayout) rootView, firstPart, secondPart,
          transferLifeRoot);
    }
    // The failing id is turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
