/*
 * Supplies the navigation request from the trust-payment screen to its result screen; it carries
 * only the graph action id and no arguments, so an ActionOnlyNavDirections is enough.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.trust_payment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.torronor.torronor.megafon.R;

public class TrustPaymentFragmentDirections {
  private TrustPaymentFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionTrustPaymentFragmentToResultPaymentTrustPaymentFragment() {
    return new ActionOnlyNavDirections(R.id.action_trustPaymentFragment_to_resultPaymentTrustPaymentFragment);
  }
}
