/*
 * Builds the navigation requests that leave the delivery-address selection sheet. One is an
 * argument-free action to the delivery address screen. The other hands the PIN type and pop flag
 * straight to the app-wide action that opens the PIN screen.
 */
package ru.torronor.torronor.megafon.service.delivery_address.fragment;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.SalomatNavGraphDirections;
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType;

public class BottomSheetSelectDeliveryAddressDirections {
  private BottomSheetSelectDeliveryAddressDirections() {
  }

  /**
   * Holds only the action id, so the destination receives an empty argument Bundle.
   */
  @CheckResult
  @NonNull
  public static NavDirections actionBottomSheetSelectDeliveryAddressToDeliveryAddressFragment() {
    return new ActionOnlyNavDirections(R.id.action_bottomSheetSelectDeliveryAddress_to_deliveryAddressFragment);
  }

  /**
   * Delegates unchanged to the global graph action, so this sheet reaches the PIN screen with the
   * same id and arguments as other screens.
   */
  @CheckResult
  @NonNull
  public static SalomatNavGraphDirections.ActionGlobalMainPinFragment actionGlobalMainPinFragment(
      @NonNull PinType pinType, boolean isPopFragment) {
    return SalomatNavGraphDirections.actionGlobalMainPinFragment(pinType, isPopFragment);
  }
}
