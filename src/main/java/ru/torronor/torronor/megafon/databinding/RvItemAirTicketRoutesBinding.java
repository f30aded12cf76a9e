/*
 * Connects the rv_item_air_ticket_routes layout to typed fields: four time and airport texts, a
 * duration text, a transplants text and a nested RecyclerView. Inflating hands the new tree to
 * bind, which looks up each of the seven children in turn. It throws on the first absent one and
 * otherwise passes them, with the root, to the private constructor. The binding stores references
 * only; nothing here fills the texts or sets up rvIconSupplier.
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

import ru.torronor.torronor.megafon.R;

public final class RvItemAirTicketRoutesBinding implements ViewBinding {
  /**
   * Returned by getRoot as LinearLayout, the class bind casts the root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView arrivalAirport;

  @NonNull
  public final TextView arrivalTime;

  @NonNull
  public final TextView departureAirport;

  @NonNull
  public final TextView departureTime;

  @NonNull
  public final TextView duration;

  /**
   * A RecyclerView inside a list item; it shows nothing until an adapter is set on it, which
   * nothing in this class does.
   */
  @NonNull
  public final RecyclerView rvIconSupplier;

  @NonNull
  public final TextView transplants;

  private RvItemAirTicketRoutesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView arrivalAirport, @NonNull TextView arrivalTime,
      @NonNull TextView departureAirport, @NonNull TextView departureTime,
      @NonNull TextView duration, @NonNull RecyclerView rvIconSupplier,
      @NonNull TextView transplants) {
    this.rootView = rootView;
    this.arrivalAirport = arrivalAirport;
    this.arrivalTime = arrivalTime;
    this.departureAirport = departureAirport;
    this.departureTime = departureTime;
    this.duration = duration;
    this.rvIconSupplier = rvIconSupplier;
    this.transplants = transplants;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemAirTicketRoutesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemAirTicketRoutesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching; with attachToParent true, the root is
    // added by addView instead, which needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_air_ticket_routes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemAirTicketRoutesBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and lands on the throw, with id left at
    // the lookup that failed.
    missingId: {
      id = R.id.arrival_airport;
      // findChildViewById is generic, so the TextView type comes from this declaration; a view
      // with this id but another class throws ClassCastException here rather than the missing-view
      // error.
      TextView arrivalAirport = ViewBindings.findChildViewById(rootView, id);
      if (arrivalAirport == null) {
        break missingId;
      }

      id = R.id.arrival_time;
      TextView arrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTime == null) {
        break missingId;
      }

      id = R.id.departure_airport;
      TextView departureAirport = ViewBindings.findChildViewById(rootView, id);
      if (departureAirport == null) {
        break missingId;
      }

      id = R.id.departure_time;
      TextView departureTime = ViewBindings.findChildViewById(rootView, id);
      if (departureTime == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.rv_icon_supplier;
      RecyclerView rvIconSupplier = ViewBindings.findChildViewById(rootView, id);
      if (rvIconSupplier == null) {
        break missingId;
      }

      id = R.id.transplants;
      TextView transplants = ViewBindings.findChildViewById(rootView, id);
      if (transplants == null) {
        break missingId;
      }

      return new RvItemAirTicketRoutesBinding((LinearLayout) rootView, arrivalAirport, arrivalTime,
          departureAirport, departureTime, duration, rvIconSupplier, transplants);
    }
    // getResourceName returns the "package:type/entry" form, for example
    // "ru.torronor.torronor.megafon:id/transplants".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
