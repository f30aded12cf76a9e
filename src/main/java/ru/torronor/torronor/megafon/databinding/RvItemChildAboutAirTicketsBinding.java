/*
 * Binds the views of one air-ticket item layout to typed fields, so callers reach them without
 * repeated lookups. Either inflate overload builds R.layout.rv_item_child_about_air_tickets and
 * hands the root to bind. bind looks up twenty-six child views by id in a fixed order and passes
 * them, with the root, to the private constructor. If any lookup comes back null, bind stops at
 * that view and throws a NullPointerException naming the missing id, so a returned instance has
 * every field set. The instance holds no other state; its fields point into the inflated view
 * tree.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.torronor.torronor.megafon.R;

/**
 * Instances come only from bind, since the constructor is private, and each one wraps exactly one
 * inflated item view.
 */
public final class RvItemChildAboutAirTicketsBinding implements ViewBinding {
  /**
   * The root the other views were found under and the one getRoot returns; it must be the
   * LinearLayout at the top of the layout, or bind fails on its cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView airLineImage;

  @NonNull
  public final TextView airLineName;

  @NonNull
  public final TextView arrivalAirport;

  @NonNull
  public final TextView arrivalCityName;

  @NonNull
  public final TextView arrivalDate;

  @NonNull
  public final TextView arrivalTime;

  @NonNull
  public final TextView departureAirport;

  @NonNull
  public final TextView departureCityName;

  @NonNull
  public final TextView departureDate;

  @NonNull
  public final TextView departureTime;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ImageView imageBaggage;

  @NonNull
  public final ImageView imageHandLuggage;

  @NonNull
  public final ImageView imageRefund;

  @NonNull
  public final LinearLayout linearBaggage;

  @NonNull
  public final LinearLayout linearHandLuggage;

  @NonNull
  public final LinearLayout linearRefund;

  /**
   * Required like every other field: the layout must contain this container, whatever visibility
   * the caller later gives it.
   */
  @NonNull
  public final LinearLayout linearTransfer;

  @NonNull
  public final TextView resCode;

  /**
   * A nested list inside the item; this binding only exposes it, and any adapter or layout manager
   * for it has to be set by the caller.
   */
  @NonNull
  public final RecyclerView rvFlightTitle;

  @NonNull
  public final TextView textBaggage;

  @NonNull
  public final TextView textHandLuggage;

  @NonNull
  public final TextView textRefund;

  @NonNull
  public final TextView transferTime;

  @NonNull
  public final TextView volumeBaggage;

  @NonNull
  public final TextView volumeHandLuggage;

  private RvItemChildAboutAirTicketsBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView airLineImage, @NonNull TextView airLineName,
      @NonNull TextView arrivalAirport, @NonNull TextView arrivalCityName,
      @NonNull TextView arrivalDate, @NonNull TextView arrivalTime,
      @NonNull TextView departureAirport, @NonNull TextView departureCityName,
      @NonNull TextView departureDate, @NonNull TextView departureTime,
      @NonNull TextView duration, @NonNull ImageView imageBaggage,
      @NonNull ImageView imageHandLuggage, @NonNull ImageView imageRefund,
      @NonNull LinearLayout linearBaggage, @NonNull LinearLayout linearHandLuggage,
      @NonNull LinearLayout linearRefund, @NonNull LinearLayout linearTransfer,
      @NonNull TextView resCode, @NonNull RecyclerView rvFlightTitle,
      @NonNull TextView textBaggage, @NonNull TextView textHandLuggage,
      @NonNull TextView textRefund, @NonNull TextView transferTime,
      @NonNull TextView volumeBaggage, @NonNull TextView volumeHandLuggage) {
    this.rootView = rootView;
    this.airLineImage = airLineImage;
    this.airLineName = airLineName;
    this.arrivalAirport = arrivalAirport;
    this.arrivalCityName = arrivalCityName;
    this.arrivalDate = arrivalDate;
    this.arrivalTime = arrivalTime;
    this.departureAirport = departureAirport;
    this.departureCityName = departureCityName;
    this.departureDate = departureDate;
    this.departureTime = departureTime;
    this.duration = duration;
    this.imageBaggage = imageBaggage;
    this.imageHandLuggage = imageHandLuggage;
    this.imageRefund = imageRefund;
    this.linearBaggage = linearBaggage;
    this.linearHandLuggage = linearHandLuggage;
    this.linearRefund = linearRefund;
    this.linearTransfer = linearTransfer;
    this.resCode = resCode;
    this.rvFlightTitle = rvFlightTitle;
    this.textBaggage = textBaggage;
    this.textHandLuggage = textHandLuggage;
    this.textRefund = textRefund;
    this.transferTime = transferTime;
    this.volumeBaggage = volumeBaggage;
    this.volumeHandLuggage = volumeHandLuggage;
  }

  /**
   * Returns the same root that bind received, typed as LinearLayout to match the layout's top
   * element.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; inside a list,
   * the three-argument overload with the real parent keeps the item's width and height attributes.
   */
  @NonNull
  public static RvItemChildAboutAirTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemChildAboutAirTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only uses parent to build layout params;
    // attaching is done separately below so that bind still gets the item root, not the parent the
    // inflater would otherwise return.
    View root = inflater.inflate(R.layout.rv_item_child_about_air_tickets, parent, false);
    // A true flag with a null parent reaches parent.addView and throws NullPointerException, so a
    // parent is required whenever attaching is asked for; a RecyclerView adds item views itself,
    // so inflating for one calls for false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated copy of this layout and inflates nothing itself.
   */
  @NonNull
  public static RvItemChildAboutAirTicketsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // missing.
    int id;
    // Breaking out of this labeled block skips the constructor call and falls through to the throw
    // below; the block's end is never reached normally, because it ends in a return.
    missingId: {
      // Lookups run in declaration order and stop at the first null, so only the first absent view
      // is reported even if several are missing; ViewBindings.findChildViewById searches below the
      // root, not the root itself.
      id = R.id.air_line_image;
      CircleImageView airLineImage = ViewBindings.findChildViewById(rootView, id);
      if (airLineImage == null) {
        break missingId;
      }

      id = R.id.air_line_name;
      TextView airLineName = ViewBindings.findChildViewById(rootView, id);
      if (airLineName == null) {
        break missingId;
      }

      id = R.id.arrival_airport;
      TextView arrivalAirport = ViewBindings.findChildViewById(rootView, id);
      if (arrivalAirport == null) {
        break missingId;
      }

      id = R.id.arrival_city_name;
      TextView arrivalCityName = ViewBindings.findChildViewById(rootView, id);
      if (arrivalCityName == null) {
        break missingId;
      }

      id = R.id.arrival_date;
      TextView arrivalDate = ViewBindings.findChildViewById(rootView, id);
      if (arrivalDate == null) {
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

      id = R.id.departure_city_name;
      TextView departureCityName = ViewBindings.findChildViewById(rootView, id);
      if (departureCityName == null) {
        break missingId;
      }

      id = R.id.departure_date;
      TextView departureDate = ViewBindings.findChildViewById(rootView, id);
      if (departureDate == null) {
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

      id = R.id.linear_baggage;
      LinearLayout linearBaggage = ViewBindings.findChildViewById(rootView, id);
      if (linearBaggage == null) {
        break missingId;
      }

      id = R.id.linear_hand_luggage;
      LinearLayout linearHandLuggage = ViewBindings.findChildViewById(rootView, id);
      if (linearHandLuggage == null) {
        break missingId;
      }

      id = R.id.linear_refund;
      LinearLayout linearRefund = ViewBindings.findChildViewById(rootView, id);
      if (linearRefund == null) {
        break missingId;
      }

      id = R.id.linear_transfer;
      LinearLayout linearTransfer = ViewBindings.findChildViewById(rootView, id);
      if (linearTransfer == null) {
        break missingId;
      }

      id = R.id.res_code;
      TextView resCode = ViewBindings.findChildViewById(rootView, id);
      if (resCode == null) {
        break missingId;
      }

      id = R.id.rv_flight_title;
      RecyclerView rvFlightTitle = ViewBindings.findChildViewById(rootView, id);
      if (rvFlightTitle == null) {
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

      id = R.id.text_refund;
      TextView textRefund = ViewBindings.findChildViewById(rootView, id);
      if (textRefund == null) {
        break missingId;
      }

      id = R.id.transfer_time;
      TextView transferTime = ViewBindings.findChildViewById(rootView, id);
      if (transferTime == null) {
        break missingId;
      }

      id = R.id.volume_baggage;
      TextView volumeBaggage = ViewBindings.findChildViewById(rootView, id);
      if (volumeBaggage == null) {
        break missingId;
      }

      id = R.id.volume_hand_luggage;
      TextView volumeHandLuggage = ViewBindings.findChildViewById(rootView, id);
      if (volumeHandLuggage == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new RvItemChildAboutAirTicketsBinding((LinearLayout) rootView, airLineImage,
          airLineName, arrivalAirport, arrivalCityName, arrivalDate, arrivalTime, departureAirport,
          departureCityName, departureDate, departureTime, duration, imageBaggage, imageHandLuggage,
          imageRefund, linearBaggage, linearHandLuggage, linearRefund, linearTransfer, resCode,
          rvFlightTitle, textBaggage, textHandLuggage, textRefund, transferTime, volumeBaggage,
          volumeHandLuggage);
    }
    // getResourceName turns the int id into its package:type/entry name, so if arrival_date were
    // absent, the message would end with ":id/arrival_date".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so a caller never gets a binding
    // with an empty field; it signals that the layout and this class disagree on the ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
