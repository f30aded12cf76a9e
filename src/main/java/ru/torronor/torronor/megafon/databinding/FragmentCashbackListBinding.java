/*
 * Gathers the views of a searchable cashback list: a toolbar row with a back button and title, a
 * SearchView, the list RecyclerView, and an info container with its own title and description
 * texts. inflate creates the tree and calls bind, and bind can also be used on its own with a root
 * inflated elsewhere. bind resolves all eight ids in order and builds the instance only when every
 * lookup succeeds. Otherwise it throws, naming the first absent id.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.torronor.torronor.megafon.R;

/** Holds typed references to the views of R.layout.fragment_cashback_list. */
public final class FragmentCashbackListBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind; getRoot returns this exact object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field is found from the root by its own id, so moving these views within the layout does
   * not affect bind as long as the ids and widget types stay the same.
   */
  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final RecyclerView cashbackList;

  @NonNull
  public final LinearLayout searchStateInfoContainer;

  /**
   * titleTextView is a separate view from title, with its own id; bind looks up title_text_view
   * only after title has been found.
   */
  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView descriptionTextView;

  private FragmentCashbackListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout toolbar, @NonNull ImageButton backButton, @NonNull TextView title, @NonNull SearchView searchView, @NonNull RecyclerView cashbackList, @NonNull LinearLayout searchStateInfoContainer, @NonNull TextView titleTextView, @NonNull TextView descriptionTextView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.backButton = backButton;
    this.title = title;
    this.searchView = searchView;
    this.cashbackList = cashbackList;
    this.searchStateInfoContainer = searchStateInfoContainer;
    this.titleTextView = titleTextView;
    this.descriptionTextView = descriptionTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCashbackListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCashbackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the layout params here; attaching happens through addView, which
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_cashback_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCashbackListBinding bind(@NonNull View rootView) {
    // The lookup order decides which id the exception names. With both search_view and
    // cashback_list absent, search_view is reported, because its lookup comes first.
    int id;
    missingId: {
      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.search_view;
      // SearchView here is the AppCompat class, so the view under search_view must be that class;
      // a different class throws ClassCastException at this assignment.
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.cashback_list;
      RecyclerView cashbackList = ViewBindings.findChildViewById(rootView, id);
      if (cashbackList == null) {
        break missingId;
      }

      id = R.id.search_state_info_container;
      LinearLayout searchStateInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchStateInfoContainer == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.description_text_view;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast, or ClassCastException is thrown.
      return new FragmentCashbackListBinding((LinearLayout) rootView, toolbar, backButton, title, searchView, cashbackList, searchStateInfoContainer, titleTextView, descriptionTextView);
    }
    // Converts the failing id into its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
