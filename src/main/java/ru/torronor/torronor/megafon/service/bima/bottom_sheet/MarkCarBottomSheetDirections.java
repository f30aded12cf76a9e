/*
 * Supplies the one navigation action from the mark-car bottom sheet to the model-car bottom sheet.
 * The action carries no arguments and comes from a static factory on a holder class that cannot be
 * instantiated.
 */
package ru.torronor.torronor.megafon.service.bima.bottom_sheet;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.torronor.torronor.megafon.R;

public class MarkCarBottomSheetDirections {
  private MarkCarBottomSheetDirections() {
  }

  @NonNull
  public static NavDirections actionMarkCarBottomSheetToModelCarBottomSheet() {
    return new ActionOnlyNavDirections(R.id.action_markCarBottomSheet_to_modelCarBottomSheet);
  }
}
