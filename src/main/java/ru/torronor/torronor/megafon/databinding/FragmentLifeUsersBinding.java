/*
 * Gives typed access to the life users layout: a progress bar, a search card with its text field,
 * and the rvLifeContacts RecyclerView. inflate builds the view tree and hands its root to bind.
 * bind finds each child by id, one after another, and throws a NullPointerException naming the
 * first one it cannot find. A binding is returned only when all four children exist, so its public
 * fields are non-null.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class FragmentLifeUsersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvLifeContacts;

  @NonNull
  public final CardView searchContainer;

  @NonNull
  public final EditText searchEditText;

  private FragmentLifeUsersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvLifeContacts,
      @NonNull CardView searchContainer, @NonNull EditText searchEditText) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.rvLifeContacts = rvLifeContacts;
    this.searchContainer = searchContainer;
    this.searchEditText = searchEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLifeUsersBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form has no parent, so the root is not attached and receives no parent-made
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLifeUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater size the root for that parent without adding
    // it. addView below does the attaching, and bind always gets the layout root.
    View root = inflater.inflate(R.layout.fragment_life_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLifeUsersBinding bind(@NonNull View rootView) {
    // Required child views are looked up in turn; the first missing id is reported.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, skipping the return.
    // Lookups after the failed one are never tried.
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_life_contacts;
      RecyclerView rvLifeContacts = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvLifeContacts == null) {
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

      // The cast needs a ConstraintLayout root; any other root type throws ClassCastException
      // here.
      return new FragmentLifeUsersBinding((ConstraintLayout) rootView, progressBar, rvLifeContacts,
          searchContainer, searchEditText);
    }
    // The message uses the resource name of the id that was being looked up when the block was
    // left. For example, if search_container is missing, progress_bar and rv_life_contacts were
    // already found, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
