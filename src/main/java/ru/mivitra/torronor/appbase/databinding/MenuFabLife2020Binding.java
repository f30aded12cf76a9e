/*
 * Binds the menu_fab_life_2020 layout: a FloatingActionsMenu root, a menu view with id
 * chatlist_fab_menu and three buttons for bot, group and private. inflate builds the tree and
 * delegates to bind, which looks each view up in field order and throws NullPointerException
 * naming the first one absent; the binding then only holds the references.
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

public final class MenuFabLife2020Binding implements ViewBinding {
  @NonNull
  private final FloatingActionsMenu rootView;

  /**
   * Because findViewById also checks the view it is called on, this can be the root itself when
   * the root has the id chatlist_fab_menu.
   */
  @NonNull
  public final FloatingActionsMenu chatlistFabMenu;

  @NonNull
  public final FloatingActionButton chatlistFabMenuBot;

  @NonNull
  public final FloatingActionButton chatlistFabMenuGroup;

  @NonNull
  public final FloatingActionButton chatlistFabMenuPrivate;

  private MenuFabLife2020Binding(@NonNull FloatingActionsMenu rootView,
      @NonNull FloatingActionsMenu chatlistFabMenu,
      @NonNull FloatingActionButton chatlistFabMenuBot,
      @NonNull FloatingActionButton chatlistFabMenuGroup,
      @NonNull FloatingActionButton chatlistFabMenuPrivate) {
    this.rootView = rootView;
    this.chatlistFabMenu = chatlistFabMenu;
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
  public static MenuFabLife2020Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuFabLife2020Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only provides layout parameters; the root is attached to it in the
    // next step only on request.
    View root = inflater.inflate(R.layout.menu_fab_life_2020, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuFabLife2020Binding bind(@NonNull View rootView) {
    // Each step records the field name of the view it looks up, for the error message
    String missingId;
    // The menu is looked up before its buttons, then bot, group and private in that order; with
    // both group and private absent the message names chatlistFabMenuGroup.
    missing: {
      missingId = "chatlistFabMenu";
      FloatingActionsMenu chatlistFabMenu = rootView.findViewById(R.id.chatlist_fab_menu);
      if (chatlistFabMenu == null) {
        break missing;
      }

      missingId = "chatlistFabMenuBot";
      FloatingActionButton chatlistFabMenuBot = rootView.findViewById(R.id.chatlist_fab_menu_bot);
      if (chatlistFabMenuBot == null) {
        break missing;
      }

      missingId = "chatlistFabMenuGroup";
      FloatingActionButton chatlistFabMenuGroup = rootView.findViewById(R.id.chatlist_fab_menu_group);
      if (chatlistFabMenuGroup == null) {
        break missing;
      }

      missingId = "chatlistFabMenuPrivate";
      FloatingActionButton chatlistFabMenuPrivate = rootView.findViewById(R.id.chatlist_fab_menu_private);
      if (chatlistFabMenuPrivate == null) {
        break missing;
      }

      // The cast needs rootView to be a FloatingActionsMenu; a button found under its id but of
      // another type already fails at its assignment above with ClassCastException.
      return new MenuFabLife2020Binding((FloatingActionsMenu) rootView, chatlistFabMenu,
          chatlistFabMenuBot, chatlistFabMenuGroup, chatlistFabMenuPrivate);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
