/*
 * Gives typed access to the views of fragment_orzu_activating_otp: a nested toolbar binding, a
 * card, a description text, a NewOtpEditText, a timer text, a send-again text and its progress
 * bar. inflate hands the inflated root to bind, which checks seven ids in a fixed order. bind
 * wraps the toolbar view in its own binding before checking the rest.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.common.views.NewOtpEditText;

/**
 * Instances exist only after every required child has been found, so callers can use all public
 * fields without null checks.
 */
public final class FragmentOrzuActivatingOtpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding built from the included toolbar view by LayoutBaseToolbarBinding.bind, not a
   * View.
   */
  @NonNull
  public final LayoutBaseToolbarBinding includedToolbar;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView descriptionForOtpOrzu;

  /**
   * Typed as the app's own NewOtpEditText from the common views package, so bind casts the found
   * view to that class and a plain EditText under this id would throw ClassCastException.
   */
  @NonNull
  public final NewOtpEditText otpEditText;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final TextView sendAgain;

  @NonNull
  public final ProgressBar sendAgainProgress;

  private FragmentOrzuActivatingOtpBinding(@NonNull LinearLayout rootView, @NonNull LayoutBaseToolbarBinding includedToolbar, @NonNull CardView cardView, @NonNull TextView descriptionForOtpOrzu, @NonNull NewOtpEditText otpEditText, @NonNull TextView timerText, @NonNull TextView sendAgain, @NonNull ProgressBar sendAgainProgress) {
    this.rootView = rootView;
    this.includedToolbar = includedToolbar;
    this.cardView = cardView;
    this.descriptionForOtpOrzu = descriptionForOtpOrzu;
    this.otpEditText = otpEditText;
    this.timerText = timerText;
    this.sendAgain = sendAgain;
    this.sendAgainProgress = sendAgainProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrzuActivatingOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must not be null, since addView is called on it directly
   * after inflation.
   */
  @NonNull
  public static FragmentOrzuActivatingOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_orzu_activating_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrzuActivatingOtpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.included_toolbar;
      // The toolbar is looked up as a plain View because it is passed on to the nested binding
      // rather than stored directly.
      View includedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includedToolbar == null) {
        break missingId;
      }
      // An exception thrown inside the nested bind propagates from here before card_view is
      // checked.
      LayoutBaseToolbarBinding binding_includedToolbar = LayoutBaseToolbarBinding.bind(includedToolbar);

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.description_for_otp_orzu;
      TextView descriptionForOtpOrzu = ViewBindings.findChildViewById(rootView, id);
      if (descriptionForOtpOrzu == null) {
        break missingId;
      }

      id = R.id.otp_edit_text;
      // The generic lookup is cast to NewOtpEditText by this declaration.
      NewOtpEditText otpEditText = ViewBindings.findChildViewById(rootView, id);
      if (otpEditText == null) {
        break missingId;
      }

      id = R.id.timer_text;
      TextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      id = R.id.send_again;
      TextView sendAgain = ViewBindings.findChildViewById(rootView, id);
      if (sendAgain == null) {
        break missingId;
      }

      id = R.id.send_again_progress;
      ProgressBar sendAgainProgress = ViewBindings.findChildViewById(rootView, id);
      if (sendAgainProgress == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with a different root class throws
      // ClassCastException at this point.
      return new FragmentOrzuActivatingOtpBinding((LinearLayout) rootView, binding_includedToolbar, cardView, descriptionForOtpOrzu, otpEditText, timerText, sendAgain, sendAgainProgress);
    }
    // Example: if description_for_otp_orzu is missing, the toolbar and card lookups have succeeded
    // and the third check breaks out. The message then names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
