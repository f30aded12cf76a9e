/*
 * Binds the sticky header layout contactslist_item_stickyheader. inflate creates the view and
 * hands it to bind, which finds the header text by id and returns a holder, or throws when the
 * text view is absent.
 */
package ru.mivitra.contactslist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.contactslist.R;

/**
 * Typed references to the sticky header of contactslist_item_stickyheader. It has a
 * RelativeLayout root and one required text child.
 */
public final class ContactslistItemStickyheaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView contactslistItemHeaderText;

  private ContactslistItemStickyheaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView contactslistItemHeaderText) {
    this.rootView = rootView;
    this.contactslistItemHeaderText = contactslistItemHeaderText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactslistItemStickyheaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactslistItemStickyheaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the header view itself is returned and bound; it is attached
    // by hand afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.contactslist_item_stickyheader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactslistItemStickyheaderBinding bind(@NonNull View rootView) {
    // Reports the binding field name of the first missing view.
    int id;
    String missingId;
    // A missing text view breaks out of this block to the throw, whose message names the binding
    // field contactslistItemHeaderText.
    missingId: {
      id = R.id.contactslist_item_header_text;
      TextView contactslistItemHeaderText = rootView.findViewById(id);
      if (contactslistItemHeaderText == null) {
        missingId = "contactslistItemHeaderText";
        break missingId;
      }

      // The root must be a RelativeLayout; any other type throws ClassCastException here.
      return new ContactslistItemStickyheaderBinding((RelativeLayout) rootView,
          contactslistItemHeaderText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
