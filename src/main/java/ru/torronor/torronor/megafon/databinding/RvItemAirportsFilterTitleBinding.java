/*
 * Wraps R.layout.rv_item_airports_filter_title, whose whole layout is a single TextView. bind
 * needs no id lookups: it only checks the view for null and casts it, so getRoot is the text view
 * callers write into.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import ru.torronor.torronor.megafon.R;

/** Holds typed references to the views of R.layout.rv_item_airports_filter_title. */
public final class RvItemAirportsFilterTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private RvItemAirportsFilterTitleBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemAirportsFilterTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemAirportsFilterTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind receives the TextView root itself.
    View root = inflater.inflate(R.layout.rv_item_airports_filter_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemAirportsFilterTitleBinding bind(@NonNull View rootView) {
    // An explicit null check is needed here, because casting null would succeed and the
    // constructor would store null as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new RvItemAirportsFilterTitleBinding((TextView) rootView);
  }
}
