/*
 * Gives typed access to the contacts list layout: a settings button, a permission title, a search
 * card with its text field, and the contacts RecyclerView. inflate builds the layout and hands its
 * root to bind. bind must find all five children by id before it creates the binding, and a single
 * missing one ends in a NullPointerException naming it. The fields are final, so a binding always
 * points at the views from the tree it was bound to.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class FragmentAllContactsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonSettings;

  @NonNull
  public final RecyclerView contactsList;

  @NonNull
  public final TextView permissionTitle;

  @NonNull
  public final CardView searchContainer;

  @NonNull
  public final EditText searchEditText;

  private FragmentAllContactsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonSettings, @NonNull RecyclerView contactsList,
      @NonNull TextView permissionTitle, @NonNull CardView searchContainer,
      @NonNull EditText searchEditText) {
    this.rootView = rootView;
    this.buttonSettings = buttonSettings;
    this.contactsList = contactsList;
    this.permissionTitle = permissionTitle;
    this.searchContainer = searchContainer;
    this.searchEditText = searchEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // A shortcut with no parent and no attaching. The root then gets no parent-made layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; addView attaches it on request. Because of
    // this, the value passed to bind is the inflated root whatever attachToParent is.
    View root = inflater.inflate(R.layout.fragment_all_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllContactsBinding bind(@NonNull View rootView) {
    // Required child views are looked up in turn; the first missing id is reported.
    int id;
    // The lookup order decides which id is reported when several are missing. For example, if both
    // button_settings and contacts_list are absent, the first break happens at button_settings, so
    // only that name appears in the message.
    missingId: {
      id = R.id.button_settings;
      Button buttonSettings = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonSettings == null) {
        break missingId;
      }

      id = R.id.contacts_list;
      RecyclerView contactsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (contactsList == null) {
        break missingId;
      }

      id = R.id.permission_title;
      TextView permissionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (permissionTitle == null) {
        break missingId;
      }

      id = R.id.search_container;
      CardView searchContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      EditText searchEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even though
      // every child was found.
      return new FragmentAllContactsBinding((ConstraintLayout) rootView, buttonSettings,
          contactsList, permissionTitle, searchContainer, searchEditText);
    }
    // Turns the failed id into its resource name for the message; id was last set just before the
    // lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
