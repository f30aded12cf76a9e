/*
 * Holds the views of one call row from R.layout.item_call_contactprofile: a ConstraintLayout root
 * plus eight children for the date, duration, number, type text, two icons, a divider and an inner
 * ConstraintLayout. The row tree comes either from one of the inflate overloads, which always end
 * in bind, or from a tree passed to bind directly. bind searches the eight IDs in a fixed order
 * and stops at the first one it cannot find. Callers then read and set the public fields; the
 * binding stores only the views and keeps no other state.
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

public final class ItemCallContactprofileBinding implements ViewBinding {
  /**
   * The view passed to bind, exposed through getRoot. It is kept apart from
   * contactprofileItemCallRoot, which bind finds by ID rather than taking from the argument.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contactprofileItemCallDate;

  @NonNull
  public final TextView contactprofileItemCallDuration;

  @NonNull
  public final ImageView contactprofileItemCallMainicon;

  @NonNull
  public final View contactprofileItemCallMainiconDivider;

  @NonNull
  public final TextView contactprofileItemCallNumber;

  @NonNull
  public final ConstraintLayout contactprofileItemCallRoot;

  @NonNull
  public final TextView contactprofileItemCallType;

  @NonNull
  public final ImageView contactprofileItemCallTypeicon;

  private ItemCallContactprofileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contactprofileItemCallDate,
      @NonNull TextView contactprofileItemCallDuration,
      @NonNull ImageView contactprofileItemCallMainicon,
      @NonNull View contactprofileItemCallMainiconDivider,
      @NonNull TextView contactprofileItemCallNumber,
      @NonNull ConstraintLayout contactprofileItemCallRoot,
      @NonNull TextView contactprofileItemCallType,
      @NonNull ImageView contactprofileItemCallTypeicon) {
    this.rootView = rootView;
    this.contactprofileItemCallDate = contactprofileItemCallDate;
    this.contactprofileItemCallDuration = contactprofileItemCallDuration;
    this.contactprofileItemCallMainicon = contactprofileItemCallMainicon;
    this.contactprofileItemCallMainiconDivider = contactprofileItemCallMainiconDivider;
    this.contactprofileItemCallNumber = contactprofileItemCallNumber;
    this.contactprofileItemCallRoot = contactprofileItemCallRoot;
    this.contactprofileItemCallType = contactprofileItemCallType;
    this.contactprofileItemCallTypeicon = contactprofileItemCallTypeicon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallContactprofileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent and no attaching leaves the root without parent-derived layout
    // params. This suits a tree the caller will add somewhere else itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCallContactprofileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When a parent is given, it supplies layout params only;
    // attaching is decided by attachToParent just below.
    View root = inflater.inflate(R.layout.item_call_contactprofile, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException, so callers that
    // ask to attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallContactprofileBinding bind(@NonNull View rootView) {
    // Remembers the field name of the first missing view for the error message.
    String missingView;
    // The lookups run in the same order as the fields are declared. With several IDs absent, only
    // the first in this order is reported; for example, if both the duration and type views are
    // missing, the message names contactprofileItemCallDuration.
    missingId: {
      missingView = "contactprofileItemCallDate";
      TextView contactprofileItemCallDate = rootView.findViewById(R.id.contactprofile_item_call_date);
      if (contactprofileItemCallDate == null) {
        break missingId;
      }

      missingView = "contactprofileItemCallDuration";
      TextView contactprofileItemCallDuration = rootView.findViewById(R.id.contactprofile_item_call_duration);
      if (contactprofileItemCallDuration == null) {
        break missingId;
      }

      missingView = "contactprofileItemCallMainicon";
      ImageView contactprofileItemCallMainicon = rootView.findViewById(R.id.contactprofile_item_call_mainicon);
      if (contactprofileItemCallMainicon == null) {
        break missingId;
      }

      // The divider is typed as a plain View, so any widget class in the layout passes this lookup
      // without a cast failure.
      missingView = "contactprofileItemCallMainiconDivider";
      View contactprofileItemCallMainiconDivider = rootView.findViewById(R.id.contactprofile_item_call_mainicon_divider);
      if (contactprofileItemCallMainiconDivider == null) {
        break missingId;
      }

      missingView = "contactprofileItemCallNumber";
      TextView contactprofileItemCallNumber = rootView.findViewById(R.id.contactprofile_item_call_number);
      if (contactprofileItemCallNumber == null) {
        break missingId;
      }

      // findViewById also checks the view it is called on, so this lookup succeeds if rootView
      // itself carries this ID, not only a child.
      missingView = "contactprofileItemCallRoot";
      ConstraintLayout contactprofileItemCallRoot = rootView.findViewById(R.id.contactprofile_item_call_root);
      if (contactprofileItemCallRoot == null) {
        break missingId;
      }

      missingView = "contactprofileItemCallType";
      TextView contactprofileItemCallType = rootView.findViewById(R.id.contactprofile_item_call_type);
      if (contactprofileItemCallType == null) {
        break missingId;
      }

      missingView = "contactprofileItemCallTypeicon";
      ImageView contactprofileItemCallTypeicon = rootView.findViewById(R.id.contactprofile_item_call_typeicon);
      if (contactprofileItemCallTypeicon == null) {
        break missingId;
      }

      // All eight views are known to be non-null at this point. The cast needs the layout's top
      // element to be a ConstraintLayout, or a ClassCastException is thrown.
      return new ItemCallContactprofileBinding((ConstraintLayout) rootView,
          contactprofileItemCallDate, contactprofileItemCallDuration, contactprofileItemCallMainicon,
          contactprofileItemCallMainiconDivider, contactprofileItemCallNumber,
          contactprofileItemCallRoot, contactprofileItemCallType, contactprofileItemCallTypeicon);
    }
    // The message ends with the field name recorded in missingView, not the resource ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
