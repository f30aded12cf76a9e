/*
 * Wraps an inflated fragment_echipta_seats_map view tree and exposes its root LinearLayout
 * together with eighteen required descendant views, among them two RecyclerViews, a CardView, a
 * Button and an app-defined CinemaView. The inflate overloads inflate the layout and pass the root
 * to bind; bind may also be called directly on an existing tree. bind checks the ids one at a time
 * in field order and stops at the first missing one, so a long layout still reports exactly one
 * failing id. Only bind builds instances, and only after all eighteen lookups succeed, so no field
 * is ever null.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.service.echipta.fragment.CinemaView;

/** Holds typed references to the views of R.layout.fragment_echipta_seats_map. */
public final class FragmentEchiptaSeatsMapBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind itself, not one of the views found under
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView locationName;

  @NonNull
  public final TextView date;

  @NonNull
  public final RecyclerView sessionsList;

  @NonNull
  public final LinearLayout linearHasStartEvent;

  @NonNull
  public final TextView hasStartText;

  @NonNull
  public final LinearLayout linearProgress;

  @NonNull
  public final CardView cardView1;

  @NonNull
  public final TextView hallName;

  @NonNull
  public final LinearLayout linearScreen;

  @NonNull
  public final CinemaView cinemaView;

  @NonNull
  public final TextView textSizeEmptySeat;

  @NonNull
  public final RecyclerView seatsTypeList;

  @NonNull
  public final LinearLayout linearResult;

  @NonNull
  public final TextView summaTickets;

  @NonNull
  public final TextView summaPriceTickets;

  @NonNull
  public final Button button;

  /**
   * Parameter order must match the argument list in bind exactly; several neighbours share a type,
   * so a swap would still compile but wire the wrong TextView or LinearLayout into a field.
   */
  private FragmentEchiptaSeatsMapBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton, @NonNull TextView title, @NonNull TextView locationName, @NonNull TextView date, @NonNull RecyclerView sessionsList, @NonNull LinearLayout linearHasStartEvent, @NonNull TextView hasStartText, @NonNull LinearLayout linearProgress, @NonNull CardView cardView1, @NonNull TextView hallName, @NonNull LinearLayout linearScreen, @NonNull CinemaView cinemaView, @NonNull TextView textSizeEmptySeat, @NonNull RecyclerView seatsTypeList, @NonNull LinearLayout linearResult, @NonNull TextView summaTickets, @NonNull TextView summaPriceTickets, @NonNull Button button) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.title = title;
    this.locationName = locationName;
    this.date = date;
    this.sessionsList = sessionsList;
    this.linearHasStartEvent = linearHasStartEvent;
    this.hasStartText = hasStartText;
    this.linearProgress = linearProgress;
    this.cardView1 = cardView1;
    this.hallName = hallName;
    this.linearScreen = linearScreen;
    this.cinemaView = cinemaView;
    this.textSizeEmptySeat = textSizeEmptySeat;
    this.seatsTypeList = seatsTypeList;
    this.linearResult = linearResult;
    this.summaTickets = summaTickets;
    this.summaPriceTickets = summaPriceTickets;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEchiptaSeatsMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and without attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEchiptaSeatsMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not forwarded; the parent only supplies layout params here,
    // and attaching happens in the next step.
    View root = inflater.inflate(R.layout.fragment_echipta_seats_map, parent, false);
    // Dereferences parent, so attachToParent true with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEchiptaSeatsMapBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the throw below while id still
    // names the view being sought.
    missingId: {
      // Order of lookups decides which id is reported; with both date and button missing, only
      // date is named.
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.location_name;
      TextView locationName = ViewBindings.findChildViewById(rootView, id);
      if (locationName == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.sessions_list;
      RecyclerView sessionsList = ViewBindings.findChildViewById(rootView, id);
      if (sessionsList == null) {
        break missingId;
      }

      id = R.id.linear_has_start_event;
      LinearLayout linearHasStartEvent = ViewBindings.findChildViewById(rootView, id);
      if (linearHasStartEvent == null) {
        break missingId;
      }

      id = R.id.has_start_text;
      TextView hasStartText = ViewBindings.findChildViewById(rootView, id);
      if (hasStartText == null) {
        break missingId;
      }

      id = R.id.linear_progress;
      LinearLayout linearProgress = ViewBindings.findChildViewById(rootView, id);
      if (linearProgress == null) {
        break missingId;
      }

      id = R.id.card_view1;
      CardView cardView1 = ViewBindings.findChildViewById(rootView, id);
      if (cardView1 == null) {
        break missingId;
      }

      id = R.id.hall_name;
      TextView hallName = ViewBindings.findChildViewById(rootView, id);
      if (hallName == null) {
        break missingId;
      }

      id = R.id.linear_screen;
      LinearLayout linearScreen = ViewBindings.findChildViewById(rootView, id);
      if (linearScreen == null) {
        break missingId;
      }

      // findChildViewById is generic and its result is cast on assignment, so if the view carrying
      // cinema_view is not a CinemaView, this line throws ClassCastException rather than breaking
      // out.
      id = R.id.cinema_view;
      CinemaView cinemaView = ViewBindings.findChildViewById(rootView, id);
      if (cinemaView == null) {
        break missingId;
      }

      id = R.id.text_size_empty_seat;
      TextView textSizeEmptySeat = ViewBindings.findChildViewById(rootView, id);
      if (textSizeEmptySeat == null) {
        break missingId;
      }

      id = R.id.seats_type_list;
      RecyclerView seatsTypeList = ViewBindings.findChildViewById(rootView, id);
      if (seatsTypeList == null) {
        break missingId;
      }

      id = R.id.linear_result;
      LinearLayout linearResult = ViewBindings.findChildViewById(rootView, id);
      if (linearResult == null) {
        break missingId;
      }

      id = R.id.summa_tickets;
      TextView summaTickets = ViewBindings.findChildViewById(rootView, id);
      if (summaTickets == null) {
        break missingId;
      }

      id = R.id.summa_price_tickets;
      TextView summaPriceTickets = ViewBindings.findChildViewById(rootView, id);
      if (summaPriceTickets == null) {
        break missingId;
      }

      // Last of the eighteen lookups; reaching the return below means every required view was
      // found.
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; the eighteen arguments follow the
      // constructor's order.
      return new FragmentEchiptaSeatsMapBinding((LinearLayout) rootView, backButton, title, locationName, date, sessionsList, linearHasStartEvent, hasStartText, linearProgress, cardView1, hallName, linearScreen, cinemaView, textSizeEmptySeat, seatsTypeList, linearResult, summaTickets, summaPriceTickets, button);
    }
    // If only summa_price_tickets is absent, the first sixteen lookups succeed, id holds
    // R.id.summa_price_tickets, button is never searched, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
