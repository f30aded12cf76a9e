/*
 * Wraps one inflated layout and exposes a view held as imageView plus the textNoPrice, textDay and
 * textWeekDay text views as typed final fields. inflate builds the tree from the layout resource
 * and passes its root to bind. bind finds the four children by id in order and either returns the
 * binding or throws naming the first id without a view.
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

/** Holds typed references to the views of R.layout.rv_item_graph_price_air_ticket. */
public final class RvItemGraphPriceAirTicketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class under this id satisfies bind, and callers get only View
   * methods without a cast.
   */
  @NonNull
  public final View imageView;

  @NonNull
  public final TextView textNoPrice;

  @NonNull
  public final TextView textDay;

  @NonNull
  public final TextView textWeekDay;

  private RvItemGraphPriceAirTicketBinding(@NonNull LinearLayout rootView, @NonNull View imageView, @NonNull TextView textNoPrice, @NonNull TextView textDay, @NonNull TextView textWeekDay) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textNoPrice = textNoPrice;
    this.textDay = textDay;
    this.textWeekDay = textWeekDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemGraphPriceAirTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemGraphPriceAirTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the item root for bind. Attaching is done
    // separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_graph_price_air_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemGraphPriceAirTicketBinding bind(@NonNull View rootView) {
    int id;
    // For example, if text_day is missing, id is R.id.text_day at the break, text_week_day is
    // never searched, and the message names text_day.
    missingId: {
      id = R.id.image_view;
      View imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.text_no_price;
      TextView textNoPrice = ViewBindings.findChildViewById(rootView, id);
      if (textNoPrice == null) {
        break missingId;
      }

      id = R.id.text_day;
      TextView textDay = ViewBindings.findChildViewById(rootView, id);
      if (textDay == null) {
        break missingId;
      }

      id = R.id.text_week_day;
      TextView textWeekDay = ViewBindings.findChildViewById(rootView, id);
      if (textWeekDay == null) {
        break missingId;
      }

      return new RvItemGraphPriceAirTicketBinding((LinearLayout) rootView, imageView, textNoPrice, textDay, textWeekDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
