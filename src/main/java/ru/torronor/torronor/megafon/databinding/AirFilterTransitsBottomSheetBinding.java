/*
 * Gives typed access to the six child views of the air_filter_transits_bottom_sheet layout under a
 * LinearLayout root. The inflate methods create the view tree and hand its root to bind; only bind
 * checks the children and calls the private constructor. Every public field is final and non-null
 * once an instance exists. Each instance refers to one inflated tree, so inflating again needs a
 * new binding.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;

import ru.torronor.torronor.megafon.R;

public final class AirFilterTransitsBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView applyFilters;

  @NonNull
  public final TextView back;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView filters;

  @NonNull
  public final Slider rangeSlider;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Stores references only; the views stay in the inflated tree they came from.
   */
  private AirFilterTransitsBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView applyFilters, @NonNull TextView back, @NonNull TextView duration,
      @NonNull TextView filters, @NonNull Slider rangeSlider, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.applyFilters = applyFilters;
    this.back = back;
    this.duration = duration;
    this.filters = filters;
    this.rangeSlider = rangeSlider;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AirFilterTransitsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AirFilterTransitsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps the inflated root as the value handed to
    // bind. A true attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.air_filter_transits_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AirFilterTransitsBottomSheetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run in field order starting with apply_filters, so when several children are
      // absent only the earliest one is reported.
      id = R.id.apply_filters;
      TextView applyFilters = ViewBindings.findChildViewById(rootView, id);
      if (applyFilters == null) {
        break missingId;
      }

      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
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

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; otherwise ClassCastException is
      // thrown.
      return new AirFilterTransitsBottomSheetBinding((LinearLayout) rootView, applyFilters, back,
          duration, filters, rangeSlider, recyclerView);
    }
    // Example: if duration is the first child not found, the checks stop with id equal to
    // R.id.duration and the message ends with its package:id/duration name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
