/*
 * Binds the root LinearLayout of fragment_call_contacts to eight views: a toolbar container, a
 * back image, a title, a search field, a settings button, a permission message, a progress bar and
 * the contacts list. Both inflate overloads end in bind, which looks each id up in a fixed order
 * and either returns a binding with all eight or throws, naming the first id it could not find.
 * The fields are final, so each binding stays tied to the tree it was built from.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

/**
 * Binding for R.layout.fragment_call_contacts, whose root is a LinearLayout.
 */
public final class FragmentCallContactsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView servicesTitle;

  /**
   * This is androidx.appcompat's SearchView; if the view under this id is of another class, the
   * typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SearchView searchView;

  @NonNull
  public final Button buttonSettings;

  @NonNull
  public final TextView permissionTitle;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Only the reference is stored; adapter and contents are supplied by the caller.
   */
  @NonNull
  public final RecyclerView contactsList;

  /**
   * Private, so it runs only from bind, with all eight views already found.
   */
  private FragmentCallContactsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout toolbar, @NonNull ImageView backButton, @NonNull TextView servicesTitle, @NonNull SearchView searchView, @NonNull Button buttonSettings, @NonNull TextView permissionTitle, @NonNull ProgressBar progressBar, @NonNull RecyclerView contactsList) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.backButton = backButton;
    this.servicesTitle = servicesTitle;
    this.searchView = searchView;
    this.buttonSettings = buttonSettings;
    this.permissionTitle = permissionTitle;
    this.progressBar = progressBar;
    this.contactsList = contactsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCallContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent and false, so the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is this layout's root; a non-null parent
    // still supplies its layout params.
    View root = inflater.inflate(R.layout.fragment_call_contacts, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallContactsBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after a break it holds the id that was missing.
    int id;
    missingId: {
      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.services_title;
      TextView servicesTitle = ViewBindings.findChildViewById(rootView, id);
      if (servicesTitle == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.button_settings;
      Button buttonSettings = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettings == null) {
        break missingId;
      }

      id = R.id.permission_title;
      TextView permissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (permissionTitle == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.contacts_list;
      RecyclerView contactsList = ViewBindings.findChildViewById(rootView, id);
      if (contactsList == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root throws
      // ClassCastException.
      return new FragmentCallContactsBinding((LinearLayout) rootView, toolbar, backButton, servicesTitle, searchView, buttonSettings, permissionTitle, progressBar, contactsList);
    }
    // If search_view and contacts_list are both absent, search_view is named because it is looked
    // up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
