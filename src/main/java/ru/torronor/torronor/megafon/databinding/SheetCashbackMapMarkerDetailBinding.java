/*
 * Provides typed references to the twelve required children of the
 * sheet_cashback_map_marker_detail layout, whose root is a LinearLayout. The children are text
 * views, image views, a RecyclerView, a LinearLayout and a CardView. Both inflate overloads
 * inflate the layout and pass its root to bind. bind looks each child up by ID in a fixed order
 * and either builds the binding or throws with the name of the first ID it could not find. The
 * binding only holds the references; it fills no text or images and configures no list.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

/**
 * Instances exist only through bind, so all twelve fields are non-null for the whole life of the
 * binding.
 */
public final class SheetCashbackMapMarkerDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressLocation;

  @NonNull
  public final TextView amount;

  @NonNull
  public final ImageView giftIcon;

  @NonNull
  public final TextView howItWorks;

  /**
   * Only the RecyclerView itself is bound; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView insructionsRecyclerview;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView menchartName;

  @NonNull
  public final TextView menchartType;

  @NonNull
  public final LinearLayout paymentByQrContainer;

  /**
   * The view with this ID must be a CardView or a subclass, because bind assigns the lookup result
   * to a CardView variable and a view of another class fails there with a ClassCastException.
   */
  @NonNull
  public final CardView percentAmountContainer;

  @NonNull
  public final TextView period;

  /**
   * Parameters follow the alphabetical ID order used in bind; the constructor only stores them.
   */
  private SheetCashbackMapMarkerDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addressLocation, @NonNull TextView amount, @NonNull ImageView giftIcon,
      @NonNull TextView howItWorks, @NonNull RecyclerView insructionsRecyclerview,
      @NonNull ImageView locationIcon, @NonNull ImageView logo, @NonNull TextView menchartName,
      @NonNull TextView menchartType, @NonNull LinearLayout paymentByQrContainer,
      @NonNull CardView percentAmountContainer, @NonNull TextView period) {
    this.rootView = rootView;
    this.addressLocation = addressLocation;
    this.amount = amount;
    this.giftIcon = giftIcon;
    this.howItWorks = howItWorks;
    this.insructionsRecyclerview = insructionsRecyclerview;
    this.locationIcon = locationIcon;
    this.logo = logo;
    this.menchartName = menchartName;
    this.menchartType = menchartType;
    this.paymentByQrContainer = paymentByQrContainer;
    this.percentAmountContainer = percentAmountContainer;
    this.period = period;
  }

  /**
   * Returns the LinearLayout passed to bind, the view to insert into a container when inflated
   * without attaching.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetCashbackMapMarkerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, since the inflated root is added to
   * it with addView after inflation.
   */
  @NonNull
  public static SheetCashbackMapMarkerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root itself; parent is used only for
    // layout parameters.
    View root = inflater.inflate(R.layout.sheet_cashback_map_marker_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetCashbackMapMarkerDetailBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first one missing is reported by its ID.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the missing view; the
    // twelve checks run from address_location to period in alphabetical order.
    missingId: {
      id = R.id.address_location;
      TextView addressLocation = ViewBindings.findChildViewById(rootView, id);
      if (addressLocation == null) {
        break missingId;
      }

      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.gift_icon;
      ImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.how_it_works;
      TextView howItWorks = ViewBindings.findChildViewById(rootView, id);
      if (howItWorks == null) {
        break missingId;
      }

      id = R.id.insructions_recyclerview;
      RecyclerView insructionsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (insructionsRecyclerview == null) {
        break missingId;
      }

      id = R.id.location_icon;
      ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.menchart_name;
      TextView menchartName = ViewBindings.findChildViewById(rootView, id);
      if (menchartName == null) {
        break missingId;
      }

      id = R.id.menchart_type;
      TextView menchartType = ViewBindings.findChildViewById(rootView, id);
      if (menchartType == null) {
        break missingId;
      }

      id = R.id.payment_by_qr_container;
      LinearLayout paymentByQrContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentByQrContainer == null) {
        break missingId;
      }

      id = R.id.percent_amount_container;
      CardView percentAmountContainer = ViewBindings.findChildViewById(rootView, id);
      if (percentAmountContainer == null) {
        break missingId;
      }

      id = R.id.period;
      TextView period = ViewBindings.findChildViewById(rootView, id);
      if (period == null) {
        break missingId;
      }

      // Reached only when all twelve views were found; the cast then requires the root to be a
      // LinearLayout.
      return new SheetCashbackMapMarkerDetailBinding((LinearLayout) rootView, addressLocation,
          amount, giftIcon, howItWorks, insructionsRecyclerview, locationIcon, logo, menchartName,
          menchartType, paymentByQrContainer, percentAmountContainer, period);
    }
    // For a missing RecyclerView, for example, the message would end in
    // id/insructions_recyclerview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
