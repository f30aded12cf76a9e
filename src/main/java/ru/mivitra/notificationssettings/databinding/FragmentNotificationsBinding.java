/*
 * Gives typed access to the notifications settings layout, whose root is a LinearLayout holding a
 * single RecyclerView. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks the RecyclerView up by id and either wraps the two views in a new instance or throws,
 * naming the view it could not find.
 */
package ru.mivitra.notificationssettings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.notificationssettings.R;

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
    // Inflates without attaching, so parent only supplies layout params and attaching is done by
    // hand below; with attachToParent true, a null parent fails on addView.
    View root = inflater.inflate(R.layout.fragment_notifications_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    String missingId;
    // Each failed lookup breaks out of this labeled block with missingId naming the view, so the
    // throw below reports which one was absent.
    missingId: {
      missingId = "notificationssettingsRecycler";
      RecyclerView notificationssettingsRecycler = rootView.findViewById(R.id.notificationssettings_recycler);
      if (notificationssettingsRecycler == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout or this cast throws.
      return new FragmentNotificationsBinding((LinearLayout) rootView,
          notificationssettingsRecycler);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
