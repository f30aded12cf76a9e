/*
 * Binds R.layout.item_rbcontactselector_stickyheader, a RelativeLayout root holding one header
 * TextView, to typed fields, reached through inflate or directly through bind.
 */
package ru.mivitra.rolebasedgroupchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.rolebasedgroupchat.R;

public final class ItemRbcontactselectorStickyheaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView contactslistItemHeaderText;

  private ItemRbcontactselectorStickyheaderBinding(@NonNull RelativeLayout rootView,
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
  public static ItemRbcontactselectorStickyheaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRbcontactselectorStickyheaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false returns the header root and not the parent, so bind
    // searches the right subtree. Attaching is left to addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_rbcontactselector_stickyheader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRbcontactselectorStickyheaderBinding bind(@NonNull View rootView) {
    TextView contactslistItemHeaderText = rootView.findViewById(R.id.contactslist_item_header_text);
    // With only one required view, a failed lookup throws straight away instead of breaking out of
    // a labeled block. A view of another class under this ID throws ClassCastException at the
    // assignment instead.
    if (contactslistItemHeaderText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("contactslistItemHeaderText"));
    }

    // The cast throws ClassCastException if the layout root is not a RelativeLayout.
    return new ItemRbcontactselectorStickyheaderBinding((RelativeLayout) rootView,
        contactslistItemHeaderText);
  }
}
