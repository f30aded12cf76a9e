/*
 * Gives typed access to one flight segment row of an order: the airline logo and name, departure
 * and arrival city, airport, date and time, the duration, and a transfer block holding the
 * transfer city. The inflate methods inflate rv_item_about_order_air_tickets and pass its root to
 * bind. bind looks up all twelve children in a fixed order and either returns a binding holding
 * every view or throws a NullPointerException for the first one missing. Callers fill the fields
 * after binding. Because every field is final and non-null, none of them needs a null check.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.torronor.torronor.megafon.R;

public final class RvItemAboutOrderAirTicketsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is a CircleImageView from the hdodenhof library, so the layout must declare that exact
   * class under air_line_image, or the assignment in bind fails with ClassCastException.
   */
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

  /**
   * The transfer block and transferCity are both required, so a layout variant without a transfer
   * section cannot be bound by this class.
   */
  @NonNull
  public final LinearLayout linearTransfer;

  @NonNull
  public final TextView transferCity;

  private RvItemAboutOrderAirTicketsBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView airLineImage, @NonNull TextView airLineName,
      @NonNull TextView arrivalAirport, @NonNull TextView arrivalCityName,
      @NonNull TextView arrivalDate, @NonNull TextView arrivalTime,
      @NonNull TextView departureAirport, @NonNull TextView departureCityName,
      @NonNull TextView departureDate, @NonNull TextView departureTime, @NonNull TextView duration,
      @NonNull LinearLayout linearTransfer, @NonNull TextView transferCity) {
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
    this.linearTransfer = linearTransfer;
    this.transferCity = transferCity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemAboutOrderAirTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root has no parent and no layout params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemAboutOrderAirTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the row root itself, which bind casts to RelativeLayout.
    View root = inflater.inflate(R.layout.rv_item_about_order_air_tickets, parent, false);
    // A true flag requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemAboutOrderAirTicketsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Setting id before each search is what lets the shared message below name the missing view.
      // For example, if only duration were absent, the first ten checks pass, id is set to
      // R.id.duration, and the break reports that id.
      id = R.id.air_line_image;
      // findChildViewById is generic, so the declared variable type decides the cast. A view of
      // another class under this id throws ClassCastException rather than returning null.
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

      // The transfer block is looked up after the core flight fields, so when several views are
      // missing, an absent field earlier in the order is reported instead of this one.
      id = R.id.linear_transfer;
      LinearLayout linearTransfer = ViewBindings.findChildViewById(rootView, id);
      if (linearTransfer == null) {
        break missingId;
      }

      id = R.id.transfer_city;
      TextView transferCity = ViewBindings.findChildViewById(rootView, id);
      if (transferCity == null) {
        break missingId;
      }

      // Throws ClassCastException if the row root is not a RelativeLayout.
      return new RvItemAboutOrderAirTicketsBinding((RelativeLayout) rootView, airLineImage,
          airLineName, arrivalAirport, arrivalCityName, arrivalDate, arrivalTime, departureAirport,
          departureCityName, departureDate, departureTime, duration, linearTransfer, transferCity);
    }
    // getResourceName yields the full resource name, such as <package>:id/transfer_city, for the
    // view recorded in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
