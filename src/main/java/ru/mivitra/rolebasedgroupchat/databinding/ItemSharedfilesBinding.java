/*
 * Holds typed references to the image and play-icon views of the shared files list item. The
 * inflate overloads build the layout and delegate to bind. bind finds both views by ID and wraps
 * them with the root ConstraintLayout, throwing if either is absent.
 */
package ru.mivitra.rolebasedgroupchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.rolebasedgroupchat.R;

public final class ItemSharedfilesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView sharedfilesItemImage;

  @NonNull
  public final ImageView sharedfilesItemPlayicon;

  private ItemSharedfilesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView sharedfilesItemImage, @NonNull ImageView sharedfilesItemPlayicon) {
    this.rootView = rootView;
    this.sharedfilesItemImage = sharedfilesItemImage;
    this.sharedfilesItemPlayicon = sharedfilesItemPlayicon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSharedfilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSharedfilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by hand below rather than by the
    // inflater. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_sharedfiles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSharedfilesBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is not found.
    int id;
    String missingId;
    // The image is checked before the play icon, so a layout missing both reports
    // "sharedfilesItemImage".
    missingId: {
      id = R.id.sharedfiles_item_image;
      missingId = "sharedfilesItemImage";
      ImageView sharedfilesItemImage = rootView.findViewById(id);
      if (sharedfilesItemImage == null) {
        break missingId;
      }

      id = R.id.sharedfiles_item_playicon;
      missingId = "sharedfilesItemPlayicon";
      ImageView sharedfilesItemPlayicon = rootView.findViewById(id);
      if (sharedfilesItemPlayicon == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a ConstraintLayout itself.
      return new ItemSharedfilesBinding((ConstraintLayout) rootView, sharedfilesItemImage,
          sharedfilesItemPlayicon);
    }
    // The appended text is the field name, such as "sharedfilesItemPlayicon", not the resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
