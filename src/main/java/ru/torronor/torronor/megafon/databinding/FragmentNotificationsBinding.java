/*
 * Gives typed access to the fragment_notifications views. inflate builds the layout and calls
 * bind, which checks four required views in field order and wraps the included toolbar in a
 * LayoutBaseToolbarBinding. It then builds the object with the root cast to ConstraintLayout, or
 * throws a NullPointerException naming the first missing view.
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

public final class FragmentNotificationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyList;

  /**
   * Stored as a nested binding, so the toolbar's child views come from its fields, not from
   * lookups in this class.
   */
  @NonNull
  public final LayoutBaseToolbarBinding includedToolbar;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvHomeNotification;

  private FragmentNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyList, @NonNull LayoutBaseToolbarBinding includedToolbar,
      @NonNull SwipeRefreshLayout refresh, @NonNull RecyclerView rvHomeNotification) {
    this.rootView = rootView;
    this.emptyList = emptyList;
    this.includedToolbar = includedToolbar;
    this.refresh = refresh;
    this.rvHomeNotification = rvHomeNotification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so LayoutInflater returns the inflated root for bind. The parent only
    // supplies LayoutParams, and true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.empty_list;
      TextView emptyList = ViewBindings.findChildViewById(rootView, id);
      if (emptyList == null) {
        break missingId;
      }

      id = R.id.included_toolbar;
      View includedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includedToolbar == null) {
        break missingId;
      }
      // Binds the include's own children once its view is known to exist; the field keeps this
      // binding, not the raw view.
      LayoutBaseToolbarBinding binding_includedToolbar = LayoutBaseToolbarBinding.bind(includedToolbar);

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all four required views were found.
      id = R.id.rv_homeNotification;
      RecyclerView rvHomeNotification = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeNotification == null) {
        break missingId;
      }

      return new FragmentNotificationsBinding((ConstraintLayout) rootView, emptyList,
          binding_includedToolbar, refresh, rvHomeNotification);
    }
    // If emptyList is found but the include is absent, id is R.id.included_toolbar here and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
