/*
 * Binds the bottom_sheet_info_air_hard_line layout, whose LinearLayout root holds a single
 * required AppCompatButton; inflate builds the tree and bind checks for the button, throwing a
 * NullPointerException with its resource name when it is absent.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class BottomSheetInfoAirHardLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton button;

  private BottomSheetInfoAirHardLineBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetInfoAirHardLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetInfoAirHardLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the parent, if given, only supplies layout params,
    // and addView below attaches when asked, throwing NullPointerException for a null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_info_air_hard_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetInfoAirHardLineBinding bind(@NonNull View rootView) {
    // With only one view there is no labelled block: the id is used directly in the lookup and
    // again in the error message.
    AppCompatButton button = ViewBindings.findChildViewById(rootView, R.id.button);
    if (button == null) {
      String missingId = rootView.getResources().getResourceName(R.id.button);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new BottomSheetInfoAirHardLineBinding((LinearLayout) rootView, button);
  }
}
