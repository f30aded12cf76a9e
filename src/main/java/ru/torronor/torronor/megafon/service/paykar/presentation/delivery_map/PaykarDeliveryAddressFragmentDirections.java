/*
 * Provides the single navigation action from the delivery address screen to the bottom sheet that
 * searches for an address. The action carries no arguments, so an ActionOnlyNavDirections holding
 * just the action id is enough.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.delivery_map;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import ru.torronor.torronor.megafon.R;

public class PaykarDeliveryAddressFragmentDirections {
  private PaykarDeliveryAddressFragmentDirections() {
  }

  @CheckResult
  @NonNull
  public static NavDirections actionDeliveryAddressFragmentToBottomSheetSearchDeliveryAddress() {
    return new ActionOnlyNavDirections(R.id.action_deliveryAddressFragment_to_bottomSheetSearchDeliveryAddress);
  }
}
