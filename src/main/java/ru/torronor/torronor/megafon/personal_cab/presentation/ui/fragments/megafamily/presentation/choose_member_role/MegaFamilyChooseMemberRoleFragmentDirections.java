/*
 * Gives the choose-role screen the add-member graph's self-navigation action by delegating to
 * MegaFamilyAddMemberNavGraphDirections, and its private constructor leaves only static use.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.presentation.choose_member_role;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import ru.torronor.torronor.megafon.MegaFamilyAddMemberNavGraphDirections;

public class MegaFamilyChooseMemberRoleFragmentDirections {
  private MegaFamilyChooseMemberRoleFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionMegaFamilyAddMemberNavGraphSelf() {
    return MegaFamilyAddMemberNavGraphDirections.actionMegaFamilyAddMemberNavGraphSelf();
  }
}
