/*
 * Wraps the sc_date_time_header_white layout, a FrameLayout root holding one text view with ID
 * title_tv. The no-parent inflate delegates to the three-argument inflate, which builds the tree
 * and hands its root to bind. bind resolves the child and constructs the holder. A missing child
 * surfaces at once as an exception rather than later as a null field.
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

public final class ScDateTimeHeaderWhiteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView titleTv;

  /**
   * The constructor is reachable only from bind, so titleTv is non-null in every instance.
   */
  private ScDateTimeHeaderWhiteBinding(@NonNull FrameLayout rootView,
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
  public static ScDateTimeHeaderWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScDateTimeHeaderWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater so attachment is decided here. With attachToParent true,
    // addView is called on parent, which therefore must not be null.
    View root = inflater.inflate(R.layout.sc_date_time_header_white, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScDateTimeHeaderWhiteBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first missing view.
    int id;
    String missingId;
    missingId: {
      id = R.id.title_tv;
      missingId = "titleTv";
      // findViewById also checks rootView itself, so a root carrying this ID would match too.
      AppCompatTextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException for a view of another type, so bind expects
      // the root of this layout.
      return new ScDateTimeHeaderWhiteBinding((FrameLayout) rootView, titleTv);
    }
    // Only the break leads here. The text ends with the field name, for example "Missing required
    // view with ID: titleTv".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
