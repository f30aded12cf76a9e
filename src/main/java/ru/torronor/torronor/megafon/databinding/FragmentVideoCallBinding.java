/*
 * Turns the R.layout.fragment_video_call layout into one object with typed references to its root
 * ConstraintLayout and twenty-one descendant views, among them a SurfaceView, a TextureView,
 * Material card and floating-action-button widgets, and a CircleImageView. Either inflate overload
 * builds the view tree and passes it to bind, which resolves every child by id in a fixed order
 * before calling the private constructor. A binding therefore exists only when all twenty-one
 * views were found; if any is absent, bind throws and nothing is returned. The object holds no
 * logic and never reassigns a field, so callers simply use the public fields and getRoot.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.torronor.torronor.megafon.R;

public final class FragmentVideoCallBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout; getRoot returns this exact object, and
   * every public field below was found inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton buttonHangup;

  @NonNull
  public final FrameLayout buttonMicrophone;

  @NonNull
  public final ImageView buttonMicrophoneImage;

  @NonNull
  public final FrameLayout buttonShowPreview;

  @NonNull
  public final ImageView buttonShowPreviewImage;

  @NonNull
  public final FrameLayout buttonSwitchCamera;

  @NonNull
  public final LinearLayout callInfoLayout;

  @NonNull
  public final TextView caller;

  @NonNull
  public final RelativeLayout incomingCameraOffLayout;

  @NonNull
  public final MaterialCardView incomingMicrophoneOff;

  @NonNull
  public final TextView incomingMicrophoneOffText;

  /**
   * SurfaceView here and TextureView for previewCapture are distinct View subclasses, so changing
   * the class of either in the layout needs the matching change to the field, constructor
   * parameter and local in bind.
   */
  @NonNull
  public final SurfaceView incomingVideo;

  /**
   * Despite its name, this is a ConstraintLayout, not a card; only smallWindowCardView is a
   * MaterialCardView, so code handling the two windows must go by these types.
   */
  @NonNull
  public final ConstraintLayout largeWindowCardView;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final TextureView previewCapture;

  @NonNull
  public final ImageView previewSwitchOffImageView;

  @NonNull
  public final ConstraintLayout previewSwitchOffLayout;

  @NonNull
  public final MaterialCardView smallWindowCardView;

  @NonNull
  public final ImageView switchCameraIcon;

  @NonNull
  public final TextView timer;

  /**
   * Typed as CircleImageView from the de.hdodenhof library, so the layout must use that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final CircleImageView userImageView;

  /**
   * Parameters are positional and must match the argument order in bind. Many neighbours share a
   * type (three FrameLayouts, four ImageViews, three TextViews, two ConstraintLayouts), so a
   * swapped pair still compiles but binds fields to the wrong views.
   */
  private FragmentVideoCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton buttonHangup, @NonNull FrameLayout buttonMicrophone,
      @NonNull ImageView buttonMicrophoneImage, @NonNull FrameLayout buttonShowPreview,
      @NonNull ImageView buttonShowPreviewImage, @NonNull FrameLayout buttonSwitchCamera,
      @NonNull LinearLayout callInfoLayout, @NonNull TextView caller,
      @NonNull RelativeLayout incomingCameraOffLayout,
      @NonNull MaterialCardView incomingMicrophoneOff,
      @NonNull TextView incomingMicrophoneOffText, @NonNull SurfaceView incomingVideo,
      @NonNull ConstraintLayout largeWindowCardView, @NonNull LinearLayout linearLayout3,
      @NonNull TextureView previewCapture, @NonNull ImageView previewSwitchOffImageView,
      @NonNull ConstraintLayout previewSwitchOffLayout,
      @NonNull MaterialCardView smallWindowCardView, @NonNull ImageView switchCameraIcon,
      @NonNull TextView timer, @NonNull CircleImageView userImageView) {
    this.rootView = rootView;
    this.buttonHangup = buttonHangup;
    this.buttonMicrophone = buttonMicrophone;
    this.buttonMicrophoneImage = buttonMicrophoneImage;
    this.buttonShowPreview = buttonShowPreview;
    this.buttonShowPreviewImage = buttonShowPreviewImage;
    this.buttonSwitchCamera = buttonSwitchCamera;
    this.callInfoLayout = callInfoLayout;
    this.caller = caller;
    this.incomingCameraOffLayout = incomingCameraOffLayout;
    this.incomingMicrophoneOff = incomingMicrophoneOff;
    this.incomingMicrophoneOffText = incomingMicrophoneOffText;
    this.incomingVideo = incomingVideo;
    this.largeWindowCardView = largeWindowCardView;
    this.linearLayout3 = linearLayout3;
    this.previewCapture = previewCapture;
    this.previewSwitchOffImageView = previewSwitchOffImageView;
    this.previewSwitchOffLayout = previewSwitchOffLayout;
    this.smallWindowCardView = smallWindowCardView;
    this.switchCameraIcon = switchCameraIcon;
    this.timer = timer;
    this.userImageView = userImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root already typed as ConstraintLayout, so callers needing layout-specific
    // methods need no cast.
    return rootView;
  }

  @NonNull
  public static FragmentVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: no layout params from a container and no
    // attachment, so the caller adds getRoot() where it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false because LayoutInflater returns the parent instead of
    // the new view when attaching, which bind would then search and cast; the parent only supplies
    // layout params here.
    View root = inflater.inflate(R.layout.fragment_video_call, parent, false);
    // Attachment is done by hand after inflation; attachToParent true with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoCallBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // The twenty-one lookups run in declaration order and stop at the first null, and id is set
    // before each lookup, so after a break it names that view. For example, if call_info_layout
    // and timer are both missing, only call_info_layout is reported, because the block exits at
    // the seventh lookup and timer is never searched.
    missingId: {
      id = R.id.buttonHangup;
      FloatingActionButton buttonHangup = ViewBindings.findChildViewById(rootView, id);
      if (buttonHangup == null) {
        break missingId;
      }

      id = R.id.buttonMicrophone;
      FrameLayout buttonMicrophone = ViewBindings.findChildViewById(rootView, id);
      if (buttonMicrophone == null) {
        break missingId;
      }

      id = R.id.buttonMicrophoneImage;
      ImageView buttonMicrophoneImage = ViewBindings.findChildViewById(rootView, id);
      if (buttonMicrophoneImage == null) {
        break missingId;
      }

      id = R.id.buttonShowPreview;
      FrameLayout buttonShowPreview = ViewBindings.findChildViewById(rootView, id);
      if (buttonShowPreview == null) {
        break missingId;
      }

      id = R.id.buttonShowPreviewImage;
      ImageView buttonShowPreviewImage = ViewBindings.findChildViewById(rootView, id);
      if (buttonShowPreviewImage == null) {
        break missingId;
      }

      id = R.id.buttonSwitchCamera;
      FrameLayout buttonSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (buttonSwitchCamera == null) {
        break missingId;
      }

      id = R.id.call_info_layout;
      LinearLayout callInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (callInfoLayout == null) {
        break missingId;
      }

      id = R.id.caller;
      TextView caller = ViewBindings.findChildViewById(rootView, id);
      if (caller == null) {
        break missingId;
      }

      id = R.id.incoming_camera_off_layout;
      RelativeLayout incomingCameraOffLayout = ViewBindings.findChildViewById(rootView, id);
      if (incomingCameraOffLayout == null) {
        break missingId;
      }

      id = R.id.incoming_microphone_off;
      MaterialCardView incomingMicrophoneOff = ViewBindings.findChildViewById(rootView, id);
      if (incomingMicrophoneOff == null) {
        break missingId;
      }

      id = R.id.incoming_microphone_off_text;
      TextView incomingMicrophoneOffText = ViewBindings.findChildViewById(rootView, id);
      if (incomingMicrophoneOffText == null) {
        break missingId;
      }

      id = R.id.incoming_video;
      SurfaceView incomingVideo = ViewBindings.findChildViewById(rootView, id);
      if (incomingVideo == null) {
        break missingId;
      }

      // A missing view yields null and is reported below, but a view with this id that is not a
      // ConstraintLayout fails the implicit cast on assignment with ClassCastException instead.
      id = R.id.large_window_cardView;
      ConstraintLayout largeWindowCardView = ViewBindings.findChildViewById(rootView, id);
      if (largeWindowCardView == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.preview_capture;
      TextureView previewCapture = ViewBindings.findChildViewById(rootView, id);
      if (previewCapture == null) {
        break missingId;
      }

      id = R.id.preview_switch_off_image_view;
      ImageView previewSwitchOffImageView = ViewBindings.findChildViewById(rootView, id);
      if (previewSwitchOffImageView == null) {
        break missingId;
      }

      id = R.id.preview_switch_off_layout;
      ConstraintLayout previewSwitchOffLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewSwitchOffLayout == null) {
        break missingId;
      }

      id = R.id.small_window_cardView;
      MaterialCardView smallWindowCardView = ViewBindings.findChildViewById(rootView, id);
      if (smallWindowCardView == null) {
        break missingId;
      }

      id = R.id.switch_camera_icon;
      ImageView switchCameraIcon = ViewBindings.findChildViewById(rootView, id);
      if (switchCameraIcon == null) {
        break missingId;
      }

      id = R.id.timer;
      TextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.user_image_view;
      CircleImageView userImageView = ViewBindings.findChildViewById(rootView, id);
      if (userImageView == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned non-null; the root cast throws
      // ClassCastException if the layout's top element is not a ConstraintLayout.
      return new FragmentVideoCallBinding((ConstraintLayout) rootView, buttonHangup, buttonMicrophone,
          buttonMicrophoneImage, buttonShowPreview, buttonShowPreviewImage, buttonSwitchCamera,
          callInfoLayout, caller, incomingCameraOffLayout, incomingMicrophoneOff,
          incomingMicrophoneOffText, incomingVideo, largeWindowCardView, linearLayout3,
          previewCapture, previewSwitchOffImageView, previewSwitchOffLayout, smallWindowCardView,
          switchCameraIcon, timer, userImageView);
    }
    // id still holds the value from the failed step; getResourceName maps it to package:type/entry
    // text so the message names the view rather than a raw int.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than a null binding being returned, so callers never
    // receive an object with empty fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
