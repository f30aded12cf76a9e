/*
 * Holds typed references to the views of one contact row inflated from contactslist_item. inflate
 * turns the layout into a view and hands it to bind, which looks up each required child by id and
 * fails on the first one that is absent. The holder keeps only what bind found and gives the root
 * out through getRoot.
 */
package ru.mivitra.contactslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.contactslist.R;

/**
 * Typed references to the four views of one contactslist_item row. The root must be a
 * LinearLayout, and every field is non-null after bind().
 */
public final class ContactslistItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView contactslistItemContactAvatar;

  @NonNull
  public final TextView contactslistItemContactName;

  @NonNull
  public final FrameLayout contactslistItemContactPolyphonemark;

  @NonNull
  public final LinearLayout itemContactAllLayout;

  private ContactslistItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView contactslistItemContactAvatar,
      @NonNull TextView contactslistItemContactName,
      @NonNull FrameLayout contactslistItemContactPolyphonemark,
      @NonNull LinearLayout itemContactAllLayout) {
    this.rootView = rootView;
    this.contactslistItemContactAvatar = contactslistItemContactAvatar;
    this.contactslistItemContactName = contactslistItemContactName;
    this.contactslistItemContactPolyphonemark = contactslistItemContactPolyphonemark;
    this.itemContactAllLayout = itemContactAllLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactslistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactslistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the call returns the row itself, with layout params from
    // parent when one is given; the row is added by hand afterwards, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.contactslist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactslistItemBinding bind(@NonNull View rootView) {
    // Reports the binding field name of the first missing view.
    int id;
    String missingId;
    // Each failed lookup sets missingId and breaks out of this labelled block to the throw below,
    // and only when all four lookups succeed does the block return. Lookups run in field order, so
    // a row lacking both the name and the layout reports contactslistItemContactName.
    missingId: {
      id = R.id.contactslist_item_contact_avatar;
      // findViewById also checks rootView itself and returns null when the id is absent; a view
      // with the id but of another class fails with ClassCastException at this assignment.
      AppCompatImageView contactslistItemContactAvatar = rootView.findViewById(id);
      if (contactslistItemContactAvatar == null) {
        missingId = "contactslistItemContactAvatar";
        break missingId;
      }

      id = R.id.contactslist_item_contact_name;
      TextView contactslistItemContactName = rootView.findViewById(id);
      if (contactslistItemContactName == null) {
        missingId = "contactslistItemContactName";
        break missingId;
      }

      id = R.id.contactslist_item_contact_polyphonemark;
      FrameLayout contactslistItemContactPolyphonemark = rootView.findViewById(id);
      if (contactslistItemContactPolyphonemark == null) {
        missingId = "contactslistItemContactPolyphonemark";
        break missingId;
      }

      id = R.id.item_contact_all_layout;
      LinearLayout itemContactAllLayout = rootView.findViewById(id);
      if (itemContactAllLayout == null) {
        missingId = "itemContactAllLayout";
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root throws ClassCastException
      // instead of the missing-view error.
      return new ContactslistItemBinding((LinearLayout) rootView,
          contactslistItemContactAvatar, contactslistItemContactName,
          contactslistItemContactPolyphonemark, itemContactAllLayout);
    }
    // A layout that does not match this binding surfaces here as an exception instead of a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
