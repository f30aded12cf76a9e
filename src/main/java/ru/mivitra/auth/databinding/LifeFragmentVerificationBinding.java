/*
 * Binds the code-verification screen. inflate creates the view tree from
 * R.layout.life_fragment_verification and bind resolves eleven child views by ID, keeping them
 * beside the root ConstraintLayout in final fields. The first missing view stops bind with an
 * exception naming that field, so a returned binding always has every field set. getRoot hands
 * back the outer ConstraintLayout for the caller to display.
 */
package ru.mivitra.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.auth.R;

public final class LifeFragmentVerificationBinding implements ViewBinding {
  /**
   * The view passed to bind; getRoot returns it, while the public rootView below is a scroll
   * container inside it.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final EditText codeEditText;

  @NonNull
  public final TextView numberTextView;

  @NonNull
  public final FrameLayout progressBar;

  /**
   * Typed as a TextView, as are supportCallButton and wrongNumberButton; only verifyButton is a
   * Button, so Button-specific methods are not available on these three.
   */
  @NonNull
  public final TextView resendCodeButton;

  /**
   * Found by R.id.root_view as a descendant of rootLayout, so it differs from what getRoot
   * returns.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView supportCallButton;

  @NonNull
  public final TextView timerTextView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView verificationInfoTextView;

  @NonNull
  public final Button verifyButton;

  @NonNull
  public final TextView wrongNumberButton;

  private LifeFragmentVerificationBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull EditText codeEditText, @NonNull TextView numberTextView,
      @NonNull FrameLayout progressBar, @NonNull TextView resendCodeButton,
      @NonNull NestedScrollView rootView, @NonNull TextView supportCallButton,
      @NonNull TextView timerTextView, @NonNull Toolbar toolbar,
      @NonNull TextView verificationInfoTextView, @NonNull Button verifyButton,
      @NonNull TextView wrongNumberButton) {
    this.rootLayout = rootLayout;
    this.codeEditText = codeEditText;
    this.numberTextView = numberTextView;
    this.progressBar = progressBar;
    this.resendCodeButton = resendCodeButton;
    this.rootView = rootView;
    this.supportCallButton = supportCallButton;
    this.timerTextView = timerTextView;
    this.toolbar = toolbar;
    this.verificationInfoTextView = verificationInfoTextView;
    this.verifyButton = verifyButton;
    this.wrongNumberButton = wrongNumberButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LifeFragmentVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the result is detached and its root lacks parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifeFragmentVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater; attaching happens below and throws on a null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.life_fragment_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifeFragmentVerificationBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up; reported if it is missing.
    String missingId;
    // missingId is overwritten before each lookup, so after a break it holds the name of the view
    // that was not found, e.g. "timerTextView" when R.id.timer_text_view is absent.
    missingId: {
      missingId = "codeEditText";
      EditText codeEditText = (EditText) rootView.findViewById(R.id.code_edit_text);
      if (codeEditText == null) {
        break missingId;
      }

      missingId = "numberTextView";
      TextView numberTextView = (TextView) rootView.findViewById(R.id.number_text_view);
      if (numberTextView == null) {
        break missingId;
      }

      missingId = "progressBar";
      FrameLayout progressBar = (FrameLayout) rootView.findViewById(R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      missingId = "resendCodeButton";
      TextView resendCodeButton = (TextView) rootView.findViewById(R.id.resend_code_button);
      if (resendCodeButton == null) {
        break missingId;
      }

      missingId = "rootView";
      // The trailing underscore keeps this local apart from the parameter rootView, which is the
      // whole inflated tree.
      NestedScrollView rootView_ = (NestedScrollView) rootView.findViewById(R.id.root_view);
      if (rootView_ == null) {
        break missingId;
      }

      missingId = "supportCallButton";
      TextView supportCallButton = (TextView) rootView.findViewById(R.id.support_call_button);
      if (supportCallButton == null) {
        break missingId;
      }

      missingId = "timerTextView";
      TextView timerTextView = (TextView) rootView.findViewById(R.id.timer_text_view);
      if (timerTextView == null) {
        break missingId;
      }

      missingId = "toolbar";
      Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      missingId = "verificationInfoTextView";
      TextView verificationInfoTextView =
          (TextView) rootView.findViewById(R.id.verification_info_text_view);
      if (verificationInfoTextView == null) {
        break missingId;
      }

      missingId = "verifyButton";
      Button verifyButton = (Button) rootView.findViewById(R.id.verify_button);
      if (verifyButton == null) {
        break missingId;
      }

      missingId = "wrongNumberButton";
      TextView wrongNumberButton = (TextView) rootView.findViewById(R.id.wrong_number_button);
      if (wrongNumberButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only at this point; another root type throws
      // ClassCastException here.
      return new LifeFragmentVerificationBinding((ConstraintLayout) rootView, codeEditText,
          numberTextView, progressBar, resendCodeButton, rootView_, supportCallButton,
          timerTextView, toolbar, verificationInfoTextView, verifyButton, wrongNumberButton);
    }
    // Reached only through a break; the field name is appended to the fixed message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
