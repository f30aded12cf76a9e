/*
 * Binds R.layout.item_call_contactprofile to public final fields for its date, number and type
 * texts, main and type icons, divider, and the ConstraintLayout with ID
 * contactprofile_item_call_root. The inflate overloads create the view tree and pass its root to
 * bind, and bind can also wrap a tree that exists already. bind resolves all seven views in a
 * fixed order and either returns a binding with every field set or throws. A caller therefore
 * never holds a binding with a null field. Each call yields a new binding, and no state is shared
 * between instances.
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

public final class ItemCallContactprofileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contactprofileItemCallDate;

  @NonNull
  public final ImageView contactprofileItemCallMainicon;

  /**
   * Declared as plain View, so any widget class carrying this ID is accepted without a cast
   * failure.
   */
  @NonNull
  public final View contactprofileItemCallMainiconDivider;

  @NonNull
  public final TextView contactprofileItemCallNumber;

  /**
   * findViewById also matches the view it is called on. So this may be the same object as rootView
   * if the root itself carries this ID.
   */
  @NonNull
  public final ConstraintLayout contactprofileItemCallRoot;

  @NonNull
  public final TextView contactprofileItemCallType;

  @NonNull
  public final ImageView contactprofileItemCallTypeicon;

  private ItemCallContactprofileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contactprofileItemCallDate, @NonNull ImageView contactprofileItemCallMainicon,
      @NonNull View contactprofileItemCallMainiconDivider,
      @NonNull TextView contactprofileItemCallNumber,
      @NonNull ConstraintLayout contactprofileItemCallRoot,
      @NonNull TextView contactprofileItemCallType,
      @NonNull ImageView contactprofileItemCallTypeicon) {
    this.rootView = rootView;
    this.contactprofileItemCallDate = contactprofileItemCallDate;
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
    // Convenience form that produces an unattached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCallContactprofileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false applies parent's layout params yet returns the layout root,
    // which bind needs. Attaching is done separately below.
    View root = inflater.inflate(R.layout.item_call_contactprofile, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallContactprofileBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its name.
    String missingId;
    missingId: {
      // Views are checked in field order and only the first missing one is reported. A layout
      // lacking both date and number reports contactprofileItemCallDate.
      TextView contactprofileItemCallDate = rootView.findViewById(R.id.contactprofile_item_call_date);
      if (contactprofileItemCallDate == null) {
        missingId = "contactprofileItemCallDate";
        break missingId;
      }
      ImageView contactprofileItemCallMainicon = rootView.findViewById(R.id.contactprofile_item_call_mainicon);
      if (contactprofileItemCallMainicon == null) {
        missingId = "contactprofileItemCallMainicon";
        break missingId;
      }
      View contactprofileItemCallMainiconDivider = rootView.findViewById(R.id.contactprofile_item_call_mainicon_divider);
      if (contactprofileItemCallMainiconDivider == null) {
        missingId = "contactprofileItemCallMainiconDivider";
        break missingId;
      }
      TextView contactprofileItemCallNumber = rootView.findViewById(R.id.contactprofile_item_call_number);
      if (contactprofileItemCallNumber == null) {
        missingId = "contactprofileItemCallNumber";
        break missingId;
      }
      ConstraintLayout contactprofileItemCallRoot = rootView.findViewById(R.id.contactprofile_item_call_root);
      if (contactprofileItemCallRoot == null) {
        missingId = "contactprofileItemCallRoot";
        break missingId;
      }
      TextView contactprofileItemCallType = rootView.findViewById(R.id.contactprofile_item_call_type);
      if (contactprofileItemCallType == null) {
        missingId = "contactprofileItemCallType";
        break missingId;
      }
      ImageView contactprofileItemCallTypeicon = rootView.findViewById(R.id.contactprofile_item_call_typeicon);
      if (contactprofileItemCallTypeicon == null) {
        missingId = "contactprofileItemCallTypeicon";
        break missingId;
      }
      // Every lookup has succeeded here. The root cast throws ClassCastException if the layout
      // root is not a ConstraintLayout.
      return new ItemCallContactprofileBinding((ConstraintLayout) rootView,
          contactprofileItemCallDate, contactprofileItemCallMainicon,
          contactprofileItemCallMainiconDivider, contactprofileItemCallNumber,
          contactprofileItemCallRoot, contactprofileItemCallType, contactprofileItemCallTypeicon);
    }
    // Builds the message from the name recorded just before the break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
