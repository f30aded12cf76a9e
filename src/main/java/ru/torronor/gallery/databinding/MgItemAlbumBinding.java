/*
 * Binds the two images and two text views of one mg_item_album layout to final fields under a
 * ConstraintLayout top view. inflate creates the view without attaching, adds it to parent only
 * when asked, and passes it to bind. bind finds each child by id in a fixed order, so its
 * exception names the first missing one, and it returns a binding whose references stay fixed.
 */
package ru.torronor.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.torronor.gallery.R;

public final class MgItemAlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImageView;

  @NonNull
  public final TextView countTextView;

  @NonNull
  public final ImageView iconFolderImageView;

  @NonNull
  public final TextView nameTextView;

  private MgItemAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImageView, @NonNull TextView countTextView,
      @NonNull ImageView iconFolderImageView, @NonNull TextView nameTextView) {
    this.rootView = rootView;
    this.backgroundImageView = backgroundImageView;
    this.countTextView = countTextView;
    this.iconFolderImageView = iconFolderImageView;
    this.nameTextView = nameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout parameters declared on the top view have no parent to be
   * resolved against, and nothing is attached.
   */
  @NonNull
  public static MgItemAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MgItemAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding by hand means the view handed to bind is the inflated
    // layout rather than parent. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.mg_item_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MgItemAlbumBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with the name of its field.
    String missingId;
    missingId: {
      missingId = "backgroundImageView";
      ImageView backgroundImageView = rootView.findViewById(R.id.background_image_view);
      if (backgroundImageView == null) {
        break missingId;
      }

      missingId = "countTextView";
      TextView countTextView = rootView.findViewById(R.id.count_text_view);
      if (countTextView == null) {
        break missingId;
      }

      missingId = "iconFolderImageView";
      ImageView iconFolderImageView = rootView.findViewById(R.id.icon_folder_image_view);
      if (iconFolderImageView == null) {
        break missingId;
      }

      missingId = "nameTextView";
      TextView nameTextView = rootView.findViewById(R.id.name_text_view);
      if (nameTextView == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a ConstraintLayout; otherwise
      // ClassCastException follows.
      return new MgItemAlbumBinding((ConstraintLayout) rootView, backgroundImageView, countTextView,
          iconFolderImageView, nameTextView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
