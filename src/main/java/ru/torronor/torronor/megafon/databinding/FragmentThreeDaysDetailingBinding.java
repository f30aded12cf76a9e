/*
 * Holds typed references to the three required children of fragment_three_days_detailing: a
 * RecyclerView, a TextView and a SwipeRefreshLayout. The inflate overloads build the tree and
 * delegate to bind. bind resolves each ID in order and either constructs the binding or throws
 * with the name of the first view it could not find.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class FragmentThreeDaysDetailingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView detailMinList;

  @NonNull
  public final TextView noData;

  @NonNull
  public final SwipeRefreshLayout refresh;

  private FragmentThreeDaysDetailingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView detailMinList, @NonNull TextView noData,
      @NonNull SwipeRefreshLayout refresh) {
    this.rootView = rootView;
    this.detailMinList = detailMinList;
    this.noData = noData;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThreeDaysDetailingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated without container layout parameters and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThreeDaysDetailingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent given, it only supplies layout parameters here; actual attachment depends on
    // attachToParent, and true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_three_days_detailing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThreeDaysDetailingBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    // The id variable always holds the ID being checked, so breaking out leaves the ID of the
    // first view not found.
    missingId: {
      id = R.id.detail_min_list;
      RecyclerView detailMinList = ViewBindings.findChildViewById(rootView, id);
      if (detailMinList == null) {
        break missingId;
      }

      id = R.id.no_data;
      TextView noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentThreeDaysDetailingBinding((ConstraintLayout) rootView, detailMinList,
          noData, refresh);
    }
    // The numeric ID becomes a readable "package:id/entry" name, for example ending in
    // "id/no_data" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
