/*
 * Binds fragment_transfers, giving a screen typed fields for its vendor RecyclerView, search view,
 * swipe-to-refresh container, progress and error views, buttons, title and two toolbar entries.
 * Only one of those toolbar entries, included_toolbar, is wrapped in a LayoutBaseToolbarBinding;
 * the other is kept as a bare View. inflate builds the view tree and defers to bind, which
 * requires all ten ids and stops at the first one absent. A successful bind thus yields eleven
 * non-null fields, counting the LinearLayout root.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.torronor.torronor.megafon.R;

/**
 * Holds the views of fragment_transfers that its screen reads, looked up by id.
 */
public final class FragmentTransfersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final TextView errorText;

  /**
   * Built in bind from the view with id included_toolbar, so callers go through this binding
   * rather than the raw included view.
   */
  @NonNull
  public final LayoutBaseToolbarBinding includedToolbar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button refreshButton;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final TextView title;

  /**
   * Declared as plain View, so bind accepts any view type with id toolbar and checks only that it
   * exists.
   */
  @NonNull
  public final View toolbar;

  @NonNull
  public final RecyclerView vendors;

  /**
   * Private, so all eleven fields are set exactly once, from values bind has already found.
   */
  private FragmentTransfersBinding(@NonNull LinearLayout rootView, @NonNull Button backButton, @NonNull TextView errorText, @NonNull LayoutBaseToolbarBinding includedToolbar, @NonNull ProgressBar progressBar, @NonNull Button refreshButton, @NonNull SearchView searchView, @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull TextView title, @NonNull View toolbar, @NonNull RecyclerView vendors) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.errorText = errorText;
    this.includedToolbar = includedToolbar;
    this.progressBar = progressBar;
    this.refreshButton = refreshButton;
    this.searchView = searchView;
    this.swipeToRefresh = swipeToRefresh;
    this.title = title;
    this.toolbar = toolbar;
    this.vendors = vendors;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransfersBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is not attached and gets no parent-made layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransfersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root itself afterwards. When attachToParent is true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.fragment_transfers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransfersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run in a fixed order and each one records its id first. For example, if
    // back_button, error_text and included_toolbar are present but progress_bar is not, the block
    // is left with id equal to R.id.progress_bar.
    missingId: {
      id = R.id.back_button;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.included_toolbar;
      View includedToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (includedToolbarView == null) {
        break missingId;
      }
      // The nested binding is made before progress_bar and the later ids are looked up, so
      // anything it throws surfaces ahead of those checks.
      LayoutBaseToolbarBinding includedToolbar = LayoutBaseToolbarBinding.bind(includedToolbarView);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.refresh_button;
      Button refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.search_view;
      // The generic lookup casts to the declared type at this assignment. A view with this id that
      // is not an androidx.appcompat SearchView throws ClassCastException here rather than being
      // reported as missing.
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.swipe_to_refresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vendors;
      RecyclerView vendors = ViewBindings.findChildViewById(rootView, id);
      if (vendors == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout fails with ClassCastException if the layout's root is
      // another type.
      return new FragmentTransfersBinding((LinearLayout) rootView, backButton, errorText, includedToolbar, progressBar, refreshButton, searchView, swipeToRefresh, title, toolbar, vendors);
    }
    // Only a break reaches here. getResourceName gives the "package:id/name" text for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
