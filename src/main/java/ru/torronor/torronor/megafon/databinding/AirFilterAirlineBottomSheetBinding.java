/*
 * Binds air_filter_airline_bottom_sheet, a LinearLayout with a back TextView, a SwitchCompat, a
 * RecyclerView and an AppCompatButton to apply filters, into typed references. inflate builds the
 * tree and passes its root to bind. bind checks the four ids in order and creates the instance, or
 * throws NullPointerException with the first absent id. The constructor is private, so bind is the
 * only way to get an instance.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.torronor.torronor.megafon.R;

/** Holds typed references to the views of R.layout.air_filter_airline_bottom_sheet. */
public final class AirFilterAirlineBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A TextView, not a Button; this binding attaches no click handling to it.
   */
  @NonNull
  public final TextView back;

  @NonNull
  public final SwitchCompat airlineSwitch;

  /**
   * This binding only finds the RecyclerView; it sets no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatButton buttonApplyFilters;

  private AirFilterAirlineBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView back, @NonNull SwitchCompat airlineSwitch, @NonNull RecyclerView recyclerView, @NonNull AppCompatButton buttonApplyFilters) {
    this.rootView = rootView;
    this.back = back;
    this.airlineSwitch = airlineSwitch;
    this.recyclerView = recyclerView;
    this.buttonApplyFilters = buttonApplyFilters;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AirFilterAirlineBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no LayoutParams from the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AirFilterAirlineBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached whatever the flag; addView below attaches it and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.air_filter_airline_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AirFilterAirlineBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If back is found but airline_switch is not, id stays R.id.airline_switch and the message
      // ends in "id/airline_switch".
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.airline_switch;
      SwitchCompat airlineSwitch = ViewBindings.findChildViewById(rootView, id);
      if (airlineSwitch == null) {
        break missingId;
      }

      // recycler_view is also used in the airports sheet; the search covers only rootView's
      // descendants, so each sheet resolves its own view.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.button_apply_filters;
      AppCompatButton buttonApplyFilters = ViewBindings.findChildViewById(rootView, id);
      if (buttonApplyFilters == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new AirFilterAirlineBottomSheetBinding((LinearLayout) rootView, back, airlineSwitch, recyclerView, buttonApplyFilters);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
