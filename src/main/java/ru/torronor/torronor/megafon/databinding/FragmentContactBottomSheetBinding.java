/*
 * Holds the four views of the fragment_contact_bottom_sheet layout, whose root is a
 * RelativeLayout, as public final fields. inflate creates the tree and passes its root to bind.
 * bind resolves the four ids in order and either builds the holder or throws a
 * NullPointerException naming the missing id.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class FragmentContactBottomSheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvAllContacts;

  @NonNull
  public final CardView searchContainer;

  @NonNull
  public final EditText searchEditText;

  private FragmentContactBottomSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvAllContacts,
      @NonNull CardView searchContainer, @NonNull EditText searchEditText) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.rvAllContacts = rvAllContacts;
    this.searchContainer = searchContainer;
    this.searchEditText = searchEditText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree; the caller attaches getRoot where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so bind always receives the layout root. The manual
    // addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_contact_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break leaves it pointing at the missing view.
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_all_contacts;
      RecyclerView rvAllContacts = ViewBindings.findChildViewById(rootView, id);
      if (rvAllContacts == null) {
        break missingId;
      }

      id = R.id.search_container;
      CardView searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a different root type throws ClassCastException.
      return new FragmentContactBottomSheetBinding((RelativeLayout) rootView, progressBar,
          rvAllContacts, searchContainer, searchEditText);
    }
    // If search_container were missing, progress_bar and rv_all_contacts would be found first and
    // the message would end in id/search_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
