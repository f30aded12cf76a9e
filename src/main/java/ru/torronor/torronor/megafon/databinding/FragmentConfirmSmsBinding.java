/*
 * Gives typed access to the views of the fragment_confirm_sms layout, including a NewOtpEditText
 * from the app's own views package and a nested toolbar binding. Callers either use an inflate
 * overload or call bind on a root they have already inflated, and both paths end in bind. bind
 * looks up eleven children in a fixed order and stops with an exception at the first one that is
 * absent. Only when every lookup succeeds does the private constructor store them, and because the
 * fields are final, each stays non-null for the object's lifetime.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.common.views.NewOtpEditText;

public final class FragmentConfirmSmsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardHasSmsForwardingInfo;

  @NonNull
  public final TextView helpText;

  /**
   * A binding object for the included toolbar layout, created from the found view by
   * LayoutBaseToolbarBinding.bind rather than stored as a plain view.
   */
  @NonNull
  public final LayoutBaseToolbarBinding includedToolbar;

  @NonNull
  public final NewOtpEditText otpEditText;

  /**
   * This bar and sendAgainProgress use separate ids, progress_bar and send_again_progress, and
   * bind requires both to exist in the layout.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout repeatContainer;

  @NonNull
  public final TextView sendAgain;

  @NonNull
  public final ProgressBar sendAgainProgress;

  @NonNull
  public final TextView smsForwardingMessage;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView timerText;

  /**
   * Private, so instances come only from bind after all lookups have passed; it performs no checks
   * of its own.
   */
  private FragmentConfirmSmsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardHasSmsForwardingInfo, @NonNull TextView helpText,
      @NonNull LayoutBaseToolbarBinding includedToolbar, @NonNull NewOtpEditText otpEditText,
      @NonNull ProgressBar progressBar, @NonNull FrameLayout repeatContainer,
      @NonNull TextView sendAgain, @NonNull ProgressBar sendAgainProgress,
      @NonNull TextView smsForwardingMessage, @NonNull TextView textTitle,
      @NonNull TextView timerText) {
    this.rootView = rootView;
    this.cardHasSmsForwardingInfo = cardHasSmsForwardingInfo;
    this.helpText = helpText;
    this.includedToolbar = includedToolbar;
    this.otpEditText = otpEditText;
    this.progressBar = progressBar;
    this.repeatContainer = repeatContainer;
    this.sendAgain = sendAgain;
    this.sendAgainProgress = sendAgainProgress;
    this.smsForwardingMessage = smsForwardingMessage;
    this.textTitle = textTitle;
    this.timerText = timerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmSmsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, so the root receives no parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attachment is done separately below, and it
    // calls addView on parent, which therefore must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_confirm_sms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because bind runs after the optional addView, a missing view causes a throw while the root
    // is already attached to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmSmsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Assigning id before each lookup is what lets the code after this block name the failing
    // view. Moving an assignment after its lookup would report the previous view's name instead.
    missingId: {
      id = R.id.card_has_sms_forwarding_info;
      CardView cardHasSmsForwardingInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardHasSmsForwardingInfo == null) {
        break missingId;
      }

      id = R.id.help_text;
      TextView helpText = ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      id = R.id.included_toolbar;
      View includedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includedToolbar == null) {
        break missingId;
      }
      // The toolbar binding is created immediately, so any failure inside
      // LayoutBaseToolbarBinding.bind surfaces before the later lookups such as otp_edit_text run.
      LayoutBaseToolbarBinding binding_includedToolbar = LayoutBaseToolbarBinding.bind(includedToolbar);

      id = R.id.otp_edit_text;
      // findChildViewById is generic, so the result is cast to NewOtpEditText at this assignment.
      // A view with this id of any other class throws ClassCastException here rather than breaking
      // out of the block.
      NewOtpEditText otpEditText = ViewBindings.findChildViewById(rootView, id);
      if (otpEditText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.repeat_container;
      FrameLayout repeatContainer = ViewBindings.findChildViewById(rootView, id);
      if (repeatContainer == null) {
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

      id = R.id.sms_forwarding_message;
      TextView smsForwardingMessage = ViewBindings.findChildViewById(rootView, id);
      if (smsForwardingMessage == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.timer_text;
      TextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      // Runs only after all eleven lookups succeed; the root itself must be a ConstraintLayout or
      // this cast throws.
      return new FragmentConfirmSmsBinding((ConstraintLayout) rootView, cardHasSmsForwardingInfo,
          helpText, binding_includedToolbar, otpEditText, progressBar, repeatContainer, sendAgain,
          sendAgainProgress, smsForwardingMessage, textTitle, timerText);
    }
    // Produces the qualified package:id/entry name of the id left over from the failed step, which
    // the exception message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
