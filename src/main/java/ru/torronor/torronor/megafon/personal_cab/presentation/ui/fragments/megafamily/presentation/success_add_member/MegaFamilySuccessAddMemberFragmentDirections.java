/*
 * Exposes, for the add-member success screen, the action that navigates to the add-member
 * navigation graph itself.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.presentation.success_add_member;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import ru.torronor.torronor.megafon.MegaFamilyAddMemberNavGraphDirections;

public class MegaFamilySuccessAddMemberFragmentDirections {
  private MegaFamilySuccessAddMemberFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionMegaFamilyAddMemberNavGraphSelf() {
    // Delegates to the graph's own directions, so both share one NavDirections definition.
    return MegaFamilyAddMemberNavGraphDirections.actionMegaFamilyAddMemberNavGraphSelf();
  }
}
