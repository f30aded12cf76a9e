/*
 * Wraps the contactslist_tab layout, whose root is itself a TextView. With no children to look up,
 * the binding holds only that root and bind does a null check and a cast.
 */
package ru.mivitra.contactslist.general.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.contactslist.general.R;

public final class ContactslistTabBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ContactslistTabBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactslistTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactslistTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the TextView, not the parent, comes back as root for bind.
    View root = inflater.inflate(R.layout.contactslist_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactslistTabBinding bind(@NonNull View rootView) {
    // The null check is the only validation, as there are no children to find. A non-null root
    // that is not a TextView fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ContactslistTabBinding((TextView) rootView);
  }
}
