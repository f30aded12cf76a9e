/*
 * Binds the dialpad-key layout under a LinearLayout root and exposes two text views, dialDigit and
 * diallLetters. inflate produces the view and passes it to bind. bind looks up dialDigit and then
 * diallLetters, and builds the binding only if both exist.
 */
package ru.mivitra.life.dialer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.life.dialer.R;

public final class LayoutDialpadKeyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialDigit;

  @NonNull
  public final TextView diallLetters;

  private LayoutDialpadKeyBinding(@NonNull LinearLayout rootView, @NonNull TextView dialDigit,
      @NonNull TextView diallLetters) {
    this.rootView = rootView;
    this.dialDigit = dialDigit;
    this.diallLetters = diallLetters;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialpadKeyBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the detached form with no parent, so the key root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialpadKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the key's own LinearLayout root is returned to bind rather than parent.
    View root = inflater.inflate(R.layout.layout_dialpad_key, parent, false);
    if (attachToParent) {
      // This call requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialpadKeyBinding bind(@NonNull View rootView) {
    // The name of each required view is recorded before its lookup so the exception can report it.
    String missingId;
    // If dial_digit is absent, the exception names "dialDigit" and diall_letters is never looked
    // up.
    missingId: {
      missingId = "dialDigit";
      TextView dialDigit = rootView.findViewById(R.id.dial_digit);
      if (dialDigit == null) {
        break missingId;
      }

      missingId = "diallLetters";
      TextView diallLetters = rootView.findViewById(R.id.diall_letters);
      if (diallLetters == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root passed in is a LinearLayout.
      return new LayoutDialpadKeyBinding((LinearLayout) rootView, dialDigit, diallLetters);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
