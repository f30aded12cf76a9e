/*
 * Turns the R.layout.fragment_vendors layout into one object holding typed references to its root
 * ConstraintLayout and nine descendant views. Both inflate overloads build the view tree and hand
 * it to bind. bind finds each child by id and only then calls the private constructor, so a
 * binding either has every field set or is never made. Callers read the views through the public
 * final fields and getRoot, and nothing in the object changes after construction.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class FragmentVendorsBinding implements ViewBinding {
  /**
   * The same view object that was passed to bind, reachable only through getRoot; every public
   * field was found inside this tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final Toolbar includedToolbar;

  @NonNull
  public final LinearLayout searchStateInfoContainer;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final RecyclerView vendorList;

  /**
   * Private, so bind is the only way to create an instance; by the time this runs, bind has
   * already checked all nine child references for null.
   */
  private FragmentVendorsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull TextView descriptionTextView,
      @NonNull ImageView iconImageView, @NonNull Toolbar includedToolbar,
      @NonNull LinearLayout searchStateInfoContainer, @NonNull SearchView searchView,
      @NonNull TextView title, @NonNull TextView titleTextView, @NonNull RecyclerView vendorList) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.descriptionTextView = descriptionTextView;
    this.iconImageView = iconImageView;
    this.includedToolbar = includedToolbar;
    this.searchStateInfoContainer = searchStateInfoContainer;
    this.searchView = searchView;
    this.title = title;
    this.titleTextView = titleTextView;
    this.vendorList = vendorList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVendorsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params and stays detached,
    // so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVendorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater returns the parent, not the new
    // view, when it attaches, and bind would then search and cast the wrong view; the parent is
    // passed only to supply layout params.
    View root = inflater.inflate(R.layout.fragment_vendors, parent, false);
    // A non-null parent is required when attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVendorsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the view that failed. For
    // example, if back_button is found but descriptionTextView is absent, id ends as
    // R.id.descriptionTextView and the later ids are never checked.
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.included_toolbar;
      Toolbar includedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includedToolbar == null) {
        break missingId;
      }

      id = R.id.search_state_info_container;
      LinearLayout searchStateInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchStateInfoContainer == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.vendor_list;
      RecyclerView vendorList = ViewBindings.findChildViewById(rootView, id);
      if (vendorList == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other class throws ClassCastException here
      // even when all children were found.
      return new FragmentVendorsBinding((ConstraintLayout) rootView, backButton, descriptionTextView,
          iconImageView, includedToolbar, searchStateInfoContainer, searchView, title, titleTextView,
          vendorList);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
