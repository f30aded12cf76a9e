/*
 * Binds the views of the fragment_passport_selfie_capture layout to typed fields, so callers can
 * reach them without doing their own lookups. Either inflate overload builds the view tree and
 * passes its root to bind. bind can also be called directly on a tree that is already inflated; it
 * finds fifteen views by id and hands them, with the root, to the private constructor. All
 * references are final, so a binding always points at the same views, and getRoot returns the
 * ConstraintLayout root. If any required view is absent, no binding is made and a
 * NullPointerException names the first id not found.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.wallet.feature_remote_identification.presentation.common.components.PassportCaptureMaskView;

/**
 * Code written against the ViewBinding interface reaches the root through getRoot, while the
 * public final fields let holders read each view directly and never replace one.
 */
public final class FragmentPassportSelfieCaptureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final LinearLayout cameraActionContainer;

  @NonNull
  public final PreviewView cameraPreview;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final ImageView flashlightImage;

  @NonNull
  public final MaterialCardView flipCamera;

  @NonNull
  public final LinearLayout imageCaptureProgress;

  @NonNull
  public final ImageView imagePreview;

  /**
   * Typed as PassportCaptureMaskView, so the layout must declare that class or a subclass under
   * the mask id, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PassportCaptureMaskView mask;

  @NonNull
  public final TextView repeatBtn;

  @NonNull
  public final MaterialCardView takePhoto;

  @NonNull
  public final MaterialCardView takePhotoInner;

  @NonNull
  public final LinearLayout takedPhotoActions;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ProgressBar uploadPhotoProgressbar;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found.
   */
  private FragmentPassportSelfieCaptureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull LinearLayout cameraActionContainer,
      @NonNull PreviewView cameraPreview, @NonNull Button continueButton,
      @NonNull ImageView flashlightImage, @NonNull MaterialCardView flipCamera,
      @NonNull LinearLayout imageCaptureProgress, @NonNull ImageView imagePreview,
      @NonNull PassportCaptureMaskView mask, @NonNull TextView repeatBtn,
      @NonNull MaterialCardView takePhoto, @NonNull MaterialCardView takePhotoInner,
      @NonNull LinearLayout takedPhotoActions, @NonNull Toolbar toolbar,
      @NonNull ProgressBar uploadPhotoProgressbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.cameraActionContainer = cameraActionContainer;
    this.cameraPreview = cameraPreview;
    this.continueButton = continueButton;
    this.flashlightImage = flashlightImage;
    this.flipCamera = flipCamera;
    this.imageCaptureProgress = imageCaptureProgress;
    this.imagePreview = imagePreview;
    this.mask = mask;
    this.repeatBtn = repeatBtn;
    this.takePhoto = takePhoto;
    this.takePhotoInner = takePhotoInner;
    this.takedPhotoActions = takedPhotoActions;
    this.toolbar = toolbar;
    this.uploadPhotoProgressbar = uploadPhotoProgressbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPassportSelfieCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no container to build layout params from,
    // and the root is attached nowhere, so placing it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPassportSelfieCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: a non-null parent only supplies fitting layout params for
    // the root, and attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_passport_selfie_capture, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null, so a caller
      // that asks to attach must pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPassportSelfieCaptureBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Labeled block: a failed lookup breaks out to the code after it with id still set to the view
    // not found, while full success returns from inside and never reaches the throw.
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.camera_action_container;
      LinearLayout cameraActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (cameraActionContainer == null) {
        break missingId;
      }

      id = R.id.camera_preview;
      // findChildViewById is generic, so its result is cast to PreviewView on assignment; a view
      // of another type under this id throws ClassCastException instead of breaking out.
      PreviewView cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.flashlight_image;
      ImageView flashlightImage = ViewBindings.findChildViewById(rootView, id);
      if (flashlightImage == null) {
        break missingId;
      }

      id = R.id.flip_camera;
      MaterialCardView flipCamera = ViewBindings.findChildViewById(rootView, id);
      if (flipCamera == null) {
        break missingId;
      }

      id = R.id.image_capture_progress;
      LinearLayout imageCaptureProgress = ViewBindings.findChildViewById(rootView, id);
      if (imageCaptureProgress == null) {
        break missingId;
      }

      id = R.id.image_preview;
      ImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      id = R.id.mask;
      PassportCaptureMaskView mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.repeat_btn;
      TextView repeatBtn = ViewBindings.findChildViewById(rootView, id);
      if (repeatBtn == null) {
        break missingId;
      }

      id = R.id.take_photo;
      MaterialCardView takePhoto = ViewBindings.findChildViewById(rootView, id);
      if (takePhoto == null) {
        break missingId;
      }

      id = R.id.take_photo_inner;
      MaterialCardView takePhotoInner = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoInner == null) {
        break missingId;
      }

      id = R.id.taked_photo_actions;
      LinearLayout takedPhotoActions = ViewBindings.findChildViewById(rootView, id);
      if (takedPhotoActions == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.upload_photo_progressbar;
      ProgressBar uploadPhotoProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotoProgressbar == null) {
        break missingId;
      }

      // Assumes the layout's top element is a ConstraintLayout; any other root type throws
      // ClassCastException here, even though every lookup succeeded.
      return new FragmentPassportSelfieCaptureBinding((ConstraintLayout) rootView, backButton,
          cameraActionContainer, cameraPreview, continueButton, flashlightImage, flipCamera,
          imageCaptureProgress, imagePreview, mask, repeatBtn, takePhoto, takePhotoInner,
          takedPhotoActions, toolbar, uploadPhotoProgressbar);
    }
    // Example: if back_button and camera_action_container are found but camera_preview is not, id
    // still holds R.id.camera_preview, and getResourceName gives a name of the form
    // package:id/camera_preview for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
