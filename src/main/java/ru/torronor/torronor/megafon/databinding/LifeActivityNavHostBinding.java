/*
 * Binds the life_activity_nav_host layout: two FrameLayouts, container and dimmerFrame, plus an
 * included menu view wrapped in its own LifeMenuFabLife2020Binding. The inflate overloads build
 * the tree and hand the root to bind. bind finds each child by id in order and stops at the first
 * one missing with a NullPointerException naming it. The nested binding is created only after all
 * three views are found, and the result keeps the ConstraintLayout root.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.torronor.torronor.megafon.R;

public final class LifeActivityNavHostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout dimmerFrame;

  @NonNull
  public final LifeMenuFabLife2020Binding menuFabLife;

  private LifeActivityNavHostBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull FrameLayout dimmerFrame,
      @NonNull LifeMenuFabLife2020Binding menuFabLife) {
    this.rootView = rootView;
    this.container = container;
    this.dimmerFrame = dimmerFrame;
    this.menuFabLife = menuFabLife;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LifeActivityNavHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifeActivityNavHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; parent is passed only for layout parameters, and
    // the root is added below on request.
    View root = inflater.inflate(R.layout.life_activity_nav_host, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifeActivityNavHostBinding bind(@NonNull View rootView) {
    // Each lookup records the field name that is reported if the view is missing.
    int id;
    String missingName;
    missingId: {
      id = R.id.container;
      missingName = "container";
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dimmer_frame;
      missingName = "dimmerFrame";
      FrameLayout dimmerFrame = rootView.findViewById(id);
      if (dimmerFrame == null) {
        break missingId;
      }

      id = R.id.menu_fab_life;
      missingName = "menuFabLife";
      // Kept as a plain View, since it is not stored itself but handed to the nested binding
      // class.
      View menuFabLife = rootView.findViewById(id);
      if (menuFabLife == null) {
        break missingId;
      }
      // The included view becomes the root of the nested binding, which is built before this
      // object and stored in menuFabLife.
      LifeMenuFabLife2020Binding binding_menuFabLife = LifeMenuFabLife2020Binding.bind(menuFabLife);

      // The cast requires the layout's top view to be a ConstraintLayout; any other root type
      // throws ClassCastException.
      return new LifeActivityNavHostBinding((ConstraintLayout) rootView, container, dimmerFrame,
          binding_menuFabLife);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
