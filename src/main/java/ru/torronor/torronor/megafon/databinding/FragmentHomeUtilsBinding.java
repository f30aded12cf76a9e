/*
 * Wraps an inflated fragment_home_utils view tree, exposing its root LinearLayout, eight required
 * views and a nested LayoutBaseToolbarBinding for an included layout. The inflate overloads
 * inflate the layout and hand the root to bind; bind may also be called on an existing tree. bind
 * resolves the ids in field order, binds the included layout as soon as its root is found, and
 * throws with the name of the first id it cannot resolve. Only bind calls the private constructor,
 * so every field of a returned instance is set.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.torronor.torronor.megafon.R;

/**
 * Holds the views of fragment_home_utils that its screen reads, looked up by id.
 */
public final class FragmentHomeUtilsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final TextView descriptionTextView;

  /**
   * A nested binding, not a view; the toolbar's own views are reached through it.
   */
  @NonNull
  public final LayoutBaseToolbarBinding includedToolbar;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout searchStateInfoContainer;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleTextView;

  /**
   * Parameter order must match the call in bind; title and titleTextView share a type, so swapping
   * them would compile and still bind the wrong views.
   */
  private FragmentHomeUtilsBinding(@NonNull LinearLayout rootView, @NonNull Button backButton, @NonNull TextView descriptionTextView, @NonNull LayoutBaseToolbarBinding includedToolbar, @NonNull RecyclerView list, @NonNull LinearLayout searchStateInfoContainer, @NonNull SearchView searchView, @NonNull TextView title, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.descriptionTextView = descriptionTextView;
    this.includedToolbar = includedToolbar;
    this.list = list;
    this.searchStateInfoContainer = searchStateInfoContainer;
    this.searchView = searchView;
    this.title = title;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeUtilsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeUtilsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_home_utils, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeUtilsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.back_button;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.description_text_view;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      // Lookups so far are back_button then description_text_view; the include comes third, so a
      // failure in either earlier view is reported before the toolbar is touched.
      id = R.id.included_toolbar;
      // Kept as a plain View because it is passed to the nested binding instead of stored.
      View includedToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (includedToolbarView == null) {
        break missingId;
      }
      // The nested bind runs before list, search_view and the title views are searched, so if it
      // fails, none of those later lookups happen.
      LayoutBaseToolbarBinding includedToolbar = LayoutBaseToolbarBinding.bind(includedToolbarView);

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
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

      // title and title_text_view are separate ids, each checked on its own; finding one says
      // nothing about the other.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; arguments follow the constructor's
      // order.
      return new FragmentHomeUtilsBinding((LinearLayout) rootView, backButton, descriptionTextView, includedToolbar, list, searchStateInfoContainer, searchView, title, titleTextView);
    }
    // If search_view is the first absent id, five lookups and the nested bind have succeeded,
    // title and title_text_view were never searched, and the message names search_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
