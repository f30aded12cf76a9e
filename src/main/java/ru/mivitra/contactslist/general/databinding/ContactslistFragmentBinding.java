/*
 * Gives typed access to the contactslist_fragment layout, a FrameLayout root holding a ProgressBar
 * and a RecyclerView. Both inflate overloads end in bind, and bind can also take a view tree built
 * elsewhere. bind looks up every child before any object is built, so each public field is set
 * once and is never null.
 */
package ru.mivitra.contactslist.general.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.contactslist.general.R;

public final class ContactslistFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar contactslistProgressbar;

  @NonNull
  public final RecyclerView contactslistRecycler;

  private ContactslistFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar contactslistProgressbar, @NonNull RecyclerView contactslistRecycler) {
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
  public static ContactslistFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactslistFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so parent only supplies layout parameters.
    // Attaching is done separately so that bind gets the layout's own root; the attaching form of
    // LayoutInflater.inflate would return the parent instead.
    View root = inflater.inflate(R.layout.contactslist_fragment, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactslistFragmentBinding bind(@NonNull View rootView) {
    // Reports the binding field name of the first missing view.
    int id;
    String missingId;
    // Lookups run in field order and leave the block at the first id not found under rootView.
    // Example: a tree with the progress bar but no recycler skips the constructor and throws a
    // message ending in contactslistRecycler.
    missingId: {
      id = R.id.contactslist_progressbar;
      ProgressBar contactslistProgressbar = rootView.findViewById(id);
      if (contactslistProgressbar == null) {
        missingId = "contactslistProgressbar";
        break missingId;
      }

      id = R.id.contactslist_recycler;
      RecyclerView contactslistRecycler = rootView.findViewById(id);
      if (contactslistRecycler == null) {
        missingId = "contactslistRecycler";
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other root type raises
      // ClassCastException even when both children exist.
      return new ContactslistFragmentBinding((FrameLayout) rootView, contactslistProgressbar,
          contactslistRecycler);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
