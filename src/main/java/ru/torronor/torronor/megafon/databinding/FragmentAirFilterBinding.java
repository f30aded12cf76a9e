/*
 * Gives typed, non-null access to the views of the fragment_air_filter layout: a LinearLayout root
 * plus thirty child views, including chip groups, chips, switches, text labels, containers and an
 * apply button. Callers either inflate the layout through one of the two inflate methods, which
 * both end in bind, or pass an already inflated root straight to bind. bind looks up every child
 * by resource id in a fixed order and throws a NullPointerException naming the first id it cannot
 * find, so any constructed instance has every field set. All fields are final, so the object does
 * not change after bind returns.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.switchmaterial.SwitchMaterial;

import ru.torronor.torronor.megafon.R;

/**
 * Holds one reference per required view; an instance exists only when bind found all of them, and
 * getRoot hands back the root for the host to display.
 */
public final class FragmentAirFilterBinding implements ViewBinding {
  /**
   * The view passed to bind, stored as a LinearLayout after the cast there; getRoot returns it,
   * and it is not itself one of the looked-up children.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aircompanies;

  @NonNull
  public final LinearLayout airlineContainer;

  @NonNull
  public final TextView airlinesAll;

  @NonNull
  public final TextView airports;

  @NonNull
  public final TextView airportsAll;

  @NonNull
  public final LinearLayout airportsContainer;

  @NonNull
  public final AppCompatButton buttonApplyFilters;

  @NonNull
  public final ChipGroup chipGroupPeresadka;

  @NonNull
  public final ChipGroup chipGroupPrice;

  @NonNull
  public final HorizontalScrollView chipGroupPriceScroll;

  @NonNull
  public final TextView close;

  @NonNull
  public final TextView customDuration;

  @NonNull
  public final TextView customPrice;

  @NonNull
  public final TextView filters;

  @NonNull
  public final SwitchMaterial nightSwitch;

  @NonNull
  public final TextView price;

  @NonNull
  public final ImageView priceAll;

  @NonNull
  public final LinearLayout priceContainer;

  @NonNull
  public final Chip priceFirst;

  @NonNull
  public final Chip priceSecond;

  @NonNull
  public final Chip priceThird;

  @NonNull
  public final TextView reset;

  @NonNull
  public final TextView transists;

  @NonNull
  public final ImageView transistsIcon;

  @NonNull
  public final LinearLayout transitContainer;

  @NonNull
  public final Chip transitNo;

  @NonNull
  public final Chip transitOne;

  @NonNull
  public final Chip transitTwo;

  @NonNull
  public final TextView withBaggage;

  @NonNull
  public final SwitchMaterial withBaggageSwitch;

  /**
   * Private, so instances come only from bind, which supplies every argument after checking it is
   * non-null; the arguments map one to one onto the fields in declaration order.
   */
  private FragmentAirFilterBinding(@NonNull LinearLayout rootView, @NonNull TextView aircompanies,
      @NonNull LinearLayout airlineContainer, @NonNull TextView airlinesAll,
      @NonNull TextView airports, @NonNull TextView airportsAll,
      @NonNull LinearLayout airportsContainer, @NonNull AppCompatButton buttonApplyFilters,
      @NonNull ChipGroup chipGroupPeresadka, @NonNull ChipGroup chipGroupPrice,
      @NonNull HorizontalScrollView chipGroupPriceScroll, @NonNull TextView close,
      @NonNull TextView customDuration, @NonNull TextView customPrice, @NonNull TextView filters,
      @NonNull SwitchMaterial nightSwitch, @NonNull TextView price, @NonNull ImageView priceAll,
      @NonNull LinearLayout priceContainer, @NonNull Chip priceFirst, @NonNull Chip priceSecond,
      @NonNull Chip priceThird, @NonNull TextView reset, @NonNull TextView transists,
      @NonNull ImageView transistsIcon, @NonNull LinearLayout transitContainer,
      @NonNull Chip transitNo, @NonNull Chip transitOne, @NonNull Chip transitTwo,
      @NonNull TextView withBaggage, @NonNull SwitchMaterial withBaggageSwitch) {
    // Plain assignments with no checks or copies; the non-null guarantee comes from bind's checks,
    // not from here.
    this.rootView = rootView;
    this.aircompanies = aircompanies;
    this.airlineContainer = airlineContainer;
    this.airlinesAll = airlinesAll;
    this.airports = airports;
    this.airportsAll = airportsAll;
    this.airportsContainer = airportsContainer;
    this.buttonApplyFilters = buttonApplyFilters;
    this.chipGroupPeresadka = chipGroupPeresadka;
    this.chipGroupPrice = chipGroupPrice;
    this.chipGroupPriceScroll = chipGroupPriceScroll;
    this.close = close;
    this.customDuration = customDuration;
    this.customPrice = customPrice;
    this.filters = filters;
    this.nightSwitch = nightSwitch;
    this.price = price;
    this.priceAll = priceAll;
    this.priceContainer = priceContainer;
    this.priceFirst = priceFirst;
    this.priceSecond = priceSecond;
    this.priceThird = priceThird;
    this.reset = reset;
    this.transists = transists;
    this.transistsIcon = transistsIcon;
    this.transitContainer = transitContainer;
    this.transitNo = transitNo;
    this.transitOne = transitOne;
    this.transitTwo = transitTwo;
    this.withBaggage = withBaggage;
    this.withBaggageSwitch = withBaggageSwitch;
  }

  /**
   * Satisfies ViewBinding and returns the same LinearLayout on every call, typed more narrowly
   * than the interface's View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching, so the root gets no layout params
   * from a parent; the caller is left to place the returned root itself.
   */
  @NonNull
  public static FragmentAirFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAirFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build layout params for the root, but always passes false
    // for attaching, because an attaching inflate would return the parent rather than the layout
    // root that bind needs.
    View root = inflater.inflate(R.layout.fragment_air_filter, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly; the add happens before bind, so a missing child still leaves the root attached
    // when the exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAirFilterBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it still names the view that came back
    // null, which the message at the end reports.
    int id;
    // Labeled block: each failed lookup breaks out to the throw below and skips the constructor,
    // so only a pass through every check reaches the return.
    missingId: {
      id = R.id.aircompanies;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when none has this id; a view of a different class would fail at
      // this assignment with a ClassCastException.
      TextView aircompanies = ViewBindings.findChildViewById(rootView, id);
      if (aircompanies == null) {
        break missingId;
      }

      id = R.id.airline_container;
      LinearLayout airlineContainer = ViewBindings.findChildViewById(rootView, id);
      if (airlineContainer == null) {
        break missingId;
      }

      id = R.id.airlines_all;
      TextView airlinesAll = ViewBindings.findChildViewById(rootView, id);
      if (airlinesAll == null) {
        break missingId;
      }

      id = R.id.airports;
      TextView airports = ViewBindings.findChildViewById(rootView, id);
      if (airports == null) {
        break missingId;
      }

      id = R.id.airports_all;
      TextView airportsAll = ViewBindings.findChildViewById(rootView, id);
      if (airportsAll == null) {
        break missingId;
      }

      id = R.id.airports_container;
      LinearLayout airportsContainer = ViewBindings.findChildViewById(rootView, id);
      if (airportsContainer == null) {
        break missingId;
      }

      id = R.id.button_apply_filters;
      AppCompatButton buttonApplyFilters = ViewBindings.findChildViewById(rootView, id);
      if (buttonApplyFilters == null) {
        break missingId;
      }

      // Lookups run in field order, so when several views are missing only the first in this
      // sequence is reported; for example, if both chip_group_peresadka and reset are absent, the
      // message names chip_group_peresadka.
      id = R.id.chip_group_peresadka;
      ChipGroup chipGroupPeresadka = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupPeresadka == null) {
        break missingId;
      }

      id = R.id.chip_group_price;
      ChipGroup chipGroupPrice = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupPrice == null) {
        break missingId;
      }

      id = R.id.chip_group_price_scroll;
      HorizontalScrollView chipGroupPriceScroll = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupPriceScroll == null) {
        break missingId;
      }

      id = R.id.close;
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.custom_duration;
      TextView customDuration = ViewBindings.findChildViewById(rootView, id);
      if (customDuration == null) {
        break missingId;
      }

      id = R.id.custom_price;
      TextView customPrice = ViewBindings.findChildViewById(rootView, id);
      if (customPrice == null) {
        break missingId;
      }

      id = R.id.filters;
      TextView filters = ViewBindings.findChildViewById(rootView, id);
      if (filters == null) {
        break missingId;
      }

      id = R.id.night_switch;
      SwitchMaterial nightSwitch = ViewBindings.findChildViewById(rootView, id);
      if (nightSwitch == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_all;
      ImageView priceAll = ViewBindings.findChildViewById(rootView, id);
      if (priceAll == null) {
        break missingId;
      }

      id = R.id.price_container;
      LinearLayout priceContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceContainer == null) {
        break missingId;
      }

      // The three price chips, like the three transit chips further down, are looked up one by
      // one, so each needs its own id in the layout even though they sit inside chip groups found
      // earlier.
      id = R.id.price_first;
      Chip priceFirst = ViewBindings.findChildViewById(rootView, id);
      if (priceFirst == null) {
        break missingId;
      }

      id = R.id.price_second;
      Chip priceSecond = ViewBindings.findChildViewById(rootView, id);
      if (priceSecond == null) {
        break missingId;
      }

      id = R.id.price_third;
      Chip priceThird = ViewBindings.findChildViewById(rootView, id);
      if (priceThird == null) {
        break missingId;
      }

      id = R.id.reset;
      TextView reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.transists;
      TextView transists = ViewBindings.findChildViewById(rootView, id);
      if (transists == null) {
        break missingId;
      }

      id = R.id.transists_icon;
      ImageView transistsIcon = ViewBindings.findChildViewById(rootView, id);
      if (transistsIcon == null) {
        break missingId;
      }

      id = R.id.transit_container;
      LinearLayout transitContainer = ViewBindings.findChildViewById(rootView, id);
      if (transitContainer == null) {
        break missingId;
      }

      id = R.id.transit_no;
      Chip transitNo = ViewBindings.findChildViewById(rootView, id);
      if (transitNo == null) {
        break missingId;
      }

      id = R.id.transit_one;
      Chip transitOne = ViewBindings.findChildViewById(rootView, id);
      if (transitOne == null) {
        break missingId;
      }

      id = R.id.transit_two;
      Chip transitTwo = ViewBindings.findChildViewById(rootView, id);
      if (transitTwo == null) {
        break missingId;
      }

      id = R.id.with_baggage;
      TextView withBaggage = ViewBindings.findChildViewById(rootView, id);
      if (withBaggage == null) {
        break missingId;
      }

      id = R.id.with_baggage_switch;
      SwitchMaterial withBaggageSwitch = ViewBindings.findChildViewById(rootView, id);
      if (withBaggageSwitch == null) {
        break missingId;
      }

      // Reached only when all thirty lookups succeeded; the cast assumes the layout's root is a
      // LinearLayout and throws ClassCastException for any other view passed to bind.
      return new FragmentAirFilterBinding((LinearLayout) rootView, aircompanies, airlineContainer,
          airlinesAll, airports, airportsAll, airportsContainer, buttonApplyFilters,
          chipGroupPeresadka, chipGroupPrice, chipGroupPriceScroll, close, customDuration,
          customPrice, filters, nightSwitch, price, priceAll, priceContainer, priceFirst,
          priceSecond, priceThird, reset, transists, transistsIcon, transitContainer, transitNo,
          transitOne, transitTwo, withBaggage, withBaggageSwitch);
    }
    // getResourceName turns the integer id into its full name of package, type and entry, so if
    // airports was the first view absent the message reads Missing required view with ID: followed
    // by the package, then id/airports.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partially bound instance
    // and need no null check on the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
