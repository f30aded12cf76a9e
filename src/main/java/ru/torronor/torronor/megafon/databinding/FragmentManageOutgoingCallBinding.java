/*
 * Collects fourteen child views of the fragment_manage_outgoing_call layout into final public
 * fields. Either inflate overload produces the root view and passes it to bind, and bind is the
 * only code path that creates an instance. bind resolves each child under the root in a fixed
 * order. It throws on the first missing one, which means a live binding never holds a null view.
 * Against the incoming-call binding, this one adds keyboard_button and drops bluetooth_container
 * and speaker_container. The root must be a ConstraintLayout.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class FragmentManageOutgoingCallBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns the ConstraintLayout type directly.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bluetoothButton;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final FrameLayout endCallIcon;

  @NonNull
  public final ImageView iconBluetooth;

  @NonNull
  public final ImageView iconMic;

  @NonNull
  public final ImageView iconSpeaker;

  /**
   * Specific to this binding; the incoming-call binding has no such field, so code shared between
   * the two screens cannot reach it through a common type.
   */
  @NonNull
  public final FrameLayout keyboardButton;

  @NonNull
  public final FrameLayout micButton;

  @NonNull
  public final LinearLayout micContainer;

  @NonNull
  public final TextView micTitle;

  @NonNull
  public final FrameLayout speakerButton;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView timer;

  @NonNull
  public final LinearLayout timerContainer;

  /**
   * Callable only from bind, which has already rejected every null view, so all fields are safe to
   * dereference after construction.
   */
  private FragmentManageOutgoingCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bluetoothButton, @NonNull LinearLayout buttonsContainer,
      @NonNull FrameLayout endCallIcon, @NonNull ImageView iconBluetooth,
      @NonNull ImageView iconMic, @NonNull ImageView iconSpeaker,
      @NonNull FrameLayout keyboardButton, @NonNull FrameLayout micButton,
      @NonNull LinearLayout micContainer, @NonNull TextView micTitle,
      @NonNull FrameLayout speakerButton, @NonNull TextView status, @NonNull TextView timer,
      @NonNull LinearLayout timerContainer) {
    this.rootView = rootView;
    this.bluetoothButton = bluetoothButton;
    this.buttonsContainer = buttonsContainer;
    this.endCallIcon = endCallIcon;
    this.iconBluetooth = iconBluetooth;
    this.iconMic = iconMic;
    this.iconSpeaker = iconSpeaker;
    this.keyboardButton = keyboardButton;
    this.micButton = micButton;
    this.micContainer = micContainer;
    this.micTitle = micTitle;
    this.speakerButton = speakerButton;
    this.status = status;
    this.timer = timer;
    this.timerContainer = timerContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageOutgoingCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a null parent with attach off; the root stays detached and without
    // parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageOutgoingCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, since it would then return the parent and bind would
    // search from the wrong view. The parent is still supplied so the root's LayoutParams match
    // the container type. addView runs only when requested and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_manage_outgoing_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageOutgoingCallBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    // A missing view breaks out with id still set to the resource just tried, which is the one the
    // error reports. With both keyboard_button and status absent, keyboard_button is named,
    // because the order is fixed. A view present under the right id but of another class throws
    // ClassCastException at its assignment rather than reaching the error path.
    missingId: {
      id = R.id.bluetooth_button;
      FrameLayout bluetoothButton = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothButton == null) {
        break missingId;
      }

      id = R.id.buttons_container;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.end_call_icon;
      FrameLayout endCallIcon = ViewBindings.findChildViewById(rootView, id);
      if (endCallIcon == null) {
        break missingId;
      }

      id = R.id.icon_bluetooth;
      ImageView iconBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (iconBluetooth == null) {
        break missingId;
      }

      id = R.id.icon_mic;
      ImageView iconMic = ViewBindings.findChildViewById(rootView, id);
      if (iconMic == null) {
        break missingId;
      }

      id = R.id.icon_speaker;
      ImageView iconSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (iconSpeaker == null) {
        break missingId;
      }

      id = R.id.keyboard_button;
      FrameLayout keyboardButton = ViewBindings.findChildViewById(rootView, id);
      if (keyboardButton == null) {
        break missingId;
      }

      id = R.id.mic_button;
      FrameLayout micButton = ViewBindings.findChildViewById(rootView, id);
      if (micButton == null) {
        break missingId;
      }

      id = R.id.mic_container;
      LinearLayout micContainer = ViewBindings.findChildViewById(rootView, id);
      if (micContainer == null) {
        break missingId;
      }

      id = R.id.mic_title;
      TextView micTitle = ViewBindings.findChildViewById(rootView, id);
      if (micTitle == null) {
        break missingId;
      }

      id = R.id.speaker_button;
      FrameLayout speakerButton = ViewBindings.findChildViewById(rootView, id);
      if (speakerButton == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.timer;
      TextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.timer_container;
      LinearLayout timerContainer = ViewBindings.findChildViewById(rootView, id);
      if (timerContainer == null) {
        break missingId;
      }

      // Reached only when all fourteen views resolved. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new FragmentManageOutgoingCallBinding((ConstraintLayout) rootView, bluetoothButton,
          buttonsContainer, endCallIcon, iconBluetooth, iconMic, iconSpeaker, keyboardButton,
          micButton, micContainer, micTitle, speakerButton, status, timer, timerContainer);
    }
    // The qualified resource name makes the exception identify the missing layout entry rather
    // than an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
