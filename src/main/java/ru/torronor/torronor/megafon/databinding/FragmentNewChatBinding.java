/*
 * Gives typed access to the views of fragment_new_chat: a toolbar row with a back button and
 * title, a search field, a progress bar, and a list inside a pull-to-refresh container. inflate
 * builds the tree and passes it to bind. bind resolves seven ids in a fixed order, and each must
 * be found with its declared type, otherwise the binding is never constructed and an exception is
 * thrown.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

/**
 * Binding for R.layout.fragment_new_chat, whose root is a LinearLayout.
 */
public final class FragmentNewChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout servicesToolbar;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView servicesTitle;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvLifeContacts;

  /**
   * The constructor is private so bind is the only way to create an instance, and bind has already
   * checked every argument for null.
   */
  private FragmentNewChatBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout servicesToolbar, @NonNull ImageView backButton, @NonNull TextView servicesTitle, @NonNull SearchView searchView, @NonNull ProgressBar progressBar, @NonNull SwipeRefreshLayout refresh, @NonNull RecyclerView rvLifeContacts) {
    this.rootView = rootView;
    this.servicesToolbar = servicesToolbar;
    this.backButton = backButton;
    this.servicesTitle = servicesTitle;
    this.searchView = searchView;
    this.progressBar = progressBar;
    this.refresh = refresh;
    this.rvLifeContacts = rvLifeContacts;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent: the root gets no parent-derived layout params
   * and stays detached until the caller adds it.
   */
  @NonNull
  public static FragmentNewChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed at false so the value handed to bind is the inflated root itself, not the
    // parent that inflate would otherwise return.
    View root = inflater.inflate(R.layout.fragment_new_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewChatBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, when a lookup returns null and control breaks out of
    // the labeled block, it names that view.
    int id;
    missingId: {
      id = R.id.services_toolbar;
      LinearLayout servicesToolbar = ViewBindings.findChildViewById(rootView, id);
      if (servicesToolbar == null) {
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
      // This is the androidx appcompat SearchView, not the platform one, so a platform SearchView
      // under this id would fail the cast.
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rv_life_contacts;
      RecyclerView rvLifeContacts = ViewBindings.findChildViewById(rootView, id);
      if (rvLifeContacts == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of another class throws ClassCastException even
      // when all seven children were found.
      return new FragmentNewChatBinding((LinearLayout) rootView, servicesToolbar, backButton, servicesTitle, searchView, progressBar, refresh, rvLifeContacts);
    }
    // Example: with services_toolbar through progress_bar present but no refresh view, the first
    // five checks pass and the sixth breaks out. The message then ends with the resource name of
    // R.id.refresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
