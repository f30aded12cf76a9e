/*
 * Binds a row layout whose RelativeLayout root holds one nested RecyclerView. inflate reads
 * R.layout.rv_item_cm_list_row, and bind looks up recycler_view_list_row, throwing a
 * NullPointerException with its resource name if it is absent.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class RvItemCmListRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Exposed as found; an adapter and layout manager for this nested list are the caller's to set.
   */
  @NonNull
  public final RecyclerView recyclerViewListRow;

  private RvItemCmListRowBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerViewListRow) {
    this.rootView = rootView;
    this.recyclerViewListRow = recyclerViewListRow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemCmListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemCmListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; passing attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.rv_item_cm_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemCmListRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view_list_row;
      RecyclerView recyclerViewListRow = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewListRow == null) {
        break missingId;
      }

      return new RvItemCmListRowBinding((RelativeLayout) rootView, recyclerViewListRow);
    }
    // There is only one lookup, so a failure here always names recycler_view_list_row.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
