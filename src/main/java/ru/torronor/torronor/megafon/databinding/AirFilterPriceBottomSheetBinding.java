/*
 * Gives typed access to the five child views of the air_filter_price_bottom_sheet layout, whose
 * root is a LinearLayout. Both inflate methods end in bind, and bind can also be called on a root
 * inflated elsewhere. bind resolves every child before the constructor runs, so a returned
 * instance never holds a null field. If any child is absent, a NullPointerException naming its ID
 * is thrown and no binding is created.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;

import ru.torronor.torronor.megafon.R;

public final class AirFilterPriceBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final AppCompatButton buttonApplyFilters;

  @NonNull
  public final TextView filters;

  @NonNull
  public final Slider rangeSlider;

  @NonNull
  public final TextView textDescription;

  /**
   * Private, so bind is the only way to build an instance, and bind passes only views it has
   * already checked for null.
   */
  private AirFilterPriceBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView back,
      @NonNull AppCompatButton buttonApplyFilters, @NonNull TextView filters,
      @NonNull Slider rangeSlider, @NonNull TextView textDescription) {
    this.rootView = rootView;
    this.back = back;
    this.buttonApplyFilters = buttonApplyFilters;
    this.filters = filters;
    this.rangeSlider = rangeSlider;
    this.textDescription = textDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AirFilterPriceBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is left detached, so the caller must add getRoot() to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AirFilterPriceBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the layout root rather than the
    // parent, which is what bind needs; attaching happens separately below. When attachToParent is
    // true, parent must not be null or addView fails.
    View root = inflater.inflate(R.layout.air_filter_price_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AirFilterPriceBottomSheetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.button_apply_filters;
      AppCompatButton buttonApplyFilters = ViewBindings.findChildViewById(rootView, id);
      if (buttonApplyFilters == null) {
        break missingId;
      }

      id = R.id.filters;
      TextView filters = ViewBindings.findChildViewById(rootView, id);
      if (filters == null) {
        break missingId;
      }

      id = R.id.range_slider;
      Slider rangeSlider = ViewBindings.findChildViewById(rootView, id);
      if (rangeSlider == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout; a root of any other type throws
      // ClassCastException.
      return new AirFilterPriceBottomSheetBinding((LinearLayout) rootView, back, buttonApplyFilters,
          filters, rangeSlider, textDescription);
    }
    // id still holds the lookup that failed. If range_slider is the first absent view, the message
    // ends with the resource name of R.id.range_slider, in package:id/range_slider form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
