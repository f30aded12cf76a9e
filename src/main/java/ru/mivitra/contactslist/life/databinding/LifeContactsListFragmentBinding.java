/*
 * Binds life_contacts_list_fragment, resolved against this module's own R class. Its FrameLayout
 * root holds a ProgressBar and an IndexFastScrollRecyclerView. Inflating always flows into bind,
 * which finds both children by id before building the object, so its public fields are never null.
 */
package ru.mivitra.contactslist.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.contactslist.alpha.IndexFastScrollRecyclerView;
import ru.mivitra.contactslist.life.R;

public final class LifeContactsListFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar contactslistProgressbar;

  @NonNull
  public final IndexFastScrollRecyclerView contactslistRecycler;

  private LifeContactsListFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar contactslistProgressbar,
      @NonNull IndexFastScrollRecyclerView contactslistRecycler) {
    this.rootView = rootView;
    this.contactslistProgressbar = contactslistProgressbar;
    this.contactslistRecycler = contactslistRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LifeContactsListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifeContactsListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so that the layout root, not the parent, is returned to
    // bind; attaching, if requested, follows explicitly.
    View root = inflater.inflate(R.layout.life_contacts_list_fragment, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifeContactsListFragmentBinding bind(@NonNull View rootView) {
    // Reports the binding field name of the first missing view.
    int id;
    String missingId;
    // The progress bar is checked first, then the recycler. A tree lacking both reports only
    // contactslistProgressbar, because the block exits on the first miss.
    missingId: {
      id = R.id.contactslist_progressbar;
      ProgressBar contactslistProgressbar = rootView.findViewById(id);
      if (contactslistProgressbar == null) {
        missingId = "contactslistProgressbar";
        break missingId;
      }

      id = R.id.contactslist_recycler;
      // The found view is cast to IndexFastScrollRecyclerView on assignment. A plain RecyclerView
      // carrying this id would throw ClassCastException here instead of reaching the null check.
      IndexFastScrollRecyclerView contactslistRecycler = rootView.findViewById(id);
      if (contactslistRecycler == null) {
        missingId = "contactslistRecycler";
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new LifeContactsListFragmentBinding((FrameLayout) rootView, contactslistProgressbar,
          contactslistRecycler);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
