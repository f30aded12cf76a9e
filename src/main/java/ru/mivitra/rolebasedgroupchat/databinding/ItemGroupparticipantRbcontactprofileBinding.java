/*
 * Binds R.layout.item_groupparticipant_rbcontactprofile to fields for a delete icon, a participant
 * image, and name and role texts under a ConstraintLayout root. Both inflate overloads create the
 * tree and hand its root to bind, and bind also accepts a tree inflated elsewhere. bind resolves
 * the four views in declaration order and either returns a binding with every field set or throws.
 * Callers read the views from the public final fields, and getRoot returns the root typed as
 * ConstraintLayout.
 */
package ru.mivitra.rolebasedgroupchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.rolebasedgroupchat.R;

public final class ItemGroupparticipantRbcontactprofileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as ImageView while the image field is AppCompatImageView, so each lookup checks its own
   * class. A view under this ID only has to be an ImageView.
   */
  @NonNull
  public final ImageView contactprofileItemParticipantDelete;

  @NonNull
  public final AppCompatImageView contactprofileItemParticipantImage;

  /**
   * Typed as AppCompatTextView, so the layout must use that class or a subclass for this ID, or
   * the lookup assignment throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView contactprofileItemParticipantName;

  @NonNull
  public final AppCompatTextView contactprofileItemParticipantRole;

  private ItemGroupparticipantRbcontactprofileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView contactprofileItemParticipantDelete,
      @NonNull AppCompatImageView contactprofileItemParticipantImage,
      @NonNull AppCompatTextView contactprofileItemParticipantName,
      @NonNull AppCompatTextView contactprofileItemParticipantRole) {
    this.rootView = rootView;
    this.contactprofileItemParticipantDelete = contactprofileItemParticipantDelete;
    this.contactprofileItemParticipantImage = contactprofileItemParticipantImage;
    this.contactprofileItemParticipantName = contactprofileItemParticipantName;
    this.contactprofileItemParticipantRole = contactprofileItemParticipantRole;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupparticipantRbcontactprofileBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupparticipantRbcontactprofileBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false applies parent's layout params but returns the inflated
    // root, so bind receives the row itself rather than the container.
    View root = inflater.inflate(R.layout.item_groupparticipant_rbcontactprofile, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupparticipantRbcontactprofileBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its name.
    String missingId;
    missingId: {
      // Lookups run in declaration order and stop at the first missing ID. With both delete and
      // role missing, the error names contactprofileItemParticipantDelete.
      ImageView contactprofileItemParticipantDelete = rootView.findViewById(R.id.contactprofile_item_participant_delete);
      if (contactprofileItemParticipantDelete == null) {
        missingId = "contactprofileItemParticipantDelete";
        break missingId;
      }
      AppCompatImageView contactprofileItemParticipantImage = rootView.findViewById(R.id.contactprofile_item_participant_image);
      if (contactprofileItemParticipantImage == null) {
        missingId = "contactprofileItemParticipantImage";
        break missingId;
      }
      AppCompatTextView contactprofileItemParticipantName = rootView.findViewById(R.id.contactprofile_item_participant_name);
      if (contactprofileItemParticipantName == null) {
        missingId = "contactprofileItemParticipantName";
        break missingId;
      }
      AppCompatTextView contactprofileItemParticipantRole = rootView.findViewById(R.id.contactprofile_item_participant_role);
      if (contactprofileItemParticipantRole == null) {
        missingId = "contactprofileItemParticipantRole";
        break missingId;
      }
      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new ItemGroupparticipantRbcontactprofileBinding((ConstraintLayout) rootView,
          contactprofileItemParticipantDelete, contactprofileItemParticipantImage,
          contactprofileItemParticipantName, contactprofileItemParticipantRole);
    }
    // Reached only after a break, using the name set just before it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
