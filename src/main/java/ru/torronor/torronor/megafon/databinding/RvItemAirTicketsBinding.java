/*
 * Binds the rv_item_air_tickets layout, a RelativeLayout that holds a badge card, several texts
 * and icons, and two nested RecyclerViews. Inflate builds the tree and delegates to bind, which
 * looks up eleven children by id in a fixed order. The first absent child stops the search and
 * raises an exception naming it; otherwise all eleven, plus the root, go to the private
 * constructor. Each field is final and set once, so a binding stays tied to the views found at
 * bind time.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class RvItemAirTicketsBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed RelativeLayout because bind casts the inflated root to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView flightBadge;

  @NonNull
  public final TextView freeSeats;

  @NonNull
  public final ImageView imageBaggage;

  @NonNull
  public final ImageView imageHandLuggage;

  @NonNull
  public final ImageView imageRefund;

  /**
   * Both RecyclerView fields are plain references; any adapter, layout manager or item data must
   * be attached by code outside this class.
   */
  @NonNull
  public final RecyclerView rvFlightTitle;

  @NonNull
  public final RecyclerView rvRoutes;

  @NonNull
  public final TextView textBadge;

  @NonNull
  public final TextView textBaggage;

  @NonNull
  public final TextView textHandLuggage;

  @NonNull
  public final TextView totalPrice;

  private RvItemAirTicketsBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView flightBadge, @NonNull TextView freeSeats,
      @NonNull ImageView imageBaggage, @NonNull ImageView imageHandLuggage,
      @NonNull ImageView imageRefund, @NonNull RecyclerView rvFlightTitle,
      @NonNull RecyclerView rvRoutes, @NonNull TextView textBadge, @NonNull TextView textBaggage,
      @NonNull TextView textHandLuggage, @NonNull TextView totalPrice) {
    this.rootView = rootView;
    this.flightBadge = flightBadge;
    this.freeSeats = freeSeats;
    this.imageBaggage = imageBaggage;
    this.imageHandLuggage = imageHandLuggage;
    this.imageRefund = imageRefund;
    this.rvFlightTitle = rvFlightTitle;
    this.rvRoutes = rvRoutes;
    this.textBadge = textBadge;
    this.textBaggage = textBaggage;
    this.textHandLuggage = textHandLuggage;
    this.totalPrice = totalPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemAirTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is not part of any view tree and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemAirTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding separately means the returned root is this
    // layout's root in both cases, rather than the parent the inflater would return when
    // attaching.
    View root = inflater.inflate(R.layout.rv_item_air_tickets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemAirTicketsBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks to the throw below; since id is reassigned before each lookup,
    // with both free_seats and total_price missing, the message names free_seats.
    missingId: {
      id = R.id.flight_badge;
      // The CardView type is taken from this declaration, so a flight_badge view of another class
      // throws ClassCastException instead of the missing-view error.
      CardView flightBadge = ViewBindings.findChildViewById(rootView, id);
      if (flightBadge == null) {
        break missingId;
      }

      id = R.id.free_seats;
      TextView freeSeats = ViewBindings.findChildViewById(rootView, id);
      if (freeSeats == null) {
        break missingId;
      }

      id = R.id.image_baggage;
      ImageView imageBaggage = ViewBindings.findChildViewById(rootView, id);
      if (imageBaggage == null) {
        break missingId;
      }

      id = R.id.image_hand_luggage;
      ImageView imageHandLuggage = ViewBindings.findChildViewById(rootView, id);
      if (imageHandLuggage == null) {
        break missingId;
      }

      id = R.id.image_refund;
      ImageView imageRefund = ViewBindings.findChildViewById(rootView, id);
      if (imageRefund == null) {
        break missingId;
      }

      id = R.id.rv_flight_title;
      RecyclerView rvFlightTitle = ViewBindings.findChildViewById(rootView, id);
      if (rvFlightTitle == null) {
        break missingId;
      }

      id = R.id.rv_routes;
      RecyclerView rvRoutes = ViewBindings.findChildViewById(rootView, id);
      if (rvRoutes == null) {
        break missingId;
      }

      id = R.id.text_badge;
      TextView textBadge = ViewBindings.findChildViewById(rootView, id);
      if (textBadge == null) {
        break missingId;
      }

      id = R.id.text_baggage;
      TextView textBaggage = ViewBindings.findChildViewById(rootView, id);
      if (textBaggage == null) {
        break missingId;
      }

      id = R.id.text_hand_luggage;
      TextView textHandLuggage = ViewBindings.findChildViewById(rootView, id);
      if (textHandLuggage == null) {
        break missingId;
      }

      id = R.id.total_price;
      TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, after all lookups have
      // succeeded.
      return new RvItemAirTicketsBinding((RelativeLayout) rootView, flightBadge, freeSeats,
          imageBaggage, imageHandLuggage, imageRefund, rvFlightTitle, rvRoutes, textBadge,
          textBaggage, textHandLuggage, totalPrice);
    }
    // The message carries the full resource name, for example
    // "ru.torronor.torronor.megafon:id/total_price".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
