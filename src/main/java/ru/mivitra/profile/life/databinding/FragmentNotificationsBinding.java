/*
 * Binds R.layout.fragment_notifications, a LinearLayout root holding one RecyclerView found by ID.
 * Both inflate overloads build the tree and hand it to bind, which finds the list once so callers
 * can use the field directly.
 */
package ru.mivitra.profile.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.profile.life.R;

public final class FragmentNotificationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView notificationssettingsRecycler;

  private FragmentNotificationsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView notificationssettingsRecycler) {
    this.rootView = rootView;
    this.notificationssettingsRecycler = notificationssettingsRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added below when attachToParent is
    // true, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its field name.
    int id;
    String missingId;
    missingId: {
      id = R.id.notificationssettings_recycler;
      RecyclerView notificationssettingsRecycler = rootView.findViewById(id);
      if (notificationssettingsRecycler == null) {
        missingId = "notificationssettingsRecycler";
        break missingId;
      }

      // The cast assumes the bound root is a LinearLayout and throws ClassCastException otherwise.
      return new FragmentNotificationsBinding((LinearLayout) rootView,
          notificationssettingsRecycler);
    }
    // A null lookup breaks to here, giving "Missing required view with ID:
    // notificationssettingsRecycler".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
