/*
 * Binds the rv_item_cashback_faq layout to its LinearLayout root, a question TextView and a
 * divider View. Each inflate overload inflates the layout without attaching it, optionally adds it
 * to the parent, and then calls bind. Bind looks up both children and throws at once if either is
 * absent.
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

/** Holds typed references to the views of R.layout.rv_item_cashback_faq. */
public final class RvItemCashbackFaqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView questionTextView;

  /**
   * Typed only as View, so any widget carrying the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  private RvItemCashbackFaqBinding(@NonNull LinearLayout rootView, @NonNull TextView questionTextView, @NonNull View divider) {
    this.rootView = rootView;
    this.questionTextView = questionTextView;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemCashbackFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemCashbackFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root layout params sized for that
    // parent without adding it yet.
    View root = inflater.inflate(R.layout.rv_item_cashback_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemCashbackFaqBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still naming that view. The code
    // after the block therefore reports exactly one id: the first missing one, checking
    // question_text_view before divider.
    missingId: {
      id = R.id.question_text_view;
      TextView questionTextView = ViewBindings.findChildViewById(rootView, id);
      if (questionTextView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout. Any other root type throws ClassCastException
      // here rather than the missing-view error.
      return new RvItemCashbackFaqBinding((LinearLayout) rootView, questionTextView, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
