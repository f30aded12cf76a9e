/*
 * Gives typed access to a row layout built from a LinearLayout root, an inner LinearLayout, an
 * image button, a Material LinearProgressIndicator and two text labels. The inflate methods create
 * the view tree and hand it to bind, which resolves all five children by id, so a binding object
 * exists only when each of them was found. Callers reach the whole row through getRoot and its
 * parts through the final public fields.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import ru.torronor.torronor.megafon.R;

public final class RvItemMessengerAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnPlay;

  @NonNull
  public final LinearLayout linearAudio;

  /**
   * Declared as the Material LinearProgressIndicator, so the view behind progress_audio must be of
   * that class; the result of the generic lookup is cast to this type when it is assigned.
   */
  @NonNull
  public final LinearProgressIndicator progressAudio;

  @NonNull
  public final TextView txtAudioTime;

  @NonNull
  public final TextView userMessage;

  private RvItemMessengerAudioBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnPlay,
      @NonNull LinearLayout linearAudio, @NonNull LinearProgressIndicator progressAudio,
      @NonNull TextView txtAudioTime, @NonNull TextView userMessage) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.linearAudio = linearAudio;
    this.progressAudio = progressAudio;
    this.txtAudioTime = txtAudioTime;
    this.userMessage = userMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemMessengerAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the row is inflated standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemMessengerAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here; attaching is done by
    // addView below, and a true flag with a null parent makes that call throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.rv_item_messenger_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemMessengerAudioBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // Lookups go btn_play, linear_audio, progress_audio, txt_audio_time, user_message; if
      // btn_play and linear_audio exist but progress_audio does not, the message names
      // progress_audio.
      id = R.id.btn_play;
      ImageButton btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.linear_audio;
      LinearLayout linearAudio = ViewBindings.findChildViewById(rootView, id);
      if (linearAudio == null) {
        break missingId;
      }

      id = R.id.progress_audio;
      LinearProgressIndicator progressAudio = ViewBindings.findChildViewById(rootView, id);
      if (progressAudio == null) {
        break missingId;
      }

      id = R.id.txt_audio_time;
      TextView txtAudioTime = ViewBindings.findChildViewById(rootView, id);
      if (txtAudioTime == null) {
        break missingId;
      }

      id = R.id.user_message;
      TextView userMessage = ViewBindings.findChildViewById(rootView, id);
      if (userMessage == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root cast throws ClassCastException if
      // the layout's top element is not a LinearLayout.
      return new RvItemMessengerAudioBinding((LinearLayout) rootView, btnPlay, linearAudio,
          progressAudio, txtAudioTime, userMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
