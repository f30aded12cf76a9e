/*
 * View binding for the life_fragment_call_screen layout. It collects typed references to the audio
 * and video call layouts, the answer, hang-up, mute, speaker and camera controls, and the callee
 * name and number text. It also includes a nested binding for the life_call_card layout. Both
 * inflate overloads pass the inflated root to bind. bind resolves every id in a fixed order and
 * either builds the binding or throws NullPointerException naming the first field it could not
 * find.
 */
package ru.mivitra.incall.ui.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.incall.ui.life.R;
import ru.mivitra.life.incall.ui.widget.CallAnswerControls;
import ru.mivitra.life.incall.ui.widget.InCallControls;

/**
 * Built only by bind, so every public field refers to a view found under the root.
 */
public final class LifeFragmentCallScreenBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout audioCallLayout;

  /**
   * Typed as the project widget InCallControls. The layout must declare that class for this id, or
   * the cast inside bind throws ClassCastException.
   */
  @NonNull
  public final InCallControls callControls;

  @NonNull
  public final FrameLayout feedContainer;

  /**
   * Typed as the project widget CallAnswerControls, with the same requirement on the layout as
   * callControls.
   */
  @NonNull
  public final CallAnswerControls incomingCallControls;

  /**
   * A nested binding object rather than a View. It is built by passing the life_call_card view to
   * LifeLayoutCallCardBinding.bind.
   */
  @NonNull
  public final LifeLayoutCallCardBinding lifeCallCard;

  @NonNull
  public final FrameLayout previewContainer;

  @NonNull
  public final LinearLayout videoAnswerControls;

  @NonNull
  public final ImageView videoCallAccept;

  @NonNull
  public final ImageView videoCallBackground;

  @NonNull
  public final FrameLayout videoCallBackgroundToningLayer;

  @NonNull
  public final TextView videoCallCalleeName;

  @NonNull
  public final TextView videoCallCalleeNumber;

  @NonNull
  public final LinearLayout videoCallControls;

  @NonNull
  public final ImageView videoCallDecline;

  @NonNull
  public final ImageView videoCallHangup;

  @NonNull
  public final FrameLayout videoCallLayout;

  @NonNull
  public final ImageView videoChangeCamera;

  @NonNull
  public final ImageView videoControlBt;

  @NonNull
  public final ImageView videoMute;

  @NonNull
  public final ImageView videoSpeaker;

  /**
   * Private, and bind is its only caller. It takes the root plus the twenty resolved children in
   * bind's lookup order.
   */
  private LifeFragmentCallScreenBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout audioCallLayout, @NonNull InCallControls callControls,
      @NonNull FrameLayout feedContainer, @NonNull CallAnswerControls incomingCallControls,
      @NonNull LifeLayoutCallCardBinding lifeCallCard, @NonNull FrameLayout previewContainer,
      @NonNull LinearLayout videoAnswerControls, @NonNull ImageView videoCallAccept,
      @NonNull ImageView videoCallBackground,
      @NonNull FrameLayout videoCallBackgroundToningLayer, @NonNull TextView videoCallCalleeName,
      @NonNull TextView videoCallCalleeNumber, @NonNull LinearLayout videoCallControls,
      @NonNull ImageView videoCallDecline, @NonNull ImageView videoCallHangup,
      @NonNull FrameLayout videoCallLayout, @NonNull ImageView videoChangeCamera,
      @NonNull ImageView videoControlBt, @NonNull ImageView videoMute,
      @NonNull ImageView videoSpeaker) {
    this.rootView = rootView;
    this.audioCallLayout = audioCallLayout;
    this.callControls = callControls;
    this.feedContainer = feedContainer;
    this.incomingCallControls = incomingCallControls;
    this.lifeCallCard = lifeCallCard;
    this.previewContainer = previewContainer;
    this.videoAnswerControls = videoAnswerControls;
    this.videoCallAccept = videoCallAccept;
    this.videoCallBackground = videoCallBackground;
    this.videoCallBackgroundToningLayer = videoCallBackgroundToningLayer;
    this.videoCallCalleeName = videoCallCalleeName;
    this.videoCallCalleeNumber = videoCallCalleeNumber;
    this.videoCallControls = videoCallControls;
    this.videoCallDecline = videoCallDecline;
    this.videoCallHangup = videoCallHangup;
    this.videoCallLayout = videoCallLayout;
    this.videoChangeCamera = videoChangeCamera;
    this.videoControlBt = videoControlBt;
    this.videoMute = videoMute;
    this.videoSpeaker = videoSpeaker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LifeFragmentCallScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifeFragmentCallScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view by hand when asked, so bind always
    // receives the layout's own root. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.life_fragment_call_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifeFragmentCallScreenBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing
    String missingView;
    // Every lookup sets missingView first and then breaks out on null, so the throw below names
    // the first absent view. Example: if video_mute is missing, the eighteen earlier lookups and
    // the card binding succeed, and the message ends with "videoMute".
    missingId: {
      missingView = "audioCallLayout";
      FrameLayout audioCallLayout = rootView.findViewById(R.id.audio_call_layout);
      if (audioCallLayout == null) {
        break missingId;
      }

      missingView = "callControls";
      InCallControls callControls = rootView.findViewById(R.id.call_controls);
      if (callControls == null) {
        break missingId;
      }

      missingView = "feedContainer";
      FrameLayout feedContainer = rootView.findViewById(R.id.feed_container);
      if (feedContainer == null) {
        break missingId;
      }

      missingView = "incomingCallControls";
      CallAnswerControls incomingCallControls = rootView.findViewById(R.id.incoming_call_controls);
      if (incomingCallControls == null) {
        break missingId;
      }

      missingView = "lifeCallCard";
      // Looked up as a plain View because it is only handed on to another binding, not stored as
      // itself.
      View lifeCallCard = rootView.findViewById(R.id.life_call_card);
      if (lifeCallCard == null) {
        break missingId;
      }
      // Runs before the later lookups and nothing here catches errors, so anything thrown inside
      // LifeLayoutCallCardBinding.bind propagates unchanged and is raised before any check on
      // previewContainer and the views after it.
      LifeLayoutCallCardBinding binding_lifeCallCard = LifeLayoutCallCardBinding.bind(lifeCallCard);

      missingView = "previewContainer";
      FrameLayout previewContainer = rootView.findViewById(R.id.preview_container);
      if (previewContainer == null) {
        break missingId;
      }

      missingView = "videoAnswerControls";
      LinearLayout videoAnswerControls = rootView.findViewById(R.id.video_answer_controls);
      if (videoAnswerControls == null) {
        break missingId;
      }

      missingView = "videoCallAccept";
      ImageView videoCallAccept = rootView.findViewById(R.id.video_call_accept);
      if (videoCallAccept == null) {
        break missingId;
      }

      missingView = "videoCallBackground";
      ImageView videoCallBackground = rootView.findViewById(R.id.video_call_background);
      if (videoCallBackground == null) {
        break missingId;
      }

      missingView = "videoCallBackgroundToningLayer";
      FrameLayout videoCallBackgroundToningLayer = rootView.findViewById(R.id.video_call_background_toning_layer);
      if (videoCallBackgroundToningLayer == null) {
        break missingId;
      }

      missingView = "videoCallCalleeName";
      TextView videoCallCalleeName = rootView.findViewById(R.id.video_call_callee_name);
      if (videoCallCalleeName == null) {
        break missingId;
      }

      missingView = "videoCallCalleeNumber";
      TextView videoCallCalleeNumber = rootView.findViewById(R.id.video_call_callee_number);
      if (videoCallCalleeNumber == null) {
        break missingId;
      }

      missingView = "videoCallControls";
      LinearLayout videoCallControls = rootView.findViewById(R.id.video_call_controls);
      if (videoCallControls == null) {
        break missingId;
      }

      missingView = "videoCallDecline";
      ImageView videoCallDecline = rootView.findViewById(R.id.video_call_decline);
      if (videoCallDecline == null) {
        break missingId;
      }

      missingView = "videoCallHangup";
      ImageView videoCallHangup = rootView.findViewById(R.id.video_call_hangup);
      if (videoCallHangup == null) {
        break missingId;
      }

      missingView = "videoCallLayout";
      FrameLayout videoCallLayout = rootView.findViewById(R.id.video_call_layout);
      if (videoCallLayout == null) {
        break missingId;
      }

      missingView = "videoChangeCamera";
      ImageView videoChangeCamera = rootView.findViewById(R.id.video_change_camera);
      if (videoChangeCamera == null) {
        break missingId;
      }

      missingView = "videoControlBt";
      ImageView videoControlBt = rootView.findViewById(R.id.video_control_bt);
      if (videoControlBt == null) {
        break missingId;
      }

      missingView = "videoMute";
      ImageView videoMute = rootView.findViewById(R.id.video_mute);
      if (videoMute == null) {
        break missingId;
      }

      missingView = "videoSpeaker";
      ImageView videoSpeaker = rootView.findViewById(R.id.video_speaker);
      if (videoSpeaker == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. Any other root type throws
      // ClassCastException.
      return new LifeFragmentCallScreenBinding((LinearLayout) rootView, audioCallLayout, callControls,
          feedContainer, incomingCallControls, binding_lifeCallCard, previewContainer,
          videoAnswerControls, videoCallAccept, videoCallBackground, videoCallBackgroundToningLayer,
          videoCallCalleeName, videoCallCalleeNumber, videoCallControls, videoCallDecline,
          videoCallHangup, videoCallLayout, videoChangeCamera, videoControlBt, videoMute,
          videoSpeaker);
    }
    // Reached only by a break, with missingView naming the failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
