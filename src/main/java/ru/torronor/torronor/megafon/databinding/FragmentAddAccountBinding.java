/*
 * Connects the views of the fragment_add_account layout, whose root is a LinearLayout, to typed
 * final fields. Both inflate methods end in bind, which looks up eleven required children one
 * after another and builds the binding only when all are present. When one is missing, bind leaves
 * the labeled block early and throws a NullPointerException naming the first absent id, so a
 * binding never holds a null field.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class FragmentAddAccountBinding implements ViewBinding {
  /**
   * The LinearLayout passed to bind; returned by getRoot and not otherwise exposed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView countryCode;

  @NonNull
  public final LinearLayout flagContainer;

  @NonNull
  public final ImageView iconCountry;

  @NonNull
  public final TextView labelNumber;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final CardView newAbonent;

  @NonNull
  public final CardView offices;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textOffer;

  @NonNull
  public final EditText textPhone;

  private FragmentAddAccountBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull TextView countryCode, @NonNull LinearLayout flagContainer,
      @NonNull ImageView iconCountry, @NonNull TextView labelNumber,
      @NonNull LinearLayout mainContainer, @NonNull CardView newAbonent,
      @NonNull CardView offices, @NonNull ProgressBar progressBar, @NonNull TextView textOffer,
      @NonNull EditText textPhone) {
    this.rootView = rootView;
    this.button = button;
    this.countryCode = countryCode;
    this.flagContainer = flagContainer;
    this.iconCountry = iconCountry;
    this.labelNumber = labelNumber;
    this.mainContainer = mainContainer;
    this.newAbonent = newAbonent;
    this.offices = offices;
    this.progressBar = progressBar;
    this.textOffer = textOffer;
    this.textPhone = textPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only shapes the root's layout params, and attaching is
    // done by the addView call when requested.
    View root = inflater.inflate(R.layout.fragment_add_account, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null result breaks to the throw after this block; only full success reaches the return
    // inside it.
    missingId: {
      // Because id is rewritten before every lookup, it always names the view whose lookup just
      // failed. For example, with country_code absent, button is found, then id becomes
      // R.id.country_code and the break reports it.
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.country_code;
      TextView countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }

      id = R.id.flag_container;
      LinearLayout flagContainer = ViewBindings.findChildViewById(rootView, id);
      if (flagContainer == null) {
        break missingId;
      }

      id = R.id.icon_country;
      ImageView iconCountry = ViewBindings.findChildViewById(rootView, id);
      if (iconCountry == null) {
        break missingId;
      }

      id = R.id.label_number;
      TextView labelNumber = ViewBindings.findChildViewById(rootView, id);
      if (labelNumber == null) {
        break missingId;
      }

      id = R.id.main_container;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.new_abonent;
      CardView newAbonent = ViewBindings.findChildViewById(rootView, id);
      if (newAbonent == null) {
        break missingId;
      }

      id = R.id.offices;
      CardView offices = ViewBindings.findChildViewById(rootView, id);
      if (offices == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_offer;
      TextView textOffer = ViewBindings.findChildViewById(rootView, id);
      if (textOffer == null) {
        break missingId;
      }

      // text_phone is checked last, so its absence is reported only when all ten earlier views
      // exist.
      id = R.id.text_phone;
      EditText textPhone = ViewBindings.findChildViewById(rootView, id);
      if (textPhone == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; a different root type throws
      // ClassCastException here.
      return new FragmentAddAccountBinding((LinearLayout) rootView, button, countryCode,
          flagContainer, iconCountry, labelNumber, mainContainer, newAbonent, offices, progressBar,
          textOffer, textPhone);
    }
    // getResourceName turns the numeric id into the full resource name, ending in id/ plus the
    // view's id, so the message is readable rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
