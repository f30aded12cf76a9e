/*
 * Builds the navigation requests that leave the delivery address screen. One opens the address
 * search sheet without arguments. The other forwards the PIN type and pop flag to the shared
 * global action for the PIN screen.
 */
package ru.torronor.torronor.megafon.service.delivery_address.fragment;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.SalomatNavGraphDirections;
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType;

public class DeliveryAddressFragmentDirections {
  private DeliveryAddressFragmentDirections() {
  }

  /**
   * Only the action id is carried, so the search sheet gets no arguments from here.
   */
  @CheckResult
  @NonNull
  public static NavDirections actionDeliveryAddressFragmentToBottomSheetSearchDeliveryAddress() {
    return new ActionOnlyNavDirections(R.id.action_deliveryAddressFragment_to_bottomSheetSearchDeliveryAddress);
  }

  /**
   * Returns whatever the global action builds, so its argument keys and action id stay in one
   * place for every screen that opens the PIN screen.
   */
  @CheckResult
  @NonNull
  public static SalomatNavGraphDirections.ActionGlobalMainPinFragment actionGlobalMainPinFragment(
      @NonNull PinType pinType, boolean isPopFragment) {
    return SalomatNavGraphDirections.actionGlobalMainPinFragment(pinType, isPopFragment);
  }
}
