/*
 * Binds the views of the fragment_air_hard_line layout to typed, final fields so callers can reach
 * them without calling findViewById. There are two ways in: the inflate overloads inflate the
 * layout and then call bind, or a caller that already has the inflated root calls bind directly.
 * bind looks up each required id in one fixed order and stops at the first id it cannot find,
 * throwing an exception that names that resource. When every lookup succeeds, bind passes all the
 * views to the private constructor, so a finished instance never holds a null field. Nothing in
 * the class changes after construction.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

/**
 * Each instance belongs to one inflated view tree. It keeps references to views inside that tree,
 * so it should be dropped when the tree is dropped, or the views stay reachable.
 */
public final class FragmentAirHardLineBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout, and returned by getRoot. The cast only happens
   * after all lookups succeed, so a root of another type still gets through every id check before
   * it fails.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The add-ticket row: its container, its label and its icon. They are looked up independently,
   * so each id must be present somewhere under the root, not necessarily nested as the names
   * suggest.
   */
  @NonNull
  public final LinearLayout addTicketContainer;

  @NonNull
  public final TextView addTickets;

  @NonNull
  public final ImageView addTicketsIcon;

  /**
   * Four numbered date slots, each with a separate week-day text view. The suffix 1 to 4 matches
   * the numbering of the card, city and container fields below, and callers can use it to keep the
   * groups together.
   */
  @NonNull
  public final TextView airLineDate1;

  @NonNull
  public final TextView airLineDate1WeekDay;

  @NonNull
  public final TextView airLineDate2;

  @NonNull
  public final TextView airLineDate2WeekDay;

  @NonNull
  public final TextView airLineDate3;

  @NonNull
  public final TextView airLineDate3WeekDay;

  @NonNull
  public final TextView airLineDate4;

  @NonNull
  public final TextView airLineDate4WeekDay;

  /**
   * Typed as android.widget.Button, so the view with this id must be a Button or a subclass, or
   * bind fails with a ClassCastException.
   */
  @NonNull
  public final Button buttonFindTickets;

  /**
   * Four numbered calendar cards plus one unnumbered cardView. They are all androidx CardView, so
   * the layout must use that class or a subclass for these ids.
   */
  @NonNull
  public final CardView cardCalendar1;

  @NonNull
  public final CardView cardCalendar2;

  @NonNull
  public final CardView cardCalendar3;

  @NonNull
  public final CardView cardCalendar4;

  @NonNull
  public final CardView cardView;

  /**
   * Origin and destination city codes for slots 1 to 4. Each is a separate TextView, and none of
   * them is derived from another.
   */
  @NonNull
  public final TextView cityCodeFromContainer1;

  @NonNull
  public final TextView cityCodeFromContainer2;

  @NonNull
  public final TextView cityCodeFromContainer3;

  @NonNull
  public final TextView cityCodeFromContainer4;

  @NonNull
  public final TextView cityCodeToContainer1;

  @NonNull
  public final TextView cityCodeToContainer2;

  @NonNull
  public final TextView cityCodeToContainer3;

  @NonNull
  public final TextView cityCodeToContainer4;

  /**
   * City name text views matching the code fields above slot for slot. For example,
   * cityNameFromContainer2 sits beside cityCodeFromContainer2 by number only; the binding sets up
   * no link between them.
   */
  @NonNull
  public final TextView cityNameFromContainer1;

  @NonNull
  public final TextView cityNameFromContainer2;

  @NonNull
  public final TextView cityNameFromContainer3;

  @NonNull
  public final TextView cityNameFromContainer4;

  @NonNull
  public final TextView cityNameToContainer1;

  @NonNull
  public final TextView cityNameToContainer2;

  @NonNull
  public final TextView cityNameToContainer3;

  @NonNull
  public final TextView cityNameToContainer4;

  /**
   * An ImageButton rather than a plain ImageView, so the id close must resolve to that type or a
   * subclass.
   */
  @NonNull
  public final ImageButton close;

  /**
   * Four numbered LinearLayout containers, one per slot. They are bound like any other view; the
   * binding does not show or hide them.
   */
  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final LinearLayout container2;

  @NonNull
  public final LinearLayout container3;

  @NonNull
  public final LinearLayout container4;

  /**
   * The delete-ticket label and icon, the counterpart of the add-ticket fields. Both are required,
   * so the layout must always include them even when no ticket can be removed.
   */
  @NonNull
  public final TextView deleteTicket;

  @NonNull
  public final ImageView deleteTicketIcon;

  /**
   * Origin containers for slots 1 to 4. Each one is a LinearLayout found by its own id, not looked
   * up relative to container1 to container4.
   */
  @NonNull
  public final LinearLayout fromContainer1;

  @NonNull
  public final LinearLayout fromContainer2;

  @NonNull
  public final LinearLayout fromContainer3;

  @NonNull
  public final LinearLayout fromContainer4;

  /**
   * ConstraintLayout guidelines with the numbering as it stands, 4 to 7. They are bound and
   * checked like visible views, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final ImageView infoButton;

  @NonNull
  public final TextView passengers;

  @NonNull
  public final TextView title;

  /**
   * Destination containers for slots 1 to 4, matching fromContainer1 to fromContainer4.
   */
  @NonNull
  public final LinearLayout toContainer1;

  @NonNull
  public final LinearLayout toContainer2;

  @NonNull
  public final LinearLayout toContainer3;

  @NonNull
  public final LinearLayout toContainer4;

  /**
   * The androidx.appcompat Toolbar, not the framework android.widget.Toolbar. The id must resolve
   * to that type or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Private so that only bind can build an instance, after it has checked every view for null.
   * Many parameters share a type, so their order must match the argument list in bind exactly.
   * Swapping two TextView arguments would still compile and would quietly wire the wrong views.
   */
  private FragmentAirHardLineBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addTicketContainer, @NonNull TextView addTickets,
      @NonNull ImageView addTicketsIcon, @NonNull TextView airLineDate1,
      @NonNull TextView airLineDate1WeekDay, @NonNull TextView airLineDate2,
      @NonNull TextView airLineDate2WeekDay, @NonNull TextView airLineDate3,
      @NonNull TextView airLineDate3WeekDay, @NonNull TextView airLineDate4,
      @NonNull TextView airLineDate4WeekDay, @NonNull Button buttonFindTickets,
      @NonNull CardView cardCalendar1, @NonNull CardView cardCalendar2,
      @NonNull CardView cardCalendar3, @NonNull CardView cardCalendar4, @NonNull CardView cardView,
      @NonNull TextView cityCodeFromContainer1, @NonNull TextView cityCodeFromContainer2,
      @NonNull TextView cityCodeFromContainer3, @NonNull TextView cityCodeFromContainer4,
      @NonNull TextView cityCodeToContainer1, @NonNull TextView cityCodeToContainer2,
      @NonNull TextView cityCodeToContainer3, @NonNull TextView cityCodeToContainer4,
      @NonNull TextView cityNameFromContainer1, @NonNull TextView cityNameFromContainer2,
      @NonNull TextView cityNameFromContainer3, @NonNull TextView cityNameFromContainer4,
      @NonNull TextView cityNameToContainer1, @NonNull TextView cityNameToContainer2,
      @NonNull TextView cityNameToContainer3, @NonNull TextView cityNameToContainer4,
      @NonNull ImageButton close, @NonNull LinearLayout container1,
      @NonNull LinearLayout container2, @NonNull LinearLayout container3,
      @NonNull LinearLayout container4, @NonNull TextView deleteTicket,
      @NonNull ImageView deleteTicketIcon, @NonNull LinearLayout fromContainer1,
      @NonNull LinearLayout fromContainer2, @NonNull LinearLayout fromContainer3,
      @NonNull LinearLayout fromContainer4, @NonNull Guideline guideline4,
      @NonNull Guideline guideline5, @NonNull Guideline guideline6, @NonNull Guideline guideline7,
      @NonNull ImageView infoButton, @NonNull TextView passengers, @NonNull TextView title,
      @NonNull LinearLayout toContainer1, @NonNull LinearLayout toContainer2,
      @NonNull LinearLayout toContainer3, @NonNull LinearLayout toContainer4,
      @NonNull Toolbar toolbar) {
    // Plain field assignments with no checks. The non-null guarantee comes entirely from bind
    // having already rejected any missing view.
    this.rootView = rootView;
    this.addTicketContainer = addTicketContainer;
    this.addTickets = addTickets;
    this.addTicketsIcon = addTicketsIcon;
    this.airLineDate1 = airLineDate1;
    this.airLineDate1WeekDay = airLineDate1WeekDay;
    this.airLineDate2 = airLineDate2;
    this.airLineDate2WeekDay = airLineDate2WeekDay;
    this.airLineDate3 = airLineDate3;
    this.airLineDate3WeekDay = airLineDate3WeekDay;
    this.airLineDate4 = airLineDate4;
    this.airLineDate4WeekDay = airLineDate4WeekDay;
    this.buttonFindTickets = buttonFindTickets;
    this.cardCalendar1 = cardCalendar1;
    this.cardCalendar2 = cardCalendar2;
    this.cardCalendar3 = cardCalendar3;
    this.cardCalendar4 = cardCalendar4;
    this.cardView = cardView;
    this.cityCodeFromContainer1 = cityCodeFromContainer1;
    this.cityCodeFromContainer2 = cityCodeFromContainer2;
    this.cityCodeFromContainer3 = cityCodeFromContainer3;
    this.cityCodeFromContainer4 = cityCodeFromContainer4;
    this.cityCodeToContainer1 = cityCodeToContainer1;
    this.cityCodeToContainer2 = cityCodeToContainer2;
    this.cityCodeToContainer3 = cityCodeToContainer3;
    this.cityCodeToContainer4 = cityCodeToContainer4;
    this.cityNameFromContainer1 = cityNameFromContainer1;
    this.cityNameFromContainer2 = cityNameFromContainer2;
    this.cityNameFromContainer3 = cityNameFromContainer3;
    this.cityNameFromContainer4 = cityNameFromContainer4;
    this.cityNameToContainer1 = cityNameToContainer1;
    this.cityNameToContainer2 = cityNameToContainer2;
    this.cityNameToContainer3 = cityNameToContainer3;
    this.cityNameToContainer4 = cityNameToContainer4;
    this.close = close;
    this.container1 = container1;
    this.container2 = container2;
    this.container3 = container3;
    this.container4 = container4;
    this.deleteTicket = deleteTicket;
    this.deleteTicketIcon = deleteTicketIcon;
    this.fromContainer1 = fromContainer1;
    this.fromContainer2 = fromContainer2;
    this.fromContainer3 = fromContainer3;
    this.fromContainer4 = fromContainer4;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.infoButton = infoButton;
    this.passengers = passengers;
    this.title = title;
    this.toContainer1 = toContainer1;
    this.toContainer2 = toContainer2;
    this.toContainer3 = toContainer3;
    this.toContainer4 = toContainer4;
    this.toolbar = toolbar;
  }

  /**
   * Fulfils the ViewBinding contract. The result is the same object each call, the root given to
   * bind, and a fragment or activity can hand it to its content.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container. The layout_*
   * attributes on the root element are therefore not applied, and a caller that will add the view
   * to a container should use the three-argument overload instead.
   */
  @NonNull
  public static FragmentAirHardLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. When attachToParent is true,
   * parent.addView is called on it directly.
   */
  @NonNull
  public static FragmentAirHardLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach set to false, even when the caller asked to
    // attach. With attach true it would return the parent instead of the layout root, and bind
    // would then search and cast the wrong view. Passing parent here still lets the inflater build
    // layout params of the parent's type for the root.
    View root = inflater.inflate(R.layout.fragment_air_hard_line, parent, false);
    // The manual addView happens before bind runs. So if an id is missing, the root is already in
    // the parent when bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // Whichever path produced the root, every check happens in bind.
    return bind(root);
  }

  /**
   * Works on any view whose tree contains the required ids. If one lookup fails it throws a
   * NullPointerException and builds nothing, so a caller never sees a partly filled binding.
   */
  @NonNull
  public static FragmentAirHardLineBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it still holds the id of the failed lookup after a
    // break reaches the error message below.
    int id;
    // A labeled block used as a single exit for every failed lookup. Each break skips the rest of
    // the lookups and the return, landing on the error path. The label name and the String local
    // below do not clash, because Java keeps labels and variables in separate namespaces.
    missingId: {
      // Lookups run in the order the fields are declared, and the first missing id wins. For
      // example, if both card_view and toolbar are absent, the card_view check runs first and
      // breaks, so the message names only card_view.
      id = R.id.add_ticket_container;
      // findChildViewById returns null when no view under the root has the id, which triggers the
      // break. Its return type is inferred from this variable, so a view found with the id but of
      // an unrelated class throws a ClassCastException here instead of being reported as missing.
      LinearLayout addTicketContainer = ViewBindings.findChildViewById(rootView, id);
      if (addTicketContainer == null) {
        break missingId;
      }

      id = R.id.add_tickets;
      TextView addTickets = ViewBindings.findChildViewById(rootView, id);
      if (addTickets == null) {
        break missingId;
      }

      id = R.id.add_tickets_icon;
      ImageView addTicketsIcon = ViewBindings.findChildViewById(rootView, id);
      if (addTicketsIcon == null) {
        break missingId;
      }

      id = R.id.air_line_date_1;
      TextView airLineDate1 = ViewBindings.findChildViewById(rootView, id);
      if (airLineDate1 == null) {
        break missingId;
      }

      id = R.id.air_line_date_1_week_day;
      TextView airLineDate1WeekDay = ViewBindings.findChildViewById(rootView, id);
      if (airLineDate1WeekDay == null) {
        break missingId;
      }

      id = R.id.air_line_date_2;
      TextView airLineDate2 = ViewBindings.findChildViewById(rootView, id);
      if (airLineDate2 == null) {
        break missingId;
      }

      id = R.id.air_line_date_2_week_day;
      TextView airLineDate2WeekDay = ViewBindings.findChildViewById(rootView, id);
      if (airLineDate2WeekDay == null) {
        break missingId;
      }

      id = R.id.air_line_date_3;
      TextView airLineDate3 = ViewBindings.findChildViewById(rootView, id);
      if (airLineDate3 == null) {
        break missingId;
      }

      id = R.id.air_line_date_3_week_day;
      TextView airLineDate3WeekDay = ViewBindings.findChildViewById(rootView, id);
      if (airLineDate3WeekDay == null) {
        break missingId;
      }

      id = R.id.air_line_date_4;
      TextView airLineDate4 = ViewBindings.findChildViewById(rootView, id);
      if (airLineDate4 == null) {
        break missingId;
      }

      id = R.id.air_line_date_4_week_day;
      TextView airLineDate4WeekDay = ViewBindings.findChildViewById(rootView, id);
      if (airLineDate4WeekDay == null) {
        break missingId;
      }

      // The Button type is checked only through the cast that comes from the inferred generic
      // return. The null check below covers only absence.
      id = R.id.button_find_tickets;
      Button buttonFindTickets = ViewBindings.findChildViewById(rootView, id);
      if (buttonFindTickets == null) {
        break missingId;
      }

      id = R.id.card_calendar_1;
      CardView cardCalendar1 = ViewBindings.findChildViewById(rootView, id);
      if (cardCalendar1 == null) {
        break missingId;
      }

      id = R.id.card_calendar_2;
      CardView cardCalendar2 = ViewBindings.findChildViewById(rootView, id);
      if (cardCalendar2 == null) {
        break missingId;
      }

      id = R.id.card_calendar_3;
      CardView cardCalendar3 = ViewBindings.findChildViewById(rootView, id);
      if (cardCalendar3 == null) {
        break missingId;
      }

      id = R.id.card_calendar_4;
      CardView cardCalendar4 = ViewBindings.findChildViewById(rootView, id);
      if (cardCalendar4 == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.city_code_from_container_1;
      TextView cityCodeFromContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (cityCodeFromContainer1 == null) {
        break missingId;
      }

      id = R.id.city_code_from_container_2;
      TextView cityCodeFromContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (cityCodeFromContainer2 == null) {
        break missingId;
      }

      id = R.id.city_code_from_container_3;
      TextView cityCodeFromContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (cityCodeFromContainer3 == null) {
        break missingId;
      }

      id = R.id.city_code_from_container_4;
      TextView cityCodeFromContainer4 = ViewBindings.findChildViewById(rootView, id);
      if (cityCodeFromContainer4 == null) {
        break missingId;
      }

      id = R.id.city_code_to_container_1;
      TextView cityCodeToContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (cityCodeToContainer1 == null) {
        break missingId;
      }

      id = R.id.city_code_to_container_2;
      TextView cityCodeToContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (cityCodeToContainer2 == null) {
        break missingId;
      }

      id = R.id.city_code_to_container_3;
      TextView cityCodeToContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (cityCodeToContainer3 == null) {
        break missingId;
      }

      id = R.id.city_code_to_container_4;
      TextView cityCodeToContainer4 = ViewBindings.findChildViewById(rootView, id);
      if (cityCodeToContainer4 == null) {
        break missingId;
      }

      id = R.id.city_name_from_container_1;
      TextView cityNameFromContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (cityNameFromContainer1 == null) {
        break missingId;
      }

      id = R.id.city_name_from_container_2;
      TextView cityNameFromContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (cityNameFromContainer2 == null) {
        break missingId;
      }

      id = R.id.city_name_from_container_3;
      TextView cityNameFromContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (cityNameFromContainer3 == null) {
        break missingId;
      }

      id = R.id.city_name_from_container_4;
      TextView cityNameFromContainer4 = ViewBindings.findChildViewById(rootView, id);
      if (cityNameFromContainer4 == null) {
        break missingId;
      }

      id = R.id.city_name_to_container_1;
      TextView cityNameToContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (cityNameToContainer1 == null) {
        break missingId;
      }

      id = R.id.city_name_to_container_2;
      TextView cityNameToContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (cityNameToContainer2 == null) {
        break missingId;
      }

      id = R.id.city_name_to_container_3;
      TextView cityNameToContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (cityNameToContainer3 == null) {
        break missingId;
      }

      id = R.id.city_name_to_container_4;
      TextView cityNameToContainer4 = ViewBindings.findChildViewById(rootView, id);
      if (cityNameToContainer4 == null) {
        break missingId;
      }

      // An example trace: if the layout lacks close, id holds R.id.close when the break runs, and
      // the exception message ends in id/close.
      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.container_1;
      LinearLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.container_2;
      LinearLayout container2 = ViewBindings.findChildViewById(rootView, id);
      if (container2 == null) {
        break missingId;
      }

      id = R.id.container_3;
      LinearLayout container3 = ViewBindings.findChildViewById(rootView, id);
      if (container3 == null) {
        break missingId;
      }

      id = R.id.container_4;
      LinearLayout container4 = ViewBindings.findChildViewById(rootView, id);
      if (container4 == null) {
        break missingId;
      }

      id = R.id.delete_ticket;
      TextView deleteTicket = ViewBindings.findChildViewById(rootView, id);
      if (deleteTicket == null) {
        break missingId;
      }

      id = R.id.delete_ticket_icon;
      ImageView deleteTicketIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteTicketIcon == null) {
        break missingId;
      }

      id = R.id.from_container_1;
      LinearLayout fromContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (fromContainer1 == null) {
        break missingId;
      }

      id = R.id.from_container_2;
      LinearLayout fromContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (fromContainer2 == null) {
        break missingId;
      }

      id = R.id.from_container_3;
      LinearLayout fromContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (fromContainer3 == null) {
        break missingId;
      }

      id = R.id.from_container_4;
      LinearLayout fromContainer4 = ViewBindings.findChildViewById(rootView, id);
      if (fromContainer4 == null) {
        break missingId;
      }

      // Guidelines have no visible content, but a missing one is treated exactly like a missing
      // text view, and bind fails.
      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline6 = ViewBindings.findChildViewById(rootView, id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.guideline7;
      Guideline guideline7 = ViewBindings.findChildViewById(rootView, id);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.info_button;
      ImageView infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.passengers;
      TextView passengers = ViewBindings.findChildViewById(rootView, id);
      if (passengers == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.to_container_1;
      LinearLayout toContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (toContainer1 == null) {
        break missingId;
      }

      id = R.id.to_container_2;
      LinearLayout toContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (toContainer2 == null) {
        break missingId;
      }

      id = R.id.to_container_3;
      LinearLayout toContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (toContainer3 == null) {
        break missingId;
      }

      id = R.id.to_container_4;
      LinearLayout toContainer4 = ViewBindings.findChildViewById(rootView, id);
      if (toContainer4 == null) {
        break missingId;
      }

      // The last lookup. Reaching the return below means all the required ids were found.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The (LinearLayout) cast is the only check on the root's type. It is made only after every
      // child lookup has succeeded.
      return new FragmentAirHardLineBinding((LinearLayout) rootView, addTicketContainer, addTickets,
          addTicketsIcon, airLineDate1, airLineDate1WeekDay, airLineDate2, airLineDate2WeekDay,
          airLineDate3, airLineDate3WeekDay, airLineDate4, airLineDate4WeekDay, buttonFindTickets,
          cardCalendar1, cardCalendar2, cardCalendar3, cardCalendar4, cardView,
          cityCodeFromContainer1, cityCodeFromContainer2, cityCodeFromContainer3,
          cityCodeFromContainer4, cityCodeToContainer1, cityCodeToContainer2, cityCodeToContainer3,
          cityCodeToContainer4, cityNameFromContainer1, cityNameFromContainer2,
          cityNameFromContainer3, cityNameFromContainer4, cityNameToContainer1, cityNameToContainer2,
          cityNameToContainer3, cityNameToContainer4, close, container1, container2, container3,
          container4, deleteTicket, deleteTicketIcon, fromContainer1, fromContainer2,
          fromContainer3, fromContainer4, guideline4, guideline5, guideline6, guideline7,
          infoButton, passengers, title, toContainer1, toContainer2, toContainer3, toContainer4,
          toolbar);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable name of
    // the form package:type/entry, so the message points at the layout id, not a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, not an Android-specific exception. Callers
    // that catch it should expect that type, with the missing resource name appended to the fixed
    // prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
