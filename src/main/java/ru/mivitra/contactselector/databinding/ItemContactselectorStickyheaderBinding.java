/*
 * Binds the sticky header item, whose layout has one required TextView. bind finds that view under
 * the root, casts the root to RelativeLayout and wraps both. When the text view is absent, it
 * throws a NullPointerException naming the field.
 */
package ru.mivitra.contactselector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.contactselector.R;

@SuppressWarnings({"unused", "RedundantSuppression"})
public final class ItemContactselectorStickyheaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView contactslistItemHeaderText;

  private ItemContactselectorStickyheaderBinding(@NonNull RelativeLayout rootView,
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
  public static ItemContactselectorStickyheaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactselectorStickyheaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout parameters. A true attachToParent with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_contactselector_stickyheader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactselectorStickyheaderBinding bind(@NonNull View rootView) {
    // With only one view to check, bind throws directly instead of using a labelled block.
    int id = R.id.contactslist_item_header_text;
    TextView contactslistItemHeaderText = rootView.findViewById(id);
    if (contactslistItemHeaderText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("contactslistItemHeaderText"));
    }
    // Any root other than a RelativeLayout throws ClassCastException here, even though the text
    // view was found.
    return new ItemContactselectorStickyheaderBinding((RelativeLayout) rootView,
        contactslistItemHeaderText);
  }
}
