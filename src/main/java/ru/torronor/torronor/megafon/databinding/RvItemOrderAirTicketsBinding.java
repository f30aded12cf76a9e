/*
 * Binds the air-ticket order list-item layout, holding eighteen required child views under a
 * LinearLayout root. Among them are a LottieAnimationView, a download Button, a ProgressBar and
 * two nested RecyclerViews. Both inflate overloads build the tree from
 * R.layout.rv_item_order_air_tickets and hand the root to bind. bind checks each child in a fixed
 * order and returns a binding only when all eighteen are found; otherwise it throws a
 * NullPointerException naming the first missing id. The nested RecyclerViews are returned as
 * found, with no adapter or layout manager set here.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import ru.torronor.torronor.megafon.R;

/**
 * Only bind creates instances, so every public field of a returned binding refers to a view found
 * under the root.
 */
public final class RvItemOrderAirTicketsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  /**
   * Typed as TextView, while button_download is a Button, so each id must match the class declared
   * for its field.
   */
  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final Button buttonDownload;

  @NonNull
  public final TextView buttonPay;

  @NonNull
  public final TextView date;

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

  /**
   * Exposed as found; nothing here changes its visibility or progress.
   */
  @NonNull
  public final ProgressBar progressBarDwPdf;

  /**
   * Exposed without an adapter or layout manager; the caller sets both before it shows items.
   */
  @NonNull
  public final RecyclerView rvFlightTitle;

  /**
   * Like rvFlightTitle, this RecyclerView holds only what its caller sets on it after binding.
   */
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
   * Stores the root and the eighteen children in the order bind looked them up, without checks of
   * its own.
   */
  private RvItemOrderAirTicketsBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull TextView buttonCancel,
      @NonNull Button buttonDownload, @NonNull TextView buttonPay, @NonNull TextView date,
      @NonNull TextView dateOrder, @NonNull ImageView imageBaggage,
      @NonNull ImageView imageHandLuggage, @NonNull ImageView imageRefund,
      @NonNull ImageView imageStatusOrder, @NonNull TextView orderId,
      @NonNull ProgressBar progressBarDwPdf, @NonNull RecyclerView rvFlightTitle,
      @NonNull RecyclerView rvRoutes, @NonNull TextView statusOrderText,
      @NonNull TextView textBaggage, @NonNull TextView textHandLuggage,
      @NonNull TextView totalPrice) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.buttonCancel = buttonCancel;
    this.buttonDownload = buttonDownload;
    this.buttonPay = buttonPay;
    this.date = date;
    this.dateOrder = dateOrder;
    this.imageBaggage = imageBaggage;
    this.imageHandLuggage = imageHandLuggage;
    this.imageRefund = imageRefund;
    this.imageStatusOrder = imageStatusOrder;
    this.orderId = orderId;
    this.progressBarDwPdf = progressBarDwPdf;
    this.rvFlightTitle = rvFlightTitle;
    this.rvRoutes = rvRoutes;
    this.statusOrderText = statusOrderText;
    this.textBaggage = textBaggage;
    this.textHandLuggage = textHandLuggage;
    this.totalPrice = totalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemOrderAirTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's XML layout params are ignored and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemOrderAirTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns this layout's root. With attach true it would return
    // the parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.rv_item_order_air_tickets, parent, false);
    // When true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemOrderAirTicketsBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error message.
    int id;
    // Eighteen lookups run in the order below and stop at the first miss. With button_pay and
    // total_price both absent, only button_pay is reported, since it is fourth and total_price is
    // last.
    missingId: {
      id = R.id.animation_view;
      // The generic lookup is checked by a cast at this assignment, so a view with this id but
      // another class throws ClassCastException rather than yielding null.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.button_cancel;
      TextView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_download;
      Button buttonDownload = ViewBindings.findChildViewById(rootView, id);
      if (buttonDownload == null) {
        break missingId;
      }

      id = R.id.button_pay;
      TextView buttonPay = ViewBindings.findChildViewById(rootView, id);
      if (buttonPay == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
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

      id = R.id.progress_bar_dw_pdf;
      // A ProgressBar subclass with this id also passes, since the check is an assignment cast.
      ProgressBar progressBarDwPdf = ViewBindings.findChildViewById(rootView, id);
      if (progressBarDwPdf == null) {
        break missingId;
      }

      id = R.id.rv_flight_title;
      // findChildViewById searches the tree below the root, so these lists may sit at any depth
      // inside the layout.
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

      // The root must be a LinearLayout; another root class fails this cast only after all
      // eighteen children were found.
      return new RvItemOrderAirTicketsBinding((LinearLayout) rootView, animationView, buttonCancel,
          buttonDownload, buttonPay, date, dateOrder, imageBaggage, imageHandLuggage, imageRefund,
          imageStatusOrder, orderId, progressBarDwPdf, rvFlightTitle, rvRoutes, statusOrderText,
          textBaggage, textHandLuggage, totalPrice);
    }
    // id holds the value set just before the failed lookup, so this resolves to a name such as one
    // ending in id/rv_routes when that list is the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
