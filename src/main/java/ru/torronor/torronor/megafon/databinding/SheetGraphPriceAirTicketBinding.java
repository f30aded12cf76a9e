/*
 * Binds the sheet_graph_price_air_ticket layout and holds fourteen typed child views plus its
 * LinearLayout root. These are a button, a switch, a progress bar, two RecyclerViews, a nested
 * LinearLayout and eight text views. Control always reaches bind, either straight from a caller
 * holding an inflated view or through inflate. bind resolves the fourteen IDs one by one, and only
 * if every one is found does it call the private constructor. Nothing here configures the views:
 * RecyclerView adapters, switch listeners and text are left to whoever holds the binding.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class SheetGraphPriceAirTicketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view found under R.id.button must be an AppCompatButton or a subclass, or the implicit
   * cast in bind throws ClassCastException. R.id.button also appears in
   * SheetFeedbackFragmentBinding, but each bind searches only below its own root, so the two
   * layouts do not conflict.
   */
  @NonNull
  public final AppCompatButton button;

  /**
   * Typed as a LinearLayout, so the view with this ID must be a LinearLayout nested below the
   * root, not the root itself.
   */
  @NonNull
  public final LinearLayout linearInbound;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Found only by ID; no adapter or layout manager is set in this class, so the list shows nothing
   * until the caller sets one.
   */
  @NonNull
  public final RecyclerView rvInbound;

  @NonNull
  public final RecyclerView rvOutbound;

  /**
   * Like button, this must be a SwitchCompat or a subclass for the typed lookup in bind to
   * succeed.
   */
  @NonNull
  public final SwitchCompat switchButton;

  @NonNull
  public final TextView textDateInbound;

  @NonNull
  public final TextView textDateOutbound;

  @NonNull
  public final TextView textFromCityCode;

  @NonNull
  public final TextView textInboundFromCityCode;

  @NonNull
  public final TextView textInboundPrice;

  @NonNull
  public final TextView textInboundToCityCode;

  @NonNull
  public final TextView textOutboundPrice;

  @NonNull
  public final TextView textToCityCode;

  /**
   * Parameter order follows the field order. Eight of them are TextViews, so swapping two of them
   * in the call would still compile but bind the wrong views.
   */
  private SheetGraphPriceAirTicketBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton button, @NonNull LinearLayout linearInbound,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvInbound,
      @NonNull RecyclerView rvOutbound, @NonNull SwitchCompat switchButton,
      @NonNull TextView textDateInbound, @NonNull TextView textDateOutbound,
      @NonNull TextView textFromCityCode, @NonNull TextView textInboundFromCityCode,
      @NonNull TextView textInboundPrice, @NonNull TextView textInboundToCityCode,
      @NonNull TextView textOutboundPrice, @NonNull TextView textToCityCode) {
    this.rootView = rootView;
    this.button = button;
    this.linearInbound = linearInbound;
    this.progressBar = progressBar;
    this.rvInbound = rvInbound;
    this.rvOutbound = rvOutbound;
    this.switchButton = switchButton;
    this.textDateInbound = textDateInbound;
    this.textDateOutbound = textDateOutbound;
    this.textFromCityCode = textFromCityCode;
    this.textInboundFromCityCode = textInboundFromCityCode;
    this.textInboundPrice = textInboundPrice;
    this.textInboundToCityCode = textInboundToCityCode;
    this.textOutboundPrice = textOutboundPrice;
    this.textToCityCode = textToCityCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetGraphPriceAirTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetGraphPriceAirTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters from it; the attach step is
    // done separately below.
    View root = inflater.inflate(R.layout.sheet_graph_price_air_ticket, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetGraphPriceAirTicketBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that the first missing view can be reported.
    int id;
    // The fourteen lookups run in alphabetical field order from button to textToCityCode, and the
    // first null stops the block. For example, if the progress bar and text_to_city_code are both
    // missing, only progress_bar is named.
    missingId: {
      id = R.id.button;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.linear_inbound;
      LinearLayout linearInbound = ViewBindings.findChildViewById(rootView, id);
      if (linearInbound == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_inbound;
      RecyclerView rvInbound = ViewBindings.findChildViewById(rootView, id);
      if (rvInbound == null) {
        break missingId;
      }

      id = R.id.rv_outbound;
      RecyclerView rvOutbound = ViewBindings.findChildViewById(rootView, id);
      if (rvOutbound == null) {
        break missingId;
      }

      id = R.id.switch_button;
      // The result is cast to SwitchCompat on assignment, so a view of another class under this ID
      // throws ClassCastException before the null check is reached.
      SwitchCompat switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.text_date_inbound;
      TextView textDateInbound = ViewBindings.findChildViewById(rootView, id);
      if (textDateInbound == null) {
        break missingId;
      }

      id = R.id.text_date_outbound;
      TextView textDateOutbound = ViewBindings.findChildViewById(rootView, id);
      if (textDateOutbound == null) {
        break missingId;
      }

      id = R.id.text_from_city_code;
      TextView textFromCityCode = ViewBindings.findChildViewById(rootView, id);
      if (textFromCityCode == null) {
        break missingId;
      }

      id = R.id.text_inbound_from_city_code;
      TextView textInboundFromCityCode = ViewBindings.findChildViewById(rootView, id);
      if (textInboundFromCityCode == null) {
        break missingId;
      }

      id = R.id.text_inbound_price;
      TextView textInboundPrice = ViewBindings.findChildViewById(rootView, id);
      if (textInboundPrice == null) {
        break missingId;
      }

      id = R.id.text_inbound_to_city_code;
      TextView textInboundToCityCode = ViewBindings.findChildViewById(rootView, id);
      if (textInboundToCityCode == null) {
        break missingId;
      }

      id = R.id.text_outbound_price;
      TextView textOutboundPrice = ViewBindings.findChildViewById(rootView, id);
      if (textOutboundPrice == null) {
        break missingId;
      }

      id = R.id.text_to_city_code;
      TextView textToCityCode = ViewBindings.findChildViewById(rootView, id);
      if (textToCityCode == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null. The cast requires the layout's
      // root to be a LinearLayout, and the arguments must stay in constructor order.
      return new SheetGraphPriceAirTicketBinding((LinearLayout) rootView, button, linearInbound,
          progressBar, rvInbound, rvOutbound, switchButton, textDateInbound, textDateOutbound,
          textFromCityCode, textInboundFromCityCode, textInboundPrice, textInboundToCityCode,
          textOutboundPrice, textToCityCode);
    }
    // id holds the last ID tried, which is the one that was missing, and it is turned into its
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
