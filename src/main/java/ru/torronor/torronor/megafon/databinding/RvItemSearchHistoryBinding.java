/*
 * Holds the LinearLayout root of rv_item_search_history and its searchText TextView. inflate
 * creates the view tree and passes it to bind. bind resolves the single child by id and casts the
 * root before building the instance. If the child is absent, bind throws rather than returning a
 * partly filled binding.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

/**
 * A view binding for the rv_item_search_history.xml layout, containing one TextView with the
 * search text.
 */
public final class RvItemSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Child with id search_text; final and always non-null once the constructor has run.
   */
  @NonNull
  public final TextView searchText;

  private RvItemSearchHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView searchText) {
    this.rootView = rootView;
    this.searchText = searchText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached view with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the returned view is the layout root that bind expects,
    // not parent.
    View root = inflater.inflate(R.layout.rv_item_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemSearchHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A null result means the search_text id does not exist under rootView; control then jumps
      // to the throw.
      TextView searchText = ViewBindings.findChildViewById(rootView, R.id.search_text);
      if (searchText == null) {
        id = R.id.search_text;
        break missingId;
      }

      return new RvItemSearchHistoryBinding((LinearLayout) rootView, searchText);
    }
    // The failing id is turned into its resource name, one ending in id/search_text, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
