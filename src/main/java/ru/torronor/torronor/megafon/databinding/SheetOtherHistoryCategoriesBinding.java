/*
 * Builds a typed handle over a sheet layout with a ConstraintLayout root that holds one
 * RecyclerView, otherHistoryCategoriesList. inflate builds the tree and calls bind. bind succeeds
 * only if that list view is found among the root's descendants and the root really is a
 * ConstraintLayout.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class SheetOtherHistoryCategoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView otherHistoryCategoriesList;

  private SheetOtherHistoryCategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView otherHistoryCategoriesList) {
    this.rootView = rootView;
    this.otherHistoryCategoriesList = otherHistoryCategoriesList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetOtherHistoryCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetOtherHistoryCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sheet_other_history_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetOtherHistoryCategoriesBinding bind(@NonNull View rootView) {
    // With a single required view, id can only hold the list's id when the block is left. The
    // exception therefore always names that list.
    int id;
    missingId: {
      id = R.id.other_history_categories_list;
      RecyclerView otherHistoryCategoriesList = ViewBindings.findChildViewById(rootView, id);
      if (otherHistoryCategoriesList == null) {
        break missingId;
      }

      // The cast is checked only after the list is found, so a wrong root type surfaces as
      // ClassCastException rather than as the missing-view error.
      return new SheetOtherHistoryCategoriesBinding((ConstraintLayout) rootView,
          otherHistoryCategoriesList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
