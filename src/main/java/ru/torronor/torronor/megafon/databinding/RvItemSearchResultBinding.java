/*
 * Binds rv_item_search_result: a LinearLayout root and one name TextView. Both inflate overloads
 * delegate to bind. bind finds the child, casts the root and constructs the binding. A missing
 * name view ends in a NullPointerException carrying the resource name, so callers never receive a
 * binding with a null field.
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
 * A view binding for the rv_item_search_result.xml layout, containing one TextView with the name
 * of a search result.
 */
public final class RvItemSearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * View with id name; looked up once in bind and kept for the life of the binding.
   */
  @NonNull
  public final TextView name;

  private RvItemSearchResultBinding(@NonNull LinearLayout rootView, @NonNull TextView name) {
    this.rootView = rootView;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view as the layout root; addView below attaches it
    // when requested.
    View root = inflater.inflate(R.layout.rv_item_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemSearchResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Searches below rootView for the name id; on null, control skips the constructor and goes
      // to the throw.
      TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
      if (name == null) {
        id = R.id.name;
        break missingId;
      }

      // Casts the root only after the child is found; a root of another class throws
      // ClassCastException here.
      return new RvItemSearchResultBinding((LinearLayout) rootView, name);
    }
    // Error exit: the missing id's resource name, ending in id/name, makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
