/*
 * Gives typed final fields for the four FloatingActionButton items and the FloatingActionsMenu of
 * a floating action menu layout. The inflate overloads build the view tree and hand it to bind.
 * bind finds each item by ID in a fixed order and throws on the first one absent, so a returned
 * object never holds a null field. The layout root itself must be a FloatingActionsMenu.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.torronor.shared.android.view.fab.FloatingActionButton;
import ru.mivitra.torronor.shared.android.view.fab.FloatingActionsMenu;
import ru.torronor.torronor.megafon.R;

public final class LifeMenuFabBinding implements ViewBinding {
  @NonNull
  private final FloatingActionsMenu rootView;

  @NonNull
  public final FloatingActionButton fabItemBonuses;

  @NonNull
  public final FloatingActionButton fabItemCabinet;

  @NonNull
  public final FloatingActionButton fabItemChats;

  @NonNull
  public final FloatingActionButton fabItemFinances;

  /**
   * Found with findViewById, which also checks the root itself, so if the root carries the
   * menu_fab ID this field and getRoot return the same object.
   */
  @NonNull
  public final FloatingActionsMenu menuFab;

  private LifeMenuFabBinding(@NonNull FloatingActionsMenu rootView,
      @NonNull FloatingActionButton fabItemBonuses, @NonNull FloatingActionButton fabItemCabinet,
      @NonNull FloatingActionButton fabItemChats, @NonNull FloatingActionButton fabItemFinances,
      @NonNull FloatingActionsMenu menuFab) {
    this.rootView = rootView;
    this.fabItemBonuses = fabItemBonuses;
    this.fabItemCabinet = fabItemCabinet;
    this.fabItemChats = fabItemChats;
    this.fabItemFinances = fabItemFinances;
    this.menuFab = menuFab;
  }

  @Override
  @NonNull
  public FloatingActionsMenu getRoot() {
    return rootView;
  }

  @NonNull
  public static LifeMenuFabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifeMenuFabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation; the parent, when given, only supplies layout
    // parameters, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.life_menu_fab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifeMenuFabBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with the name of its field.
    String missingId;
    // Lookups run from fabItemBonuses to menuFab, so with both fab_item_chats and menu_fab absent
    // the message names fabItemChats.
    missingId: {
      missingId = "fabItemBonuses";
      FloatingActionButton fabItemBonuses = rootView.findViewById(R.id.fab_item_bonuses);
      if (fabItemBonuses == null) {
        break missingId;
      }

      missingId = "fabItemCabinet";
      FloatingActionButton fabItemCabinet = rootView.findViewById(R.id.fab_item_cabinet);
      if (fabItemCabinet == null) {
        break missingId;
      }

      missingId = "fabItemChats";
      FloatingActionButton fabItemChats = rootView.findViewById(R.id.fab_item_chats);
      if (fabItemChats == null) {
        break missingId;
      }

      missingId = "fabItemFinances";
      FloatingActionButton fabItemFinances = rootView.findViewById(R.id.fab_item_finances);
      if (fabItemFinances == null) {
        break missingId;
      }

      missingId = "menuFab";
      FloatingActionsMenu menuFab = rootView.findViewById(R.id.menu_fab);
      if (menuFab == null) {
        break missingId;
      }

      // If the layout root is not a FloatingActionsMenu, this cast throws ClassCastException
      // instead of the missing-view error.
      return new LifeMenuFabBinding((FloatingActionsMenu) rootView, fabItemBonuses, fabItemCabinet,
          fabItemChats, fabItemFinances, menuFab);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
