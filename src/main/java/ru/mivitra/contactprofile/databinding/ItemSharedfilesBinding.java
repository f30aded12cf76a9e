/*
 * Binds one shared-file tile in R.layout.item_sharedfiles: a ConstraintLayout root holding an
 * image and a play icon. inflate creates the tile and may add it to a parent before passing it to
 * bind, which looks up both ImageViews by ID. If either is missing, bind throws instead of
 * returning a binding.
 */
package ru.mivitra.contactprofile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.contactprofile.R;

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
    // attachToRoot stays false, so a given parent only shapes the root's layout params; attaching
    // is left to the flag check below.
    View root = inflater.inflate(R.layout.item_sharedfiles, parent, false);
    // Attaching needs a parent; a null parent with attachToParent true makes addView throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSharedfilesBinding bind(@NonNull View rootView) {
    // Remembers the field name of the first missing view for the error message.
    String missingView;
    // missingView is updated before each search, so a break carries the name of the lookup that
    // returned null to the throw after the block.
    missingId: {
      missingView = "sharedfilesItemImage";
      ImageView sharedfilesItemImage = rootView.findViewById(R.id.sharedfiles_item_image);
      if (sharedfilesItemImage == null) {
        break missingId;
      }

      missingView = "sharedfilesItemPlayicon";
      ImageView sharedfilesItemPlayicon = rootView.findViewById(R.id.sharedfiles_item_playicon);
      if (sharedfilesItemPlayicon == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout at the top of the layout; any other root type throws
      // ClassCastException once both images are found.
      return new ItemSharedfilesBinding((ConstraintLayout) rootView, sharedfilesItemImage,
          sharedfilesItemPlayicon);
    }
    // The message ends with the field name, for example "sharedfilesItemPlayicon", not the
    // resource ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
