/*
 * Binds the bottom_sheet_error_409_air_ticket layout to typed fields so callers can reach its
 * sixteen child views without doing their own id lookups. Both inflate overloads build the view
 * tree and pass it to bind. bind finds each child by id in a fixed order and either throws a
 * NullPointerException naming the first missing id or builds the holder around the RelativeLayout
 * root. The holder has no mutable state: every view reference is final and set once by the private
 * constructor.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import ru.torronor.torronor.megafon.R;

public final class BottomSheetError409AirTicketBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it already typed as
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final TextView buttonPay;

  @NonNull
  public final TextView dateOrder;

  @NonNull
  public final ImageView imageBaggage;

  @NonNull
  public final ImageView imageHandLuggage;

  @NonNull
  public final ImageView imageRefund;

  @NonNull
  public final ImageView imageStatusOrder;

  @NonNull
  public final TextView orderId;

  @NonNull
  public final ProgressBar progressBarOrderList;

  @NonNull
  public final RecyclerView rvFlightTitle;

  @NonNull
  public final RecyclerView rvRoutes;

  @NonNull
  public final TextView statusOrderText;

  @NonNull
  public final TextView textBaggage;

  @NonNull
  public final TextView textHandLuggage;

  @NonNull
  public final TextView totalPrice;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so no field can
   * hold null even though the constructor does no checks of its own.
   */
  private BottomSheetError409AirTicketBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull TextView buttonCancel,
      @NonNull TextView buttonPay, @NonNull TextView dateOrder, @NonNull ImageView imageBaggage,
      @NonNull ImageView imageHandLuggage, @NonNull ImageView imageRefund,
      @NonNull ImageView imageStatusOrder, @NonNull TextView orderId,
      @NonNull ProgressBar progressBarOrderList, @NonNull RecyclerView rvFlightTitle,
      @NonNull RecyclerView rvRoutes, @NonNull TextView statusOrderText,
      @NonNull TextView textBaggage, @NonNull TextView textHandLuggage,
      @NonNull TextView totalPrice) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.buttonCancel = buttonCancel;
    this.buttonPay = buttonPay;
    this.dateOrder = dateOrder;
    this.imageBaggage = imageBaggage;
    this.imageHandLuggage = imageHandLuggage;
    this.imageRefund = imageRefund;
    this.imageStatusOrder = imageStatusOrder;
    this.orderId = orderId;
    this.progressBarOrderList = progressBarOrderList;
    this.rvFlightTitle = rvFlightTitle;
    this.rvRoutes = rvRoutes;
    this.statusOrderText = statusOrderText;
    this.textBaggage = textBaggage;
    this.textHandLuggage = textHandLuggage;
    this.totalPrice = totalPrice;
  }

  /**
   * Returns the exact view that was passed to bind; its type is narrowed from View to
   * RelativeLayout by the cast made there.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params derived from a parent and stays
   * detached; the caller decides where it goes.
   */
  @NonNull
  public static BottomSheetError409AirTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetError409AirTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; giving it the parent only lets it build layout params
    // for the root, and attaching is done by hand just below.
    View root = inflater.inflate(R.layout.bottom_sheet_error_409_air_ticket, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; with a null parent this throws
      // NullPointerException.
      parent.addView(root);
    }
    // Binding happens after attaching, so if a view is missing the exception is thrown with the
    // root already added to the parent.
    return bind(root);
  }

  @NonNull
  public static BottomSheetError409AirTicketBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss, so if both button_pay and
      // total_price were absent only button_pay would be reported.
      id = R.id.animation_view;
      // findChildViewById searches the views below rootView and returns null when no descendant
      // has the id, which is what each null check relies on.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.button_cancel;
      TextView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_pay;
      TextView buttonPay = ViewBindings.findChildViewById(rootView, id);
      if (buttonPay == null) {
        break missingId;
      }

      id = R.id.date_order;
      TextView dateOrder = ViewBindings.findChildViewById(rootView, id);
      if (dateOrder == null) {
        break missingId;
      }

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

      id = R.id.image_status_order;
      ImageView imageStatusOrder = ViewBindings.findChildViewById(rootView, id);
      if (imageStatusOrder == null) {
        break missingId;
      }

      id = R.id.order_id;
      TextView orderId = ViewBindings.findChildViewById(rootView, id);
      if (orderId == null) {
        break missingId;
      }

      id = R.id.progress_bar_order_list;
      ProgressBar progressBarOrderList = ViewBindings.findChildViewById(rootView, id);
      if (progressBarOrderList == null) {
        break missingId;
      }

      id = R.id.rv_flight_title;
      RecyclerView rvFlightTitle = ViewBindings.findChildViewById(rootView, id);
      if (rvFlightTitle == null) {
        break missingId;
      }

      id = R.id.rv_routes;
      RecyclerView rvRoutes = ViewBindings.findChildViewById(rootView, id);
      if (rvRoutes == null) {
        break missingId;
      }

      id = R.id.status_order_text;
      TextView statusOrderText = ViewBindings.findChildViewById(rootView, id);
      if (statusOrderText == null) {
        break missingId;
      }

      id = R.id.text_baggage;
      TextView textBaggage = ViewBindings.findChildViewById(rootView, id);
      if (textBaggage == null) {
        break missingId;
      }

      id = R.id.text_hand_luggage;
      TextView textHandLuggage = ViewBindings.findChildViewById(rootView, id);
      if (textHandLuggage == null) {
        break missingId;
      }

      id = R.id.total_price;
      TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      // Reached only when all sixteen views were found; the cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new BottomSheetError409AirTicketBinding((RelativeLayout) rootView, animationView,
          buttonCancel, buttonPay, dateOrder, imageBaggage, imageHandLuggage, imageRefund,
          imageStatusOrder, orderId, progressBarOrderList, rvFlightTitle, rvRoutes, statusOrderText,
          textBaggage, textHandLuggage, totalPrice);
    }
    // Reached only after a break; getResourceName turns the numeric id into a readable name of the
    // form package:id/entry, for example ending in id/order_id, so the message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
