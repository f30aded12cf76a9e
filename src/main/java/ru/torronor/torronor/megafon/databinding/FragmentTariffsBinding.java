/*
 * Connects the fragment_tariffs layout, whose root is a SwipeRefreshLayout, to the one
 * RecyclerView it requires. inflate builds the tree and always passes it to bind, which checks for
 * the list and then builds the instance.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class FragmentTariffsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView tariffList;

  private FragmentTariffsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView tariffList) {
    this.rootView = rootView;
    this.tariffList = tariffList;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTariffsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTariffsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the SwipeRefreshLayout root. Any
    // attaching happens afterwards.
    View root = inflater.inflate(R.layout.fragment_tariffs, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTariffsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a missing view is reported by its name.
    int id;
    missingId: {
      id = R.id.tariff_list;
      RecyclerView tariffList = ViewBindings.findChildViewById(rootView, id);
      if (tariffList == null) {
        break missingId;
      }

      // The only type check on the root is this cast, which throws ClassCastException if the root
      // is not a SwipeRefreshLayout.
      return new FragmentTariffsBinding((SwipeRefreshLayout) rootView, tariffList);
    }
    // With only one lookup, any exception from here always names tariff_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
