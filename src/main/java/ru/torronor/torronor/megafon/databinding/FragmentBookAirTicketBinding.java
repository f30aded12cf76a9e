/*
 * Holds typed references to the views of the air ticket booking layout. inflate turns
 * R.layout.fragment_book_air_ticket into a view tree, and bind resolves seventeen child views by
 * id in a fixed order before calling the private constructor. The root must be a RelativeLayout,
 * because bind casts it without a check. The class only stores the views; it sets no adapters,
 * listeners or text on them.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ru.torronor.torronor.megafon.R;

/**
 * Every instance is made by bind, so a caller holding one can use any field without a null check.
 */
public final class FragmentBookAirTicketBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; this is the view to return from a fragment's
   * onCreateView when the binding is used there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView airlineFareConditions;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final Button buttonBuy;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageButton infoButton;

  @NonNull
  public final LinearLayout linearTariff;

  @NonNull
  public final LinearLayout linearTimerText;

  @NonNull
  public final EditText payerEmail;

  /**
   * Found by its own id, separately from payerEmail, so the layout must give both the wrapper and
   * the field an id.
   */
  @NonNull
  public final TextInputLayout payerEmailLayout;

  @NonNull
  public final EditText payerPhone;

  @NonNull
  public final TextInputLayout payerPhoneLayout;

  @NonNull
  public final ProgressBar progressBarBuy;

  @NonNull
  public final RecyclerView rvPassenger;

  @NonNull
  public final RecyclerView rvSegment;

  @NonNull
  public final RecyclerView rvTariff;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this; the arguments arrive in lookup order and are stored unchanged in the
   * final fields.
   */
  private FragmentBookAirTicketBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView airlineFareConditions, @NonNull ImageButton backButton,
      @NonNull Button buttonBuy, @NonNull TextView description, @NonNull ImageButton infoButton,
      @NonNull LinearLayout linearTariff, @NonNull LinearLayout linearTimerText,
      @NonNull EditText payerEmail, @NonNull TextInputLayout payerEmailLayout,
      @NonNull EditText payerPhone, @NonNull TextInputLayout payerPhoneLayout,
      @NonNull ProgressBar progressBarBuy, @NonNull RecyclerView rvPassenger,
      @NonNull RecyclerView rvSegment, @NonNull RecyclerView rvTariff, @NonNull TextView title,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.airlineFareConditions = airlineFareConditions;
    this.backButton = backButton;
    this.buttonBuy = buttonBuy;
    this.description = description;
    this.infoButton = infoButton;
    this.linearTariff = linearTariff;
    this.linearTimerText = linearTimerText;
    this.payerEmail = payerEmail;
    this.payerEmailLayout = payerEmailLayout;
    this.payerPhone = payerPhone;
    this.payerPhoneLayout = payerPhoneLayout;
    this.progressBarBuy = progressBarBuy;
    this.rvPassenger = rvPassenger;
    this.rvSegment = rvSegment;
    this.rvTariff = rvTariff;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Covariant override: returns RelativeLayout so no cast is needed to use RelativeLayout
    // methods on the root.
    return rootView;
  }

  @NonNull
  public static FragmentBookAirTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach, so the result is a
    // detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookAirTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the new root instead of
    // parent; bind depends on getting that root.
    View root = inflater.inflate(R.layout.fragment_book_air_ticket, parent, false);
    // A true flag with a null parent throws NullPointerException here, because addView is called
    // on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookAirTicketBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order, which decides which id is reported when several views are
    // missing at once.
    missingId: {
      id = R.id.airline_fare_conditions;
      // The generic result is cast on assignment, so a view of another class under this id throws
      // ClassCastException instead of being reported as missing.
      TextView airlineFareConditions = ViewBindings.findChildViewById(rootView, id);
      if (airlineFareConditions == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.button_buy;
      Button buttonBuy = ViewBindings.findChildViewById(rootView, id);
      if (buttonBuy == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.info_button;
      ImageButton infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.linear_tariff;
      LinearLayout linearTariff = ViewBindings.findChildViewById(rootView, id);
      if (linearTariff == null) {
        break missingId;
      }

      id = R.id.linear_timer_text;
      LinearLayout linearTimerText = ViewBindings.findChildViewById(rootView, id);
      if (linearTimerText == null) {
        break missingId;
      }

      id = R.id.payer_email;
      // Declared as EditText, so any subclass found under this id is accepted.
      EditText payerEmail = ViewBindings.findChildViewById(rootView, id);
      if (payerEmail == null) {
        break missingId;
      }

      id = R.id.payer_email_layout;
      TextInputLayout payerEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (payerEmailLayout == null) {
        break missingId;
      }

      id = R.id.payer_phone;
      EditText payerPhone = ViewBindings.findChildViewById(rootView, id);
      if (payerPhone == null) {
        break missingId;
      }

      id = R.id.payer_phone_layout;
      TextInputLayout payerPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (payerPhoneLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar_buy;
      ProgressBar progressBarBuy = ViewBindings.findChildViewById(rootView, id);
      if (progressBarBuy == null) {
        break missingId;
      }

      id = R.id.rv_passenger;
      RecyclerView rvPassenger = ViewBindings.findChildViewById(rootView, id);
      if (rvPassenger == null) {
        break missingId;
      }

      id = R.id.rv_segment;
      RecyclerView rvSegment = ViewBindings.findChildViewById(rootView, id);
      if (rvSegment == null) {
        break missingId;
      }

      id = R.id.rv_tariff;
      RecyclerView rvTariff = ViewBindings.findChildViewById(rootView, id);
      if (rvTariff == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Last check; passing it means all seventeen views are non-null, which matches the
      // constructor's @NonNull parameters.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentBookAirTicketBinding((RelativeLayout) rootView, airlineFareConditions,
          backButton, buttonBuy, description, infoButton, linearTariff, linearTimerText, payerEmail,
          payerEmailLayout, payerPhone, payerPhoneLayout, progressBarBuy, rvPassenger, rvSegment,
          rvTariff, title, toolbar);
    }
    // Reached only through a break, with id set to the first id not found; getResourceName turns
    // it into a readable name such as one ending in id/payer_phone_layout when that view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException whatever the cause, and the message carries the
    // resource name rather than the raw integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
