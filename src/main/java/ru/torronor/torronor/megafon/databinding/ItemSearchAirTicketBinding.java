/*
 * Gives typed access to the five TextViews of item_search_air_ticket under its LinearLayout root.
 * The three-argument inflate is for when a parent ViewGroup is at hand, since that parent then
 * supplies layout params for the root. bind checks the five ids in order and throws naming the
 * first one absent, so a constructed binding has every field set.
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

/** Holds typed references to the views of R.layout.item_search_air_ticket. */
public final class ItemSearchAirTicketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textHistory;

  @NonNull
  public final TextView textPopular;

  @NonNull
  public final TextView flag;

  @NonNull
  public final TextView cityName;

  @NonNull
  public final TextView country;

  /**
   * Private; only bind constructs, passing views it has already found.
   */
  private ItemSearchAirTicketBinding(@NonNull LinearLayout rootView, @NonNull TextView textHistory, @NonNull TextView textPopular, @NonNull TextView flag, @NonNull TextView cityName, @NonNull TextView country) {
    this.rootView = rootView;
    this.textHistory = textHistory;
    this.textPopular = textPopular;
    this.flag = flag;
    this.cityName = cityName;
    this.country = country;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchAirTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes produce no layout params yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchAirTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the root is added below when attachToParent is true, and
    // that call throws if parent is null.
    View root = inflater.inflate(R.layout.item_search_air_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchAirTicketBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the view that was not found.
    int id;
    // Each lookup that returns null breaks to the throw after the block. For example, with
    // text_history and text_popular present but flag absent, id is R.id.flag when the block ends.
    missingId: {
      id = R.id.text_history;
      TextView textHistory = ViewBindings.findChildViewById(rootView, id);
      if (textHistory == null) {
        break missingId;
      }

      id = R.id.text_popular;
      TextView textPopular = ViewBindings.findChildViewById(rootView, id);
      if (textPopular == null) {
        break missingId;
      }

      id = R.id.flag;
      // flag is bound as a TextView, so the view with this id must be a TextView or subclass, or
      // the assignment throws ClassCastException.
      TextView flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.city_name;
      TextView cityName = ViewBindings.findChildViewById(rootView, id);
      if (cityName == null) {
        break missingId;
      }

      id = R.id.country;
      TextView country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout, else ClassCastException.
      return new ItemSearchAirTicketBinding((LinearLayout) rootView, textHistory, textPopular, flag, cityName, country);
    }
    // getResourceName renders the missing id as "package:id/name" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
