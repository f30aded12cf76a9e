/*
 * Gives the single navigation action out of the main PIN screen, carrying no arguments, only the
 * action's resource id.
 */
package ru.torronor.torronor.megafon.pin.presentation.ui.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.torronor.torronor.megafon.R;

public class MainPinFragmentDirections {
  private MainPinFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionMainPinFragmentToWalletFragment2() {
    return new ActionOnlyNavDirections(R.id.action_mainPinFragment_to_walletFragment2);
  }
}
