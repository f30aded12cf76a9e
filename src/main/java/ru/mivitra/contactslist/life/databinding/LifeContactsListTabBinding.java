/*
 * Wraps life_contacts_list_tab, whose root is a lone TextView with no children. The binding holds
 * just that root, and bind only null-checks and casts it.
 */
package ru.mivitra.contactslist.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.contactslist.life.R;

public final class LifeContactsListTabBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LifeContactsListTabBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LifeContactsListTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifeContactsListTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the TextView itself is returned; a true attachToParent with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.life_contacts_list_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifeContactsListTabBinding bind(@NonNull View rootView) {
    // Without children to look up, this null check is the only validation. A non-null root of
    // another type fails at the TextView cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LifeContactsListTabBinding((TextView) rootView);
  }
}
