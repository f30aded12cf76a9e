/*
 * Wraps the bottom sheet layout R.layout.fragment_bottom_sheet in twenty typed view fields: seven
 * RelativeLayouts, six ImageViews, six TextViews and one LinearLayout. inflate creates the view
 * tree and hands its root to bind, which finds each child by id, stops at the first one that is
 * absent, and otherwise passes all of them with the root to the private constructor. The root has
 * to be a RelativeLayout because bind casts it. The class keeps no other state and sets nothing on
 * the views.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

/**
 * Built only through bind, since the constructor is private; one instance covers one inflated
 * tree.
 */
public final class FragmentBottomSheetBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts to this type, so a layout whose root is not a RelativeLayout
   * fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout camera;

  /**
   * Looked up by the id camera_contact as a TextView; the layout must declare a TextView or a
   * subclass under that id.
   */
  @NonNull
  public final TextView cameraContact;

  @NonNull
  public final TextView cameraFile;

  @NonNull
  public final TextView cameraLocation;

  @NonNull
  public final TextView cameraMedia;

  @NonNull
  public final TextView cameraText;

  @NonNull
  public final RelativeLayout contact;

  @NonNull
  public final RelativeLayout file;

  @NonNull
  public final ImageView imageCamera;

  @NonNull
  public final ImageView imageContact;

  @NonNull
  public final ImageView imageFile;

  @NonNull
  public final ImageView imageLocation;

  @NonNull
  public final ImageView imageMedia;

  @NonNull
  public final ImageView imageVideo;

  @NonNull
  public final LinearLayout linearItem;

  /**
   * Held as RelativeLayout; the view under linear_progress must be that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout linearProgress;

  @NonNull
  public final RelativeLayout location;

  @NonNull
  public final RelativeLayout media;

  @NonNull
  public final RelativeLayout video;

  @NonNull
  public final TextView videoText;

  /**
   * Called only from bind with all twenty views already checked for null, in the same order as the
   * lookups.
   */
  private FragmentBottomSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout camera, @NonNull TextView cameraContact,
      @NonNull TextView cameraFile, @NonNull TextView cameraLocation, @NonNull TextView cameraMedia,
      @NonNull TextView cameraText, @NonNull RelativeLayout contact, @NonNull RelativeLayout file,
      @NonNull ImageView imageCamera, @NonNull ImageView imageContact, @NonNull ImageView imageFile,
      @NonNull ImageView imageLocation, @NonNull ImageView imageMedia,
      @NonNull ImageView imageVideo, @NonNull LinearLayout linearItem,
      @NonNull RelativeLayout linearProgress, @NonNull RelativeLayout location,
      @NonNull RelativeLayout media, @NonNull RelativeLayout video, @NonNull TextView videoText) {
    this.rootView = rootView;
    this.camera = camera;
    this.cameraContact = cameraContact;
    this.cameraFile = cameraFile;
    this.cameraLocation = cameraLocation;
    this.cameraMedia = cameraMedia;
    this.cameraText = cameraText;
    this.contact = contact;
    this.file = file;
    this.imageCamera = imageCamera;
    this.imageContact = imageContact;
    this.imageFile = imageFile;
    this.imageLocation = imageLocation;
    this.imageMedia = imageMedia;
    this.imageVideo = imageVideo;
    this.linearItem = linearItem;
    this.linearProgress = linearProgress;
    this.location = location;
    this.media = media;
    this.video = video;
    this.videoText = videoText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the concrete RelativeLayout, so callers need no cast to use it as one.
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach; the caller must add the root to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is always the new layout root; the attach step is
    // done by hand below.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet, parent, false);
    // Passing true with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Labeled block: every failed lookup breaks out to the error path below, and a full pass
    // returns from inside the block.
    missingId: {
      id = R.id.camera;
      // findChildViewById returns a generic type, so the assignment casts: a view of the wrong
      // class under this id throws ClassCastException instead of giving null.
      RelativeLayout camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.camera_contact;
      TextView cameraContact = ViewBindings.findChildViewById(rootView, id);
      if (cameraContact == null) {
        break missingId;
      }

      id = R.id.camera_file;
      TextView cameraFile = ViewBindings.findChildViewById(rootView, id);
      if (cameraFile == null) {
        break missingId;
      }

      id = R.id.camera_location;
      TextView cameraLocation = ViewBindings.findChildViewById(rootView, id);
      if (cameraLocation == null) {
        break missingId;
      }

      id = R.id.camera_media;
      TextView cameraMedia = ViewBindings.findChildViewById(rootView, id);
      if (cameraMedia == null) {
        break missingId;
      }

      id = R.id.camera_text;
      TextView cameraText = ViewBindings.findChildViewById(rootView, id);
      if (cameraText == null) {
        break missingId;
      }

      id = R.id.contact;
      RelativeLayout contact = ViewBindings.findChildViewById(rootView, id);
      if (contact == null) {
        break missingId;
      }

      id = R.id.file;
      RelativeLayout file = ViewBindings.findChildViewById(rootView, id);
      if (file == null) {
        break missingId;
      }

      id = R.id.image_camera;
      ImageView imageCamera = ViewBindings.findChildViewById(rootView, id);
      if (imageCamera == null) {
        break missingId;
      }

      id = R.id.image_contact;
      ImageView imageContact = ViewBindings.findChildViewById(rootView, id);
      if (imageContact == null) {
        break missingId;
      }

      id = R.id.image_file;
      ImageView imageFile = ViewBindings.findChildViewById(rootView, id);
      if (imageFile == null) {
        break missingId;
      }

      id = R.id.image_location;
      ImageView imageLocation = ViewBindings.findChildViewById(rootView, id);
      if (imageLocation == null) {
        break missingId;
      }

      id = R.id.image_media;
      ImageView imageMedia = ViewBindings.findChildViewById(rootView, id);
      if (imageMedia == null) {
        break missingId;
      }

      id = R.id.image_video;
      ImageView imageVideo = ViewBindings.findChildViewById(rootView, id);
      if (imageVideo == null) {
        break missingId;
      }

      id = R.id.linear_item;
      LinearLayout linearItem = ViewBindings.findChildViewById(rootView, id);
      if (linearItem == null) {
        break missingId;
      }

      id = R.id.linear_progress;
      RelativeLayout linearProgress = ViewBindings.findChildViewById(rootView, id);
      if (linearProgress == null) {
        break missingId;
      }

      id = R.id.location;
      RelativeLayout location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.media;
      RelativeLayout media = ViewBindings.findChildViewById(rootView, id);
      if (media == null) {
        break missingId;
      }

      id = R.id.video;
      RelativeLayout video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // Last lookup; after it passes, every argument of the constructor is non-null.
      id = R.id.video_text;
      TextView videoText = ViewBindings.findChildViewById(rootView, id);
      if (videoText == null) {
        break missingId;
      }

      // The root is cast only after all twenty lookups succeed, so a missing child is reported
      // before a wrong root class is.
      return new FragmentBottomSheetBinding((RelativeLayout) rootView, camera, cameraContact,
          cameraFile, cameraLocation, cameraMedia, cameraText, contact, file, imageCamera,
          imageContact, imageFile, imageLocation, imageMedia, imageVideo, linearItem, linearProgress,
          location, media, video, videoText);
    }
    // Only a break reaches this point. Example: if camera through image_video are all found but
    // linear_item is not, id holds R.id.linear_item and the message ends with a name like
    // id/linear_item.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException with the resource name, failing at bind
    // time rather than on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
