/*
 * Binds the sheet_result_failed layout: a LinearLayout root holding a title TextView, a Button and
 * a LottieAnimationView from the Lottie library. bind looks them up in the order title, button,
 * animation_view and throws naming the first one missing. The constructor assigns the fields in a
 * different order, but each assignment fills an independent field.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.airbnb.lottie.LottieAnimationView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.torronor.torronor.megafon.R;

/** Binds R.layout.sheet_result_failed (written from the layout as the view binding compiler would). */
public final class SheetResultFailedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button button;

  /**
   * Found by the id animation_view. The element must be a LottieAnimationView or subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView animationView;

  private SheetResultFailedBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull Button button, @NonNull LottieAnimationView animationView) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.title = title;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetResultFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetResultFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. addView below attaches when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.sheet_result_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetResultFailedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // title and button reuse ids that rv_item_target_window and sheet_payment_result also use.
      // Searching only below rootView keeps them from matching views in those layouts.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      return new SheetResultFailedBinding((LinearLayout) rootView, title, button, animationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
