/*
 * Wraps the rv_item_air_ticket_flight_title layout, whose root is itself a TextView. Bind
 * therefore needs no child lookup, and rootView and textView refer to the same object. Inflate
 * builds the view and delegates to bind, which only checks for null and casts.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.torronor.torronor.megafon.R;

public final class RvItemAirTicketFlightTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private RvItemAirTicketFlightTitleBinding(@NonNull TextView rootView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemAirTicketFlightTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemAirTicketFlightTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_air_ticket_flight_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemAirTicketFlightTitleBinding bind(@NonNull View rootView) {
    // An explicit null check is needed because there is no lookup here that would otherwise fail
    // on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view class makes this cast throw ClassCastException.
    TextView textView = (TextView) rootView;

    return new RvItemAirTicketFlightTitleBinding((TextView) rootView, textView);
  }
}
