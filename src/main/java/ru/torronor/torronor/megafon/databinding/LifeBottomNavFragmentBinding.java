/*
 * Binds the life_bottom_nav_fragment layout, holding a BottomNavigationView and a
 * FragmentContainerView under a LinearLayout root. The inflate overloads create the view tree and
 * delegate to bind. bind resolves the bottom navigation view before the container and throws a
 * NullPointerException naming whichever is missing first. The root is cast to LinearLayout, so the
 * layout must keep that root type.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ru.torronor.torronor.megafon.R;

public final class LifeBottomNavFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavView;

  @NonNull
  public final FragmentContainerView navHostContainer;

  private LifeBottomNavFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationView bottomNavView,
      @NonNull FragmentContainerView navHostContainer) {
    this.rootView = rootView;
    this.bottomNavView = bottomNavView;
    this.navHostContainer = navHostContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LifeBottomNavFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifeBottomNavFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; parent, when given, only determines the layout
    // parameters.
    View root = inflater.inflate(R.layout.life_bottom_nav_fragment, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws NullPointerException at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifeBottomNavFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records the field name that is reported if the view is missing.
    int id;
    String missingName;
    missingId: {
      id = R.id.bottom_nav_view;
      missingName = "bottomNavView";
      BottomNavigationView bottomNavView = rootView.findViewById(id);
      if (bottomNavView == null) {
        // If bottomNavView is absent, the exception message ends "with ID: bottomNavView" and
        // navHostContainer is not searched for.
        break missingId;
      }

      id = R.id.nav_host_container;
      missingName = "navHostContainer";
      FragmentContainerView navHostContainer = rootView.findViewById(id);
      if (navHostContainer == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new LifeBottomNavFragmentBinding((LinearLayout) rootView, bottomNavView,
          navHostContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
