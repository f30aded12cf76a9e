/*
 * Holds a typed reference to the single text view of the sc_date_time_header layout, whose root is
 * a FrameLayout. Both inflate overloads end in bind. bind looks up R.id.title_tv under the root
 * and returns a new holder, or throws if that view is absent. Callers then read titleTv directly
 * and use getRoot to place the header.
 */
package ru.mivitra.feature.sharedcontent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.feature.sharedcontent.R;

public final class ScDateTimeHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView titleTv;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * titleTv exists.
   */
  private ScDateTimeHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScDateTimeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScDateTimeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can apply its layout params, but never lets the inflater
    // attach. Attaching happens below and only on request, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.sc_date_time_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScDateTimeHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first missing view.
    int id;
    String missingId;
    missingId: {
      id = R.id.title_tv;
      missingId = "titleTv";
      AppCompatTextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // If rootView is not a FrameLayout, this cast throws ClassCastException, so bind expects the
      // root of this layout itself.
      return new ScDateTimeHeaderBinding((FrameLayout) rootView, titleTv);
    }
    // Reached only through the break above. The message names the Java field, here titleTv, not
    // the numeric resource ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
