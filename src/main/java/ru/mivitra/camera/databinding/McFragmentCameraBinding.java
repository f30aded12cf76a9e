/*
 * Holds typed references to the thirteen views of the camera fragment layout, so callers read
 * fields instead of calling findViewById again. Callers either inflate the layout through one of
 * the two inflate methods, both of which end in bind, or pass an already inflated view straight to
 * bind. bind resolves each view by resource id in a fixed order and builds an instance only when
 * all of them are found. If any view is absent, it throws a NullPointerException naming the first
 * missing field, so an instance never holds a null view.
 */
package ru.mivitra.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.fotoapparat.view.CameraView;

import ru.mivitra.camera.R;

public final class McFragmentCameraBinding implements ViewBinding {
  /**
   * The top view that bind received, which getRoot hands out. It is a separate field from the
   * public rootView, which holds whatever the root_view id resolved to.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ToggleButton cameraButton;

  @NonNull
  public final RelativeLayout cameraMenu;

  @NonNull
  public final TextView cameraPermissionTextView;

  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final ImageButton cancelButton;

  @NonNull
  public final ImageButton captureButton;

  @NonNull
  public final ImageButton doneButton;

  @NonNull
  public final ToggleButton flashButton;

  @NonNull
  public final ImageView previewImageView;

  @NonNull
  public final RelativeLayout previewMenu;

  @NonNull
  public final ImageButton remakeButton;

  /**
   * Resolved by the root_view id rather than being the bound view. findViewById also tests the
   * view it is called on, so this is the same object as getRoot() only when the top view itself
   * carries that id.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SeekBar zoomSeekBar;

  /**
   * Private, so an instance can only come from bind, which has already rejected every null
   * argument.
   */
  private McFragmentCameraBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ToggleButton cameraButton, @NonNull RelativeLayout cameraMenu,
      @NonNull TextView cameraPermissionTextView, @NonNull CameraView cameraView,
      @NonNull ImageButton cancelButton, @NonNull ImageButton captureButton,
      @NonNull ImageButton doneButton, @NonNull ToggleButton flashButton,
      @NonNull ImageView previewImageView, @NonNull RelativeLayout previewMenu,
      @NonNull ImageButton remakeButton, @NonNull ConstraintLayout rootView,
      @NonNull SeekBar zoomSeekBar) {
    this.rootView_ = rootView_;
    this.cameraButton = cameraButton;
    this.cameraMenu = cameraMenu;
    this.cameraPermissionTextView = cameraPermissionTextView;
    this.cameraView = cameraView;
    this.cancelButton = cancelButton;
    this.captureButton = captureButton;
    this.doneButton = doneButton;
    this.flashButton = flashButton;
    this.previewImageView = previewImageView;
    this.previewMenu = previewMenu;
    this.remakeButton = remakeButton;
    this.rootView = rootView;
    this.zoomSeekBar = zoomSeekBar;
  }

  /**
   * Returns rootView_ typed as ConstraintLayout, so callers need no cast; this is not the rootView
   * field.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static McFragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true needs a non-null parent, since parent.addView is then called on
   * it.
   */
  @NonNull
  public static McFragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the call returns the layout's own top view, which bind
    // needs, instead of the parent. A non-null parent still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.mc_fragment_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the ConstraintLayout at the top of mc_fragment_camera, or the cast at the
   * return throws ClassCastException. Each lookup goes into a typed local, so a view of an
   * incompatible class fails with ClassCastException at its own line.
   */
  @NonNull
  public static McFragmentCameraBinding bind(@NonNull View rootView) {
    // The name of each required view is recorded before its lookup so that the first missing one is reported.
    String missingId;
    // Any failed lookup breaks out of this labelled block to the throw below. Falling through to
    // the return means all thirteen lookups succeeded.
    missingId: {
      missingId = "cameraButton";
      ToggleButton cameraButton = rootView.findViewById(R.id.camera_button);
      if (cameraButton == null) {
        break missingId;
      }

      missingId = "cameraMenu";
      RelativeLayout cameraMenu = rootView.findViewById(R.id.camera_menu);
      if (cameraMenu == null) {
        break missingId;
      }

      missingId = "cameraPermissionTextView";
      TextView cameraPermissionTextView = rootView.findViewById(R.id.camera_permission_text_view);
      if (cameraPermissionTextView == null) {
        break missingId;
      }

      missingId = "cameraView";
      CameraView cameraView = rootView.findViewById(R.id.camera_view);
      if (cameraView == null) {
        break missingId;
      }

      missingId = "cancelButton";
      ImageButton cancelButton = rootView.findViewById(R.id.cancel_button);
      if (cancelButton == null) {
        break missingId;
      }

      missingId = "captureButton";
      ImageButton captureButton = rootView.findViewById(R.id.capture_button);
      if (captureButton == null) {
        break missingId;
      }

      missingId = "doneButton";
      ImageButton doneButton = rootView.findViewById(R.id.done_button);
      if (doneButton == null) {
        break missingId;
      }

      missingId = "flashButton";
      ToggleButton flashButton = rootView.findViewById(R.id.flash_button);
      if (flashButton == null) {
        break missingId;
      }

      missingId = "previewImageView";
      ImageView previewImageView = rootView.findViewById(R.id.preview_image_view);
      if (previewImageView == null) {
        break missingId;
      }

      missingId = "previewMenu";
      RelativeLayout previewMenu = rootView.findViewById(R.id.preview_menu);
      if (previewMenu == null) {
        break missingId;
      }

      missingId = "remakeButton";
      ImageButton remakeButton = rootView.findViewById(R.id.remake_button);
      if (remakeButton == null) {
        break missingId;
      }

      missingId = "rootView";
      // Named rootViewLayout so it does not shadow the rootView parameter, which is passed as the
      // first constructor argument.
      ConstraintLayout rootViewLayout = rootView.findViewById(R.id.root_view);
      if (rootViewLayout == null) {
        break missingId;
      }

      missingId = "zoomSeekBar";
      SeekBar zoomSeekBar = rootView.findViewById(R.id.zoom_seek_bar);
      if (zoomSeekBar == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Swapping two of the same type, such as
      // two ImageButtons, would still compile but would bind the fields to the wrong views.
      return new McFragmentCameraBinding((ConstraintLayout) rootView, cameraButton, cameraMenu,
          cameraPermissionTextView, cameraView, cancelButton, captureButton, doneButton, flashButton,
          previewImageView, previewMenu, remakeButton, rootViewLayout, zoomSeekBar);
    }
    // Example: with every view present except flash_button, the seven earlier lookups pass and
    // missingId was last set to flashButton. The message then reads Missing required view with ID:
    // flashButton.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
