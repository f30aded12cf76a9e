/*
 * Gives typed access to the views of the camera identification layout: a back button, a camera
 * preview, a capture progress bar and three views exposed only as plain View. inflate creates the
 * view tree and hands it to bind. bind checks six ids in order and stops at the first absent one,
 * so a layout missing several views reports only the earliest in this order.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.torronor.torronor.megafon.R;

/**
 * Holds the views of fragment_identification_camera that its screen reads, looked up by id.
 */
public final class FragmentIdentificationCameraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button backButton;

  /**
   * Typed as the CameraX PreviewView, so callers can use its preview API without a cast.
   */
  @NonNull
  public final PreviewView cameraPreview;

  @NonNull
  public final ProgressBar imageCaptureProgress;

  /**
   * This field and the next two are typed as View, so callers wanting a more specific type must
   * cast them themselves.
   */
  @NonNull
  public final View takePhoto;

  @NonNull
  public final View takePhotoInner;

  @NonNull
  public final View toolbar;

  private FragmentIdentificationCameraBinding(@NonNull LinearLayout rootView, @NonNull Button backButton, @NonNull PreviewView cameraPreview, @NonNull ProgressBar imageCaptureProgress, @NonNull View takePhoto, @NonNull View takePhotoInner, @NonNull View toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.cameraPreview = cameraPreview;
    this.imageCaptureProgress = imageCaptureProgress;
    this.takePhoto = takePhoto;
    this.takePhotoInner = takePhotoInner;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIdentificationCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIdentificationCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater give the root that parent's layout
    // params without adding it. Adding happens only in the addView below.
    View root = inflater.inflate(R.layout.fragment_identification_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIdentificationCameraBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.back_button;
      // findChildViewById is generic, so the declared type of the variable decides the cast. A
      // view with this id but an incompatible class causes ClassCastException here instead of a
      // null result.
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.camera_preview;
      PreviewView cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.image_capture_progress;
      ProgressBar imageCaptureProgress = ViewBindings.findChildViewById(rootView, id);
      if (imageCaptureProgress == null) {
        break missingId;
      }

      id = R.id.take_photo;
      View takePhoto = ViewBindings.findChildViewById(rootView, id);
      if (takePhoto == null) {
        break missingId;
      }

      id = R.id.take_photo_inner;
      View takePhotoInner = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoInner == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentIdentificationCameraBinding((LinearLayout) rootView, backButton, cameraPreview, imageCaptureProgress, takePhoto, takePhotoInner, toolbar);
    }
    // id still holds the id that failed. For example, it is R.id.take_photo when the first three
    // lookups succeed and the fourth returns null. getResourceName turns it into the readable name
    // placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
