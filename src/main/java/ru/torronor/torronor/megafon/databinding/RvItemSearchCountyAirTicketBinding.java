/*
 * Binds rv_item_search_county_air_ticket, a LinearLayout root with seven named children of mixed
 * types. inflate creates the tree and hands the root to bind. bind resolves the children one at a
 * time in the order of the constructor parameters. A single labeled block collects every failure
 * into one throw that names the first missing id. A returned binding therefore has all seven
 * fields set, and they stay fixed for its lifetime.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

/**
 * A view binding for the rv_item_search_county_air_ticket.xml layout, containing 5 TextViews,
 * a divider and a LinearLayout card.
 */
public final class RvItemSearchCountyAirTicketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cityName;

  @NonNull
  public final TextView country;

  /**
   * Typed as plain View, so any view class under the divider id is accepted without a cast
   * failure.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView flag;

  /**
   * Must be a LinearLayout; the generic lookup casts to the declared type, so another view class
   * under linear_card throws ClassCastException during bind.
   */
  @NonNull
  public final LinearLayout linearCard;

  @NonNull
  public final TextView textHistory;

  @NonNull
  public final TextView textPopular;

  private RvItemSearchCountyAirTicketBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cityName, @NonNull TextView country, @NonNull View divider,
      @NonNull TextView flag, @NonNull LinearLayout linearCard, @NonNull TextView textHistory,
      @NonNull TextView textPopular) {
    this.rootView = rootView;
    this.cityName = cityName;
    this.country = country;
    this.divider = divider;
    this.flag = flag;
    this.linearCard = linearCard;
    this.textHistory = textHistory;
    this.textPopular = textPopular;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemSearchCountyAirTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view tree with no parent: no layout params come from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemSearchCountyAirTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root of this layout, not parent, is what reaches bind.
    View root = inflater.inflate(R.layout.rv_item_search_county_air_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemSearchCountyAirTicketBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below follows one pattern: on null, store the id and break, so at most one id
    // is reported even if several views are absent.
    missingId: {
      // First lookup; if cityName is missing, the message names city_name, whatever else is also
      // absent.
      TextView cityName = ViewBindings.findChildViewById(rootView, R.id.city_name);
      if (cityName == null) {
        id = R.id.city_name;
        break missingId;
      }

      TextView country = ViewBindings.findChildViewById(rootView, R.id.country);
      if (country == null) {
        id = R.id.country;
        break missingId;
      }

      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        id = R.id.divider;
        break missingId;
      }

      TextView flag = ViewBindings.findChildViewById(rootView, R.id.flag);
      if (flag == null) {
        id = R.id.flag;
        break missingId;
      }

      // The assignment to a LinearLayout variable casts the found view, so a type mismatch under
      // linear_card shows up here rather than as a null.
      LinearLayout linearCard = ViewBindings.findChildViewById(rootView, R.id.linear_card);
      if (linearCard == null) {
        id = R.id.linear_card;
        break missingId;
      }

      TextView textHistory = ViewBindings.findChildViewById(rootView, R.id.text_history);
      if (textHistory == null) {
        id = R.id.text_history;
        break missingId;
      }

      // Last check; passing it means all seven children exist, and only then is the constructor
      // reached.
      TextView textPopular = ViewBindings.findChildViewById(rootView, R.id.text_popular);
      if (textPopular == null) {
        id = R.id.text_popular;
        break missingId;
      }

      // The root cast happens only after all lookups, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new RvItemSearchCountyAirTicketBinding((LinearLayout) rootView, cityName, country,
          divider, flag, linearCard, textHistory, textPopular);
    }
    // id is definitely assigned here, because the only way past the block is a break that set it
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
