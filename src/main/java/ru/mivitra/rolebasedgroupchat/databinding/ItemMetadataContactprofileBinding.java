/*
 * Binds R.layout.item_metadata_contactprofile, a ConstraintLayout root, to public final fields for
 * an action icon, a divider, a main icon, a Torronor icon, a ConstraintLayout with ID
 * contactprofile_item_metadata_root, and type and value texts. The inflate overloads create the
 * tree and always finish in bind. bind can also wrap a tree that already exists. bind resolves the
 * seven views in a fixed order and either returns a binding with every field set or throws
 * NullPointerException naming the first one missing. Each call builds a new independent binding,
 * and no state is shared.
 */
package ru.mivitra.rolebasedgroupchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.rolebasedgroupchat.R;

public final class ItemMetadataContactprofileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView contactprofileItemMetadataActionicon;

  /**
   * Declared as View, so any widget class with this ID passes without a cast failure.
   */
  @NonNull
  public final View contactprofileItemMetadataDivider;

  @NonNull
  public final ImageView contactprofileItemMetadataMainicon;

  /**
   * Needs an ImageView under R.id.contactprofile_item_metadata_torronor. The bind check treats it
   * as required like every other field.
   */
  @NonNull
  public final ImageView contactprofileItemMetadataTorronor;

  /**
   * findViewById also checks the view it is called on, so this may be the same object as rootView
   * if the root carries this ID.
   */
  @NonNull
  public final ConstraintLayout contactprofileItemMetadataRoot;

  @NonNull
  public final TextView contactprofileItemMetadataType;

  @NonNull
  public final TextView contactprofileItemMetadataValue;

  private ItemMetadataContactprofileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView contactprofileItemMetadataActionicon,
      @NonNull View contactprofileItemMetadataDivider,
      @NonNull ImageView contactprofileItemMetadataMainicon,
      @NonNull ImageView contactprofileItemMetadataTorronor,
      @NonNull ConstraintLayout contactprofileItemMetadataRoot,
      @NonNull TextView contactprofileItemMetadataType,
      @NonNull TextView contactprofileItemMetadataValue) {
    this.rootView = rootView;
    this.contactprofileItemMetadataActionicon = contactprofileItemMetadataActionicon;
    this.contactprofileItemMetadataDivider = contactprofileItemMetadataDivider;
    this.contactprofileItemMetadataMainicon = contactprofileItemMetadataMainicon;
    this.contactprofileItemMetadataTorronor = contactprofileItemMetadataTorronor;
    this.contactprofileItemMetadataRoot = contactprofileItemMetadataRoot;
    this.contactprofileItemMetadataType = contactprofileItemMetadataType;
    this.contactprofileItemMetadataValue = contactprofileItemMetadataValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMetadataContactprofileBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached root with no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMetadataContactprofileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root parent-derived layout params while still returning
    // the layout root. The separate addView attaches it, so bind searches from the item root.
    View root = inflater.inflate(R.layout.item_metadata_contactprofile, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMetadataContactprofileBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its name.
    String missingId;
    missingId: {
      // Lookups follow field order and end at the first absent ID. A layout missing both the
      // divider and the value text reports contactprofileItemMetadataDivider.
      ImageView contactprofileItemMetadataActionicon = rootView.findViewById(R.id.contactprofile_item_metadata_actionicon);
      if (contactprofileItemMetadataActionicon == null) {
        missingId = "contactprofileItemMetadataActionicon";
        break missingId;
      }
      View contactprofileItemMetadataDivider = rootView.findViewById(R.id.contactprofile_item_metadata_divider);
      if (contactprofileItemMetadataDivider == null) {
        missingId = "contactprofileItemMetadataDivider";
        break missingId;
      }
      ImageView contactprofileItemMetadataMainicon = rootView.findViewById(R.id.contactprofile_item_metadata_mainicon);
      if (contactprofileItemMetadataMainicon == null) {
        missingId = "contactprofileItemMetadataMainicon";
        break missingId;
      }
      ImageView contactprofileItemMetadataTorronor = rootView.findViewById(R.id.contactprofile_item_metadata_torronor);
      if (contactprofileItemMetadataTorronor == null) {
        missingId = "contactprofileItemMetadataTorronor";
        break missingId;
      }
      ConstraintLayout contactprofileItemMetadataRoot = rootView.findViewById(R.id.contactprofile_item_metadata_root);
      if (contactprofileItemMetadataRoot == null) {
        missingId = "contactprofileItemMetadataRoot";
        break missingId;
      }
      // The generic assignment casts to TextView, so a different widget class under this ID throws
      // ClassCastException rather than failing the null check.
      TextView contactprofileItemMetadataType = rootView.findViewById(R.id.contactprofile_item_metadata_type);
      if (contactprofileItemMetadataType == null) {
        missingId = "contactprofileItemMetadataType";
        break missingId;
      }
      TextView contactprofileItemMetadataValue = rootView.findViewById(R.id.contactprofile_item_metadata_value);
      if (contactprofileItemMetadataValue == null) {
        missingId = "contactprofileItemMetadataValue";
        break missingId;
      }
      // All seven views resolved. The root cast throws ClassCastException if the layout's top
      // element is not a ConstraintLayout.
      return new ItemMetadataContactprofileBinding((ConstraintLayout) rootView,
          contactprofileItemMetadataActionicon, contactprofileItemMetadataDivider,
          contactprofileItemMetadataMainicon, contactprofileItemMetadataTorronor,
          contactprofileItemMetadataRoot, contactprofileItemMetadataType,
          contactprofileItemMetadataValue);
    }
    // Reached only through a break, with missingId holding the field name recorded just before it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
