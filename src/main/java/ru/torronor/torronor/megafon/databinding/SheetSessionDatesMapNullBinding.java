/*
 * Binds the sheet_session_dates_map_null layout: a root LinearLayout with a Button, a CardView,
 * two TextViews and a RecyclerView. bind looks the five ids up in field order and builds the
 * instance only when each is found. The inflate overloads inflate the layout and then delegate to
 * bind, so both paths apply the same checks.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class SheetSessionDatesMapNullBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  /**
   * Requires an androidx CardView under id card_view1; a view of another class there makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final CardView cardView1;

  @NonNull
  public final TextView summaPriceTickets;

  @NonNull
  public final TextView summaTickets;

  @NonNull
  public final RecyclerView ticketList;

  private SheetSessionDatesMapNullBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull CardView cardView1, @NonNull TextView summaPriceTickets,
      @NonNull TextView summaTickets, @NonNull RecyclerView ticketList) {
    this.rootView = rootView;
    this.button = button;
    this.cardView1 = cardView1;
    this.summaPriceTickets = summaPriceTickets;
    this.summaTickets = summaTickets;
    this.ticketList = ticketList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetSessionDatesMapNullBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root without layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetSessionDatesMapNullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives root itself; attachToParent set to true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.sheet_session_dates_map_null, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetSessionDatesMapNullBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id to the error below.
    int id;
    missingId: {
      // R.id.button is also looked up by SheetServicesTrustPaymentBinding; each lookup searches
      // only beneath the rootView it is given, so the two sheets do not interfere.
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.card_view1;
      CardView cardView1 = ViewBindings.findChildViewById(rootView, id);
      if (cardView1 == null) {
        break missingId;
      }

      id = R.id.summa_price_tickets;
      TextView summaPriceTickets = ViewBindings.findChildViewById(rootView, id);
      if (summaPriceTickets == null) {
        break missingId;
      }

      id = R.id.summa_tickets;
      TextView summaTickets = ViewBindings.findChildViewById(rootView, id);
      if (summaTickets == null) {
        break missingId;
      }

      id = R.id.ticket_list;
      RecyclerView ticketList = ViewBindings.findChildViewById(rootView, id);
      if (ticketList == null) {
        break missingId;
      }

      return new SheetSessionDatesMapNullBinding((LinearLayout) rootView, button, cardView1,
          summaPriceTickets, summaTickets, ticketList);
    }
    // If both summa_price_tickets and summa_tickets are missing, the message names
    // summa_price_tickets, the first of the two checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
