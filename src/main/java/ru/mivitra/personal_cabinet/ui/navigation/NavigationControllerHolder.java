/*
 * Lets a holder, such as an activity view model, share one NavigationController with fragments.
 */
package ru.mivitra.personal_cabinet.ui.navigation;

public interface NavigationControllerHolder {
  void setNavigationController(NavigationController navigationController);

  NavigationController getNavigationController();
}
