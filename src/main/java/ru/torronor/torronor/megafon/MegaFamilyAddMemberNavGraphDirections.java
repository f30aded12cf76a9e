/*
 * Supplies the argument-free action that navigates from the family add-member graph back to
 * itself.
 */
package ru.torronor.torronor.megafon;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class MegaFamilyAddMemberNavGraphDirections {
  private MegaFamilyAddMemberNavGraphDirections() {
  }

  public static NavDirections actionMegaFamilyAddMemberNavGraphSelf() {
    // Uses ActionOnlyNavDirections, which carries only this action id and no arguments.
    return new ActionOnlyNavDirections(R.id.action_mega_family_add_member_nav_graph_self);
  }
}
