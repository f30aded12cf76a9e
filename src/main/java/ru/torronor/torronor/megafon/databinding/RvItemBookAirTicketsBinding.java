/*
 * Binds the rv_item_book_air_tickets layout, a RelativeLayout root with eight required children:
 * three ImageViews, four TextViews and a RecyclerView. inflate builds the view tree from the
 * layout resource and then calls bind, so both entry points share one validation path. bind
 * resolves every child by id in a fixed order. It either returns an immutable holder whose public
 * final fields point into that tree or throws a NullPointerException naming the first missing id.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class RvItemBookAirTicketsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageBaggage;

  @NonNull
  public final ImageView imageHandLuggage;

  @NonNull
  public final ImageView imageRefund;

  /**
   * This class only exposes the nested RecyclerView; it needs an adapter and a layout manager set
   * elsewhere before it shows anything.
   */
  @NonNull
  public final RecyclerView rvRoutes;

  @NonNull
  public final TextView textBaggage;

  @NonNull
  public final TextView textCityName;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textHandLuggage;

  private RvItemBookAirTicketsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageBaggage, @NonNull ImageView imageHandLuggage,
      @NonNull ImageView imageRefund, @NonNull RecyclerView rvRoutes, @NonNull TextView textBaggage,
      @NonNull TextView textCityName, @NonNull TextView textDate,
      @NonNull TextView textHandLuggage) {
    this.rootView = rootView;
    this.imageBaggage = imageBaggage;
    this.imageHandLuggage = imageHandLuggage;
    this.imageRefund = imageRefund;
    this.rvRoutes = rvRoutes;
    this.textBaggage = textBaggage;
    this.textCityName = textCityName;
    this.textDate = textDate;
    this.textHandLuggage = textHandLuggage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemBookAirTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the XML root's layout params are not
    // matched to any container type.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemBookAirTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attaching is deferred to addView because inflate with
    // attach true would return the parent instead of the new root. parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.rv_item_book_air_tickets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemBookAirTicketsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing breaks out with its id.
    int id;
    // Example: image_baggage and image_hand_luggage are found but image_refund is not. The block
    // then exits with id equal to R.id.image_refund, and rv_routes through text_hand_luggage are
    // never searched, so only the first gap in this order is reported.
    missingId: {
      id = R.id.image_baggage;
      ImageView imageBaggage = ViewBindings.findChildViewById(rootView, id);
      if (imageBaggage == null) {
        break missingId;
      }

      id = R.id.image_hand_luggage;
      ImageView imageHandLuggage = ViewBindings.findChildViewById(rootView, id);
      if (imageHandLuggage == null) {
        break missingId;
      }

      id = R.id.image_refund;
      ImageView imageRefund = ViewBindings.findChildViewById(rootView, id);
      if (imageRefund == null) {
        break missingId;
      }

      id = R.id.rv_routes;
      RecyclerView rvRoutes = ViewBindings.findChildViewById(rootView, id);
      if (rvRoutes == null) {
        break missingId;
      }

      id = R.id.text_baggage;
      TextView textBaggage = ViewBindings.findChildViewById(rootView, id);
      if (textBaggage == null) {
        break missingId;
      }

      id = R.id.text_city_name;
      TextView textCityName = ViewBindings.findChildViewById(rootView, id);
      if (textCityName == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_hand_luggage;
      TextView textHandLuggage = ViewBindings.findChildViewById(rootView, id);
      if (textHandLuggage == null) {
        break missingId;
      }

      return new RvItemBookAirTicketsBinding((RelativeLayout) rootView, imageBaggage,
          imageHandLuggage, imageRefund, rvRoutes, textBaggage, textCityName, textDate,
          textHandLuggage);
    }
    // getResourceName turns the numeric id into its full resource name for the message; the
    // exception type is NullPointerException even though the cause is a layout mismatch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
