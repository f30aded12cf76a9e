/*
 * Binds the group participant row in R.layout.item_groupparticipant_contactprofile: a LinearLayout
 * root holding a delete icon, an AppCompatImageView image and a name TextView. Both inflate
 * overloads feed the new tree into bind. bind resolves the three children by ID in turn and either
 * builds the binding or throws, naming the first absent view.
 */
package ru.mivitra.contactprofile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.contactprofile.R;

public final class ItemGroupparticipantContactprofileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView contactprofileItemParticipantDelete;

  @NonNull
  public final AppCompatImageView contactprofileItemParticipantImage;

  @NonNull
  public final TextView contactprofileItemParticipantName;

  private ItemGroupparticipantContactprofileBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView contactprofileItemParticipantDelete,
      @NonNull AppCompatImageView contactprofileItemParticipantImage,
      @NonNull TextView contactprofileItemParticipantName) {
    this.rootView = rootView;
    this.contactprofileItemParticipantDelete = contactprofileItemParticipantDelete;
    this.contactprofileItemParticipantImage = contactprofileItemParticipantImage;
    this.contactprofileItemParticipantName = contactprofileItemParticipantName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupparticipantContactprofileBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so no parent is touched and the
    // returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupparticipantContactprofileBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only supplies layout params to the inflater, because attachToRoot
    // is fixed at false. The addView below is the only place the root is ever attached.
    View root = inflater.inflate(R.layout.item_groupparticipant_contactprofile, parent, false);
    // Attaching requires a non-null parent; a null parent here makes addView throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupparticipantContactprofileBinding bind(@NonNull View rootView) {
    // Remembers the field name of the first missing view for the error message.
    String missingView;
    // Each step assigns missingView before it searches. A null result breaks out to the throw
    // carrying that name, while a full match returns from inside the block.
    missingId: {
      missingView = "contactprofileItemParticipantDelete";
      ImageView contactprofileItemParticipantDelete = rootView.findViewById(R.id.contactprofile_item_participant_delete);
      if (contactprofileItemParticipantDelete == null) {
        break missingId;
      }

      missingView = "contactprofileItemParticipantImage";
      // The image is requested as AppCompatImageView, so a plain ImageView under this ID would
      // fail the assignment with a ClassCastException rather than a null.
      AppCompatImageView contactprofileItemParticipantImage = rootView.findViewById(R.id.contactprofile_item_participant_image);
      if (contactprofileItemParticipantImage == null) {
        break missingId;
      }

      missingView = "contactprofileItemParticipantName";
      TextView contactprofileItemParticipantName = rootView.findViewById(R.id.contactprofile_item_participant_name);
      if (contactprofileItemParticipantName == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout at the top of the layout; any other root type throws
      // ClassCastException after the three lookups succeed.
      return new ItemGroupparticipantContactprofileBinding((LinearLayout) rootView,
          contactprofileItemParticipantDelete, contactprofileItemParticipantImage,
          contactprofileItemParticipantName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
