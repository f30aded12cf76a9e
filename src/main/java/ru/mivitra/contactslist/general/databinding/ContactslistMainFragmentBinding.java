/*
 * Binds the contactslist_main_fragment layout: a LinearLayout root with a plain divider View, a
 * LinearLayout of tabs and a ViewPager. Inflating and binding share one path: inflate builds the
 * tree and hands it to bind, which checks the three children in order. bind returns a fully
 * populated instance or throws before construction, so callers never see a partly filled binding.
 */
package ru.mivitra.contactslist.general.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import ru.mivitra.contactslist.general.R;

public final class ContactslistMainFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View contactslistMainDivider;

  @NonNull
  public final LinearLayout contactslistMainTabs;

  @NonNull
  public final ViewPager contactslistMainViewpager;

  private ContactslistMainFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull View contactslistMainDivider, @NonNull LinearLayout contactslistMainTabs,
      @NonNull ViewPager contactslistMainViewpager) {
    this.rootView = rootView;
    this.contactslistMainDivider = contactslistMainDivider;
    this.contactslistMainTabs = contactslistMainTabs;
    this.contactslistMainViewpager = contactslistMainViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactslistMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactslistMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as this layout's root rather than the parent, which
    // bind needs for its cast and lookups.
    View root = inflater.inflate(R.layout.contactslist_main_fragment, parent, false);
    if (attachToParent) {
      // Reached only when the caller asks to attach; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactslistMainFragmentBinding bind(@NonNull View rootView) {
    // Reports the binding field name of the first missing view.
    int id;
    String missingId;
    // Each failed lookup records the field name and jumps to the throw below. With the divider and
    // tabs present but no pager, the message ends in contactslistMainViewpager, and the earlier
    // finds are discarded.
    missingId: {
      id = R.id.contactslist_main_divider;
      View contactslistMainDivider = rootView.findViewById(id);
      if (contactslistMainDivider == null) {
        missingId = "contactslistMainDivider";
        break missingId;
      }

      id = R.id.contactslist_main_tabs;
      // findViewById's generic result is cast to LinearLayout on assignment, so a view with this
      // id but another class throws ClassCastException rather than reaching the null check.
      LinearLayout contactslistMainTabs = rootView.findViewById(id);
      if (contactslistMainTabs == null) {
        missingId = "contactslistMainTabs";
        break missingId;
      }

      id = R.id.contactslist_main_viewpager;
      ViewPager contactslistMainViewpager = rootView.findViewById(id);
      if (contactslistMainViewpager == null) {
        missingId = "contactslistMainViewpager";
        break missingId;
      }

      // Reached only after all three lookups succeed; the root must itself be a LinearLayout or
      // the cast fails.
      return new ContactslistMainFragmentBinding((LinearLayout) rootView,
          contactslistMainDivider, contactslistMainTabs, contactslistMainViewpager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
