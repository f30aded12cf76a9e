/*
 * Binds the image, check box and video image of the mg_item_media layout to final fields under a
 * ConstraintLayout top view. Both inflate overloads reach bind, which resolves the three ids in
 * order and throws naming the first one absent, so a returned binding holds three non-null
 * children.
 */
package ru.torronor.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.torronor.gallery.R;

public final class MgItemMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImageView;

  /**
   * Typed as AppCompatCheckBox, so the layout must declare a view of that type or a subclass under
   * select_button; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatCheckBox selectButton;

  @NonNull
  public final ImageView videoButton;

  private MgItemMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImageView, @NonNull AppCompatCheckBox selectButton,
      @NonNull ImageView videoButton) {
    this.rootView = rootView;
    this.backgroundImageView = backgroundImageView;
    this.selectButton = selectButton;
    this.videoButton = videoButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MgItemMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MgItemMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. Attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mg_item_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MgItemMediaBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with the name of its field.
    String missingId;
    missingId: {
      missingId = "backgroundImageView";
      ImageView backgroundImageView = rootView.findViewById(R.id.background_image_view);
      if (backgroundImageView == null) {
        break missingId;
      }

      missingId = "selectButton";
      AppCompatCheckBox selectButton = rootView.findViewById(R.id.select_button);
      if (selectButton == null) {
        break missingId;
      }

      missingId = "videoButton";
      ImageView videoButton = rootView.findViewById(R.id.video_button);
      if (videoButton == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the view passed in must itself be a
      // ConstraintLayout for this cast.
      return new MgItemMediaBinding((ConstraintLayout) rootView, backgroundImageView, selectButton,
          videoButton);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
