/*
 * Binds the rv_item_paykar_selection_products_list layout, holding its selections RecyclerView and
 * title TextView behind typed fields. inflate creates the tree, optionally attaches it to a
 * parent, and delegates to bind. bind fails fast with a NullPointerException naming the missing id
 * if either child is absent.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class RvItemPaykarSelectionProductsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView selectionsListRecyclerview;

  @NonNull
  public final TextView selectionsTitle;

  private RvItemPaykarSelectionProductsListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView selectionsListRecyclerview, @NonNull TextView selectionsTitle) {
    this.rootView = rootView;
    this.selectionsListRecyclerview = selectionsListRecyclerview;
    this.selectionsTitle = selectionsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemPaykarSelectionProductsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemPaykarSelectionProductsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the new row. Attaching by addView then
    // happens only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_paykar_selection_products_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemPaykarSelectionProductsListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The RecyclerView is checked before the title, so a layout missing both reports
      // selections_list_recyclerview.
      id = R.id.selections_list_recyclerview;
      RecyclerView selectionsListRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (selectionsListRecyclerview == null) {
        break missingId;
      }

      id = R.id.selections_title;
      TextView selectionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectionsTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type makes this cast throw
      // ClassCastException after both children were found.
      return new RvItemPaykarSelectionProductsListBinding((LinearLayout) rootView,
          selectionsListRecyclerview, selectionsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
