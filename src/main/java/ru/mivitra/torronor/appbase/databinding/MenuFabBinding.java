/*
 * Binds the floating action menu layout menu_fab, whose root is a FloatingActionsMenu, exposing
 * the menu and its chats button. inflate creates the tree and delegates to bind, which looks both
 * views up by id and throws NullPointerException naming the first one missing.
 */
package ru.mivitra.torronor.appbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.torronor.appbase.R;
import ru.mivitra.torronor.shared.android.view.fab.FloatingActionButton;
import ru.mivitra.torronor.shared.android.view.fab.FloatingActionsMenu;

public final class MenuFabBinding implements ViewBinding {
  @NonNull
  private final FloatingActionsMenu rootView;

  @NonNull
  public final FloatingActionButton fabItemChats;

  /**
   * findViewById also matches the view it is called on, so when the root carries the id menu_fab
   * this field and getRoot return the same object.
   */
  @NonNull
  public final FloatingActionsMenu menuFab;

  private MenuFabBinding(@NonNull FloatingActionsMenu rootView,
      @NonNull FloatingActionButton fabItemChats, @NonNull FloatingActionsMenu menuFab) {
    this.rootView = rootView;
    this.fabItemChats = fabItemChats;
    this.menuFab = menuFab;
  }

  @Override
  @NonNull
  public FloatingActionsMenu getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuFabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuFabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout parameters here; the root joins it in the next step only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.menu_fab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuFabBinding bind(@NonNull View rootView) {
    // Each step records the field name of the view it looks up, for the error message
    String missingId;
    missing: {
      missingId = "fabItemChats";
      FloatingActionButton fabItemChats = rootView.findViewById(R.id.fab_item_chats);
      if (fabItemChats == null) {
        break missing;
      }

      missingId = "menuFab";
      FloatingActionsMenu menuFab = rootView.findViewById(R.id.menu_fab);
      if (menuFab == null) {
        break missing;
      }

      // rootView must be a FloatingActionsMenu or this cast throws ClassCastException.
      return new MenuFabBinding((FloatingActionsMenu) rootView, fabItemChats, menuFab);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
