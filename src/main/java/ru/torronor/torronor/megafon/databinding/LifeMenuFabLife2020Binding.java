/*
 * Gives typed access to three FloatingActionButton entries inside a FloatingActionsMenu root.
 * inflate builds the tree, and bind checks each of the three buttons by ID before the private
 * constructor runs, so callers only ever get fully filled objects. No separate menu field is kept;
 * the menu is reached through getRoot.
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

public final class LifeMenuFabLife2020Binding implements ViewBinding {
  @NonNull
  private final FloatingActionsMenu rootView;

  @NonNull
  public final FloatingActionButton chatlistFabMenuBot;

  @NonNull
  public final FloatingActionButton chatlistFabMenuGroup;

  @NonNull
  public final FloatingActionButton chatlistFabMenuPrivate;

  /**
   * Private, so instances come only from bind, after all three lookups have succeeded.
   */
  private LifeMenuFabLife2020Binding(@NonNull FloatingActionsMenu rootView,
      @NonNull FloatingActionButton chatlistFabMenuBot,
      @NonNull FloatingActionButton chatlistFabMenuGroup,
      @NonNull FloatingActionButton chatlistFabMenuPrivate) {
    this.rootView = rootView;
    this.chatlistFabMenuBot = chatlistFabMenuBot;
    this.chatlistFabMenuGroup = chatlistFabMenuGroup;
    this.chatlistFabMenuPrivate = chatlistFabMenuPrivate;
  }

  @Override
  @NonNull
  public FloatingActionsMenu getRoot() {
    return rootView;
  }

  @NonNull
  public static LifeMenuFabLife2020Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifeMenuFabLife2020Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root afterwards when asked; a true attachToParent
    // with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.life_menu_fab_life_2020, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifeMenuFabLife2020Binding bind(@NonNull View rootView) {
    // Each missing view breaks out with the name of its field.
    String missingId;
    // Checked in field order: a layout missing only chatlist_fab_menu_private passes the first two
    // lookups and fails with a message ending in chatlistFabMenuPrivate.
    missingId: {
      missingId = "chatlistFabMenuBot";
      FloatingActionButton chatlistFabMenuBot = rootView.findViewById(R.id.chatlist_fab_menu_bot);
      if (chatlistFabMenuBot == null) {
        break missingId;
      }

      missingId = "chatlistFabMenuGroup";
      FloatingActionButton chatlistFabMenuGroup = rootView.findViewById(R.id.chatlist_fab_menu_group);
      if (chatlistFabMenuGroup == null) {
        break missingId;
      }

      missingId = "chatlistFabMenuPrivate";
      FloatingActionButton chatlistFabMenuPrivate = rootView.findViewById(R.id.chatlist_fab_menu_private);
      if (chatlistFabMenuPrivate == null) {
        break missingId;
      }

      // The root must be a FloatingActionsMenu, or this cast throws ClassCastException.
      return new LifeMenuFabLife2020Binding((FloatingActionsMenu) rootView, chatlistFabMenuBot,
          chatlistFabMenuGroup, chatlistFabMenuPrivate);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
