/*
 * Holds the six call-control image views of the call-controls layout: Bt, hangup, keypad, mic,
 * pause and speaker. It binds them to a FrameLayout root. The one-argument inflate delegates to
 * the three-argument form, which inflates the layout detached and optionally adds it to parent.
 * Every path finishes in bind, which either returns a fully populated holder or throws.
 */
package ru.mivitra.incall.ui.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.incall.ui.life.R;

public final class LifeLayoutCallControlsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView controlBt;

  @NonNull
  public final ImageView controlHangup;

  @NonNull
  public final ImageView controlKeypad;

  @NonNull
  public final ImageView controlMic;

  @NonNull
  public final ImageView controlPause;

  @NonNull
  public final ImageView controlSpeaker;

  private LifeLayoutCallControlsBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView controlBt, @NonNull ImageView controlHangup,
      @NonNull ImageView controlKeypad, @NonNull ImageView controlMic,
      @NonNull ImageView controlPause, @NonNull ImageView controlSpeaker) {
    this.rootView = rootView;
    this.controlBt = controlBt;
    this.controlHangup = controlHangup;
    this.controlKeypad = controlKeypad;
    this.controlMic = controlMic;
    this.controlPause = controlPause;
    this.controlSpeaker = controlSpeaker;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LifeLayoutCallControlsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no parent-derived layout params and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifeLayoutCallControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root itself. bind depends on
    // this, because it casts that view to FrameLayout.
    View root = inflater.inflate(R.layout.life_layout_call_controls, parent, false);
    if (attachToParent) {
      // This call requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifeLayoutCallControlsBinding bind(@NonNull View rootView) {
    // The name of each required view is recorded before its lookup so the exception can report it.
    String missingId;
    // The lookups run in field order from controlBt to controlSpeaker, and the first null ends the
    // search.
    missingId: {
      missingId = "controlBt";
      ImageView controlBt = rootView.findViewById(R.id.control_bt);
      if (controlBt == null) {
        break missingId;
      }

      missingId = "controlHangup";
      ImageView controlHangup = rootView.findViewById(R.id.control_hangup);
      if (controlHangup == null) {
        break missingId;
      }

      missingId = "controlKeypad";
      ImageView controlKeypad = rootView.findViewById(R.id.control_keypad);
      if (controlKeypad == null) {
        break missingId;
      }

      missingId = "controlMic";
      ImageView controlMic = rootView.findViewById(R.id.control_mic);
      if (controlMic == null) {
        break missingId;
      }

      missingId = "controlPause";
      ImageView controlPause = rootView.findViewById(R.id.control_pause);
      if (controlPause == null) {
        break missingId;
      }

      missingId = "controlSpeaker";
      ImageView controlSpeaker = rootView.findViewById(R.id.control_speaker);
      if (controlSpeaker == null) {
        break missingId;
      }

      // Each lookup is typed ImageView, so a view under one of these ids that is not an ImageView
      // fails at its assignment, not here.
      return new LifeLayoutCallControlsBinding((FrameLayout) rootView, controlBt, controlHangup,
          controlKeypad, controlMic, controlPause, controlSpeaker);
    }
    // The message carries the field name, not the resource id. A missing control_mic, for example,
    // is reported as "controlMic".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
