/*
 * Gives the custom-selection search screen two ways out, both handed off unchanged to
 * PaykarSelectionNavGraphDirections. One goes to the basket with no arguments, the other to the
 * product screen with a nullable id and product.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection_search;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;
import java.lang.String;
import ru.torronor.torronor.megafon.PaykarSelectionNavGraphDirections;
import ru.torronor.torronor.megafon.service.paykar.domain.model.product.PaykarProductModel;

public class PaykarCustomSelectionSearchFragmentDirections {
  /**
   * Only static factories live here, so instances are never needed.
   */
  private PaykarCustomSelectionSearchFragmentDirections() {
  }

  @CheckResult
  @NonNull
  public static NavDirections actionGlobalPaykarBasketFragment() {
    return PaykarSelectionNavGraphDirections.actionGlobalPaykarBasketFragment();
  }

  @CheckResult
  @NonNull
  public static PaykarSelectionNavGraphDirections.ActionGlobalPaykarProductFragment actionGlobalPaykarProductFragment(
      @Nullable String id, @Nullable PaykarProductModel product) {
    return PaykarSelectionNavGraphDirections.actionGlobalPaykarProductFragment(id, product);
  }
}
