/*
 * Gives typed access to the search contacts screen layout: a toolbar with a back button and title,
 * plus a FragmentContainerView that hosts a child screen. inflate builds the layout and passes its
 * root to bind. bind resolves the four children by id and stops with a NullPointerException naming
 * the first missing one. The fields are final and set once from the bound tree.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class FragmentSearchContactsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final FragmentContainerView fContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  private FragmentSearchContactsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull FragmentContainerView fContainer,
      @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.fContainer = fContainer;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root stays detached and its layout params from the layout file are
    // not applied against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params for the root. addView performs the attaching,
    // so the object bound is always the inflated root.
    View root = inflater.inflate(R.layout.fragment_search_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchContactsBinding bind(@NonNull View rootView) {
    // Required child views are looked up in turn; the first missing id is reported.
    int id;
    // The order back_button, f_container, title, toolbar decides which id is reported. If
    // back_button and toolbar are both missing, only back_button is named.
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.f_container;
      FragmentContainerView fContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Built only once all four lookups succeed. The root must be a ConstraintLayout, otherwise
      // ClassCastException is thrown.
      return new FragmentSearchContactsBinding((ConstraintLayout) rootView, backButton, fContainer,
          title, toolbar);
    }
    // id holds the id of the lookup that returned null, and its resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
