/*
 * Binds the sheet_payment_way layout: a LinearLayout root and one RecyclerView, ways_list. inflate
 * builds the tree and hands it to bind, which either returns a complete binding or throws naming
 * ways_list.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.torronor.torronor.megafon.R;

/**
 * Holds the views of sheet_payment_way that its screen reads, looked up by id.
 */
public final class SheetPaymentWayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView waysList;

  private SheetPaymentWayBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView waysList) {
    this.rootView = rootView;
    this.waysList = waysList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetPaymentWayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetPaymentWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. A true attachToParent attaches the root through addView below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.sheet_payment_way, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetPaymentWayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ways_list;
      // Searched only below rootView. A ways_list element that is not a RecyclerView makes this
      // assignment throw ClassCastException.
      RecyclerView waysList = ViewBindings.findChildViewById(rootView, id);
      if (waysList == null) {
        break missingId;
      }

      return new SheetPaymentWayBinding((LinearLayout) rootView, waysList);
    }
    // With a single lookup, id here is always R.id.ways_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
