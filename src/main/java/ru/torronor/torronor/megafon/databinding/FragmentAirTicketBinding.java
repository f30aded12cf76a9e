/*
 * Holds typed references to the views of the fragment_air_ticket layout, whose root is a
 * LinearLayout. inflate creates the layout and optionally attaches it, then bind searches the root
 * for sixteen required child views in order. Only when all of them are found does bind build the
 * binding, and a missing one raises a NullPointerException naming the first absent id. The fields
 * are final and set once, so a binding always refers to the views of a single inflated layout.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

/**
 * bind is the only source of instances, and it either returns a binding with every field set or
 * throws.
 */
public final class FragmentAirTicketBinding implements ViewBinding {
  /**
   * Unlike the other layouts bound here, this root is a LinearLayout, so bind casts to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final Button buttonFindTickets;

  /**
   * CardView comes from androidx.cardview, and the layout must use that class under this id for
   * the typed lookup to succeed.
   */
  @NonNull
  public final CardView cardCalendar;

  @NonNull
  public final CardView cardPassenger;

  @NonNull
  public final TextView dateTravel;

  @NonNull
  public final TextView fromText;

  @NonNull
  public final LinearLayout fromTextContainer;

  @NonNull
  public final ImageView moveFromTo;

  @NonNull
  public final ImageView orderList;

  @NonNull
  public final TextView passengers;

  @NonNull
  public final RecyclerView rvOrderTickets;

  @NonNull
  public final TextView textRecentTickets;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView toText;

  @NonNull
  public final LinearLayout toTextContainer;

  @NonNull
  public final Toolbar toolbar;

  private FragmentAirTicketBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton,
      @NonNull Button buttonFindTickets, @NonNull CardView cardCalendar,
      @NonNull CardView cardPassenger, @NonNull TextView dateTravel, @NonNull TextView fromText,
      @NonNull LinearLayout fromTextContainer, @NonNull ImageView moveFromTo,
      @NonNull ImageView orderList, @NonNull TextView passengers,
      @NonNull RecyclerView rvOrderTickets, @NonNull TextView textRecentTickets,
      @NonNull TextView title, @NonNull TextView toText, @NonNull LinearLayout toTextContainer,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.buttonFindTickets = buttonFindTickets;
    this.cardCalendar = cardCalendar;
    this.cardPassenger = cardPassenger;
    this.dateTravel = dateTravel;
    this.fromText = fromText;
    this.fromTextContainer = fromTextContainer;
    this.moveFromTo = moveFromTo;
    this.orderList = orderList;
    this.passengers = passengers;
    this.rvOrderTickets = rvOrderTickets;
    this.textRecentTickets = textRecentTickets;
    this.title = title;
    this.toText = toText;
    this.toTextContainer = toTextContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The LinearLayout that bind was given, which is the top of the inflated layout.
    return rootView;
  }

  @NonNull
  public static FragmentAirTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root's layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAirTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout parameters; false keeps the root
    // unattached until the check below.
    View root = inflater.inflate(R.layout.fragment_air_ticket, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent has to be non-null or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAirTicketBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Breaking out skips the return and leaves id pointing at the view that could not be found.
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.button_find_tickets;
      Button buttonFindTickets = ViewBindings.findChildViewById(rootView, id);
      if (buttonFindTickets == null) {
        break missingId;
      }

      id = R.id.card_calendar;
      CardView cardCalendar = ViewBindings.findChildViewById(rootView, id);
      if (cardCalendar == null) {
        break missingId;
      }

      id = R.id.card_passenger;
      CardView cardPassenger = ViewBindings.findChildViewById(rootView, id);
      if (cardPassenger == null) {
        break missingId;
      }

      id = R.id.date_travel;
      TextView dateTravel = ViewBindings.findChildViewById(rootView, id);
      if (dateTravel == null) {
        break missingId;
      }

      id = R.id.from_text;
      TextView fromText = ViewBindings.findChildViewById(rootView, id);
      if (fromText == null) {
        break missingId;
      }

      id = R.id.from_text_container;
      LinearLayout fromTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (fromTextContainer == null) {
        break missingId;
      }

      id = R.id.move_from_to;
      ImageView moveFromTo = ViewBindings.findChildViewById(rootView, id);
      if (moveFromTo == null) {
        break missingId;
      }

      id = R.id.order_list;
      ImageView orderList = ViewBindings.findChildViewById(rootView, id);
      if (orderList == null) {
        break missingId;
      }

      id = R.id.passengers;
      TextView passengers = ViewBindings.findChildViewById(rootView, id);
      if (passengers == null) {
        break missingId;
      }

      id = R.id.rv_order_tickets;
      RecyclerView rvOrderTickets = ViewBindings.findChildViewById(rootView, id);
      if (rvOrderTickets == null) {
        break missingId;
      }

      id = R.id.text_recent_tickets;
      TextView textRecentTickets = ViewBindings.findChildViewById(rootView, id);
      if (textRecentTickets == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.to_text;
      TextView toText = ViewBindings.findChildViewById(rootView, id);
      if (toText == null) {
        break missingId;
      }

      id = R.id.to_text_container;
      LinearLayout toTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (toTextContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups; a root that is not a LinearLayout throws
      // ClassCastException here instead of the missing-view error.
      return new FragmentAirTicketBinding((LinearLayout) rootView, backButton, buttonFindTickets,
          cardCalendar, cardPassenger, dateTravel, fromText, fromTextContainer, moveFromTo,
          orderList, passengers, rvOrderTickets, textRecentTickets, title, toText,
          toTextContainer, toolbar);
    }
    // getResourceName yields a package:id/entry string, so a missing to_text view would be
    // reported by that entry name, and any later missing views go unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
