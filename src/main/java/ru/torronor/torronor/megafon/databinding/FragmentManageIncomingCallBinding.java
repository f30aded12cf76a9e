/*
 * Binds the fragment_manage_incoming_call layout into fifteen final view fields. These cover the
 * bluetooth, mic and speaker buttons with their icons and containers, the end-call control, and
 * the status and timer texts. The inflate overloads produce the root view and pass it to bind.
 * bind resolves every child under that root in a fixed order and builds the binding only when none
 * is absent. Compared with the outgoing-call binding in this package, this one also requires
 * bluetooth_container and speaker_container and has no keyboard_button. A layout shared between
 * the two screens must satisfy both lists.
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

public final class FragmentManageIncomingCallBinding implements ViewBinding {
  /**
   * Private so the only access is getRoot, which returns it already typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bluetoothButton;

  /**
   * Absent from the outgoing-call binding; a layout that lacks bluetooth_container fails to bind
   * here even if it binds for the outgoing screen.
   */
  @NonNull
  public final LinearLayout bluetoothContainer;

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

  @NonNull
  public final FrameLayout micButton;

  @NonNull
  public final LinearLayout micContainer;

  @NonNull
  public final TextView micTitle;

  @NonNull
  public final FrameLayout speakerButton;

  /**
   * Like bluetoothContainer, required only by this binding. Removing it from the layout breaks
   * bind at runtime, not at compile time.
   */
  @NonNull
  public final LinearLayout speakerContainer;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView timer;

  @NonNull
  public final LinearLayout timerContainer;

  /**
   * Only bind calls this, after confirming each of the fifteen views is non-null, so every public
   * field can be used without a null check.
   */
  private FragmentManageIncomingCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bluetoothButton, @NonNull LinearLayout bluetoothContainer,
      @NonNull LinearLayout buttonsContainer, @NonNull FrameLayout endCallIcon,
      @NonNull ImageView iconBluetooth, @NonNull ImageView iconMic, @NonNull ImageView iconSpeaker,
      @NonNull FrameLayout micButton, @NonNull LinearLayout micContainer,
      @NonNull TextView micTitle, @NonNull FrameLayout speakerButton,
      @NonNull LinearLayout speakerContainer, @NonNull TextView status, @NonNull TextView timer,
      @NonNull LinearLayout timerContainer) {
    this.rootView = rootView;
    this.bluetoothButton = bluetoothButton;
    this.bluetoothContainer = bluetoothContainer;
    this.buttonsContainer = buttonsContainer;
    this.endCallIcon = endCallIcon;
    this.iconBluetooth = iconBluetooth;
    this.iconMic = iconMic;
    this.iconSpeaker = iconSpeaker;
    this.micButton = micButton;
    this.micContainer = micContainer;
    this.micTitle = micTitle;
    this.speakerButton = speakerButton;
    this.speakerContainer = speakerContainer;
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
  public static FragmentManageIncomingCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attach off; the caller decides later where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageIncomingCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off in the inflater call so its return value is the layout root that bind
    // needs, not the parent. The parent is still used to give the root matching LayoutParams.
    // Attaching happens afterwards by hand, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_manage_incoming_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageIncomingCallBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    // Each lookup first stores its resource id and then breaks on a null result, so the error path
    // below knows which view was missing without extra bookkeeping. Because the order is fixed, a
    // layout lacking both mic_container and timer reports mic_container. A child with the right id
    // but a different class throws ClassCastException at its assignment instead.
    missingId: {
      id = R.id.bluetooth_button;
      FrameLayout bluetoothButton = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothButton == null) {
        break missingId;
      }

      id = R.id.bluetooth_container;
      LinearLayout bluetoothContainer = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothContainer == null) {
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

      id = R.id.speaker_container;
      LinearLayout speakerContainer = ViewBindings.findChildViewById(rootView, id);
      if (speakerContainer == null) {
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

      // Runs only after all fifteen lookups succeed. The cast throws ClassCastException if the
      // bound root is not a ConstraintLayout.
      return new FragmentManageIncomingCallBinding((ConstraintLayout) rootView, bluetoothButton,
          bluetoothContainer, buttonsContainer, endCallIcon, iconBluetooth, iconMic, iconSpeaker,
          micButton, micContainer, micTitle, speakerButton, speakerContainer, status, timer,
          timerContainer);
    }
    // Converts the failing numeric id into its qualified resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
