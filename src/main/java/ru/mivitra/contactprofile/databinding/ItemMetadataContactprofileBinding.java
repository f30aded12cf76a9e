/*
 * Gives typed access to one metadata row from R.layout.item_metadata_contactprofile, whose root is
 * a ConstraintLayout. The row has three ImageViews (actionicon, mainicon, torronor), a divider
 * View, an inner ConstraintLayout and two TextViews for type and value. The inflate overloads
 * create the tree, optionally add it to a parent, and pass it to bind. bind walks the seven IDs in
 * field order and either returns the binding or throws on the first view it cannot find. The
 * instance only stores these views.
 */
package ru.mivitra.contactprofile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.contactprofile.R;

public final class ItemMetadataContactprofileBinding implements ViewBinding {
  /**
   * Holds the argument given to bind and is returned by getRoot. contactprofileItemMetadataRoot is
   * a separate field filled by an ID lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView contactprofileItemMetadataActionicon;

  @NonNull
  public final View contactprofileItemMetadataDivider;

  @NonNull
  public final ImageView contactprofileItemMetadataMainicon;

  @NonNull
  public final ImageView contactprofileItemMetadataTorronor;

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
    // Shortcut for the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMetadataContactprofileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater give the root layout params
    // that fit that parent while keeping it unattached until the check below.
    View root = inflater.inflate(R.layout.item_metadata_contactprofile, parent, false);
    // attachToParent true assumes a non-null parent; with null, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMetadataContactprofileBinding bind(@NonNull View rootView) {
    // Remembers the field name of the first missing view for the error message.
    String missingView;
    // Lookups proceed in a fixed order, and each one first records its field name in missingView.
    // For example, if only the value TextView is absent, all six earlier lookups pass and the
    // throw names contactprofileItemMetadataValue.
    missingId: {
      missingView = "contactprofileItemMetadataActionicon";
      ImageView contactprofileItemMetadataActionicon = rootView.findViewById(R.id.contactprofile_item_metadata_actionicon);
      if (contactprofileItemMetadataActionicon == null) {
        break missingId;
      }

      missingView = "contactprofileItemMetadataDivider";
      // The divider is taken as a plain View, so any widget type under this ID is accepted.
      View contactprofileItemMetadataDivider = rootView.findViewById(R.id.contactprofile_item_metadata_divider);
      if (contactprofileItemMetadataDivider == null) {
        break missingId;
      }

      missingView = "contactprofileItemMetadataMainicon";
      ImageView contactprofileItemMetadataMainicon = rootView.findViewById(R.id.contactprofile_item_metadata_mainicon);
      if (contactprofileItemMetadataMainicon == null) {
        break missingId;
      }

      missingView = "contactprofileItemMetadataTorronor";
      ImageView contactprofileItemMetadataTorronor = rootView.findViewById(R.id.contactprofile_item_metadata_torronor);
      if (contactprofileItemMetadataTorronor == null) {
        break missingId;
      }

      missingView = "contactprofileItemMetadataRoot";
      // findViewById also checks the view it is called on, so rootView itself can satisfy this
      // lookup if it carries this ID.
      ConstraintLayout contactprofileItemMetadataRoot = rootView.findViewById(R.id.contactprofile_item_metadata_root);
      if (contactprofileItemMetadataRoot == null) {
        break missingId;
      }

      missingView = "contactprofileItemMetadataType";
      TextView contactprofileItemMetadataType = rootView.findViewById(R.id.contactprofile_item_metadata_type);
      if (contactprofileItemMetadataType == null) {
        break missingId;
      }

      missingView = "contactprofileItemMetadataValue";
      TextView contactprofileItemMetadataValue = rootView.findViewById(R.id.contactprofile_item_metadata_value);
      if (contactprofileItemMetadataValue == null) {
        break missingId;
      }

      // All seven views are non-null here. The cast requires a ConstraintLayout at the top of the
      // layout, and any other type throws ClassCastException.
      return new ItemMetadataContactprofileBinding((ConstraintLayout) rootView,
          contactprofileItemMetadataActionicon, contactprofileItemMetadataDivider,
          contactprofileItemMetadataMainicon, contactprofileItemMetadataTorronor,
          contactprofileItemMetadataRoot, contactprofileItemMetadataType,
          contactprofileItemMetadataValue);
    }
    // Reached only through a break. The message ends with the field name, not the resource ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
