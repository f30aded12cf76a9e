/*
 * Binds rv_item_search_country: a LinearLayout root with two TextViews, country and flag. inflate
 * builds the tree and calls bind. bind looks up each child in field order, stopping at the first
 * one it cannot find. The constructor runs only after every lookup succeeded, so its fields are
 * always set together.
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
 * A view binding for the rv_item_search_country.xml layout, containing the country and flag
 * TextViews.
 */
public final class RvItemSearchCountryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Child with id country; set once in the constructor and never changed afterwards.
   */
  @NonNull
  public final TextView country;

  @NonNull
  public final TextView flag;

  private RvItemSearchCountryBinding(@NonNull LinearLayout rootView, @NonNull TextView country,
      @NonNull TextView flag) {
    this.rootView = rootView;
    this.country = country;
    this.flag = flag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemSearchCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemSearchCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view as the layout root; addView afterwards attaches
    // it when the caller asks.
    View root = inflater.inflate(R.layout.rv_item_search_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemSearchCountryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order, country before flag; if both are missing, only country is
      // reported, because the first failure breaks out at once.
      TextView country = ViewBindings.findChildViewById(rootView, R.id.country);
      if (country == null) {
        id = R.id.country;
        break missingId;
      }

      // Reached only after country was found; a null here stores the flag id and skips the
      // constructor.
      TextView flag = ViewBindings.findChildViewById(rootView, R.id.flag);
      if (flag == null) {
        id = R.id.flag;
        break missingId;
      }

      // The root cast to LinearLayout is the last step, so a missing child is reported even when
      // the root has another type.
      return new RvItemSearchCountryBinding((LinearLayout) rootView, country, flag);
    }
    // Shared exit for every failed lookup: id holds whichever lookup broke out, and its resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
