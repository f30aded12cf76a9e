/*
 * Binds the views of the fragment_air_ticket_about_order layout to typed fields so calling code
 * can use them without searching by id. inflate builds the layout, optionally attaches it to a
 * parent, and passes the root to bind, which checks sixteen required child views in a set order.
 * bind creates the binding only when all are present and otherwise throws a NullPointerException
 * with the resource name of the first view it could not find. All fields are final and assigned
 * once.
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
 * Created only by bind, with one RelativeLayout root and sixteen child views that every instance
 * holds as non-null.
 */
public final class FragmentAirTicketAboutOrderBinding implements ViewBinding {
  /**
   * Its RelativeLayout type means bind will cast the root to RelativeLayout after the lookups.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final Button buttonDownload;

  @NonNull
  public final Button buttonPay;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout linearTariff;

  /**
   * The EditText and its surrounding TextInputLayout are bound as separate fields, so text can be
   * read from one while the other is used for the wrapper's own features such as an error display.
   */
  @NonNull
  public final EditText payerEmail;

  @NonNull
  public final TextInputLayout payerEmailLayout;

  @NonNull
  public final EditText payerPhone;

  @NonNull
  public final TextInputLayout payerPhoneLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvPassenger;

  @NonNull
  public final RecyclerView rvSegment;

  @NonNull
  public final RecyclerView rvTariff;

  @NonNull
  public final TextView title;

  /**
   * Must be the androidx.appcompat Toolbar class in the layout, otherwise the typed lookup in bind
   * fails its cast.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, and only once every argument has been found, so no field is ever null.
   */
  private FragmentAirTicketAboutOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backButton, @NonNull TextView buttonCancel,
      @NonNull Button buttonDownload, @NonNull Button buttonPay, @NonNull TextView description,
      @NonNull LinearLayout linearTariff, @NonNull EditText payerEmail,
      @NonNull TextInputLayout payerEmailLayout, @NonNull EditText payerPhone,
      @NonNull TextInputLayout payerPhoneLayout, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvPassenger, @NonNull RecyclerView rvSegment,
      @NonNull RecyclerView rvTariff, @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.buttonCancel = buttonCancel;
    this.buttonDownload = buttonDownload;
    this.buttonPay = buttonPay;
    this.description = description;
    this.linearTariff = linearTariff;
    this.payerEmail = payerEmail;
    this.payerEmailLayout = payerEmailLayout;
    this.payerPhone = payerPhone;
    this.payerPhoneLayout = payerPhoneLayout;
    this.progressBar = progressBar;
    this.rvPassenger = rvPassenger;
    this.rvSegment = rvSegment;
    this.rvTariff = rvTariff;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAirTicketAboutOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAirTicketAboutOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false in this call; attaching, when asked for, is done by hand on
    // the next lines.
    View root = inflater.inflate(R.layout.fragment_air_ticket_about_order, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true ends here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAirTicketAboutOrderBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Every lookup inside this block either succeeds or breaks out, leaving id set to the view
    // that was not found.
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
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
      Button buttonPay = ViewBindings.findChildViewById(rootView, id);
      if (buttonPay == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.linear_tariff;
      LinearLayout linearTariff = ViewBindings.findChildViewById(rootView, id);
      if (linearTariff == null) {
        break missingId;
      }

      id = R.id.payer_email;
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

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This return is reached only with all sixteen views present; the RelativeLayout cast still
      // throws ClassCastException if the root has another class.
      return new FragmentAirTicketAboutOrderBinding((RelativeLayout) rootView, backButton,
          buttonCancel, buttonDownload, buttonPay, description, linearTariff, payerEmail,
          payerEmailLayout, payerPhone, payerPhoneLayout, progressBar, rvPassenger, rvSegment,
          rvTariff, title, toolbar);
    }
    // Turns the numeric id into its package:id/entry name, so the message says which layout view
    // is missing rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
