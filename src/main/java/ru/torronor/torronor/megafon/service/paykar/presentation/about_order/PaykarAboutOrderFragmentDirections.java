/*
 * Offers one argument-free action from the order screen to the basket screen;
 * ActionOnlyNavDirections carries only the action id, so its argument Bundle is empty.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.about_order;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import ru.torronor.torronor.megafon.R;

public class PaykarAboutOrderFragmentDirections {
  private PaykarAboutOrderFragmentDirections() {
  }

  @CheckResult
  @NonNull
  public static NavDirections actionPaykarAboutOrderFragmentToPaykarBasketFragment() {
    return new ActionOnlyNavDirections(R.id.action_paykarAboutOrderFragment_to_paykarBasketFragment);
  }
}
