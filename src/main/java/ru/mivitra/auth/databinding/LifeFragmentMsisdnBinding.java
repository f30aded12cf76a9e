/*
 * Binds the phone-number entry screen. inflate turns R.layout.life_fragment_msisdn into views and
 * passes the root to bind, which fetches twelve child views by ID and stores them, with the root
 * ConstraintLayout, in final fields. Callers reach the widgets through the public fields and place
 * the whole tree through getRoot. bind either returns a binding whose fields are all non-null or
 * throws, so code using it needs no null checks on those fields.
 */
package ru.mivitra.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.auth.R;

public final class LifeFragmentMsisdnBinding implements ViewBinding {
  /**
   * The outer ConstraintLayout that bind receives; getRoot returns this, not the public rootView
   * field.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView agreementButton;

  @NonNull
  public final CheckBox agreementCheckBox;

  @NonNull
  public final LinearLayout agreementContainer;

  @NonNull
  public final Spinner countrySpinner;

  @NonNull
  public final EditText msisdnCodeText;

  @NonNull
  public final EditText msisdnEditText;

  @NonNull
  public final LinearLayout phoneContainer;

  @NonNull
  public final FrameLayout progressBar;

  @NonNull
  public final Button registerButton;

  /**
   * A NestedScrollView found by R.id.root_view inside rootLayout; it is a child of the root, not
   * the object getRoot returns.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  private LifeFragmentMsisdnBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView agreementButton, @NonNull CheckBox agreementCheckBox,
      @NonNull LinearLayout agreementContainer, @NonNull Spinner countrySpinner,
      @NonNull EditText msisdnCodeText, @NonNull EditText msisdnEditText,
      @NonNull LinearLayout phoneContainer, @NonNull FrameLayout progressBar,
      @NonNull Button registerButton, @NonNull NestedScrollView rootView, @NonNull TextView title,
      @NonNull Toolbar toolbar) {
    this.rootLayout = rootLayout;
    this.agreementButton = agreementButton;
    this.agreementCheckBox = agreementCheckBox;
    this.agreementContainer = agreementContainer;
    this.countrySpinner = countrySpinner;
    this.msisdnCodeText = msisdnCodeText;
    this.msisdnEditText = msisdnEditText;
    this.phoneContainer = phoneContainer;
    this.progressBar = progressBar;
    this.registerButton = registerButton;
    this.rootView = rootView;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LifeFragmentMsisdnBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent-derived layout parameters and is not attached; the
    // caller has to add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifeFragmentMsisdnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing false lets the root take layout parameters from parent's type
    // without being added twice when attachToParent is true.
    View root = inflater.inflate(R.layout.life_fragment_msisdn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifeFragmentMsisdnBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up; reported if it is missing.
    String missingId;
    // Lookups run in field order and stop at the first null, so if both R.id.title and
    // R.id.toolbar are missing only "title" is reported.
    missingId: {
      missingId = "agreementButton";
      TextView agreementButton = (TextView) rootView.findViewById(R.id.agreement_button);
      if (agreementButton == null) {
        break missingId;
      }

      missingId = "agreementCheckBox";
      CheckBox agreementCheckBox = (CheckBox) rootView.findViewById(R.id.agreement_check_box);
      if (agreementCheckBox == null) {
        break missingId;
      }

      missingId = "agreementContainer";
      LinearLayout agreementContainer = (LinearLayout) rootView.findViewById(R.id.agreementContainer);
      if (agreementContainer == null) {
        break missingId;
      }

      missingId = "countrySpinner";
      Spinner countrySpinner = (Spinner) rootView.findViewById(R.id.country_spinner);
      if (countrySpinner == null) {
        break missingId;
      }

      missingId = "msisdnCodeText";
      EditText msisdnCodeText = (EditText) rootView.findViewById(R.id.msisdn_code_text);
      if (msisdnCodeText == null) {
        break missingId;
      }

      missingId = "msisdnEditText";
      EditText msisdnEditText = (EditText) rootView.findViewById(R.id.msisdn_edit_text);
      if (msisdnEditText == null) {
        break missingId;
      }

      missingId = "phoneContainer";
      LinearLayout phoneContainer = (LinearLayout) rootView.findViewById(R.id.phoneContainer);
      if (phoneContainer == null) {
        break missingId;
      }

      missingId = "progressBar";
      FrameLayout progressBar = (FrameLayout) rootView.findViewById(R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      missingId = "registerButton";
      Button registerButton = (Button) rootView.findViewById(R.id.register_button);
      if (registerButton == null) {
        break missingId;
      }

      missingId = "rootView";
      // Named rootView_ because the parameter rootView already holds the whole tree; this local is
      // only the scroll container found inside it.
      NestedScrollView rootView_ = (NestedScrollView) rootView.findViewById(R.id.root_view);
      if (rootView_ == null) {
        break missingId;
      }

      missingId = "title";
      TextView title = (TextView) rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      missingId = "toolbar";
      Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The parameter is cast to ConstraintLayout only here, so a layout with another root type
      // fails with ClassCastException after every lookup has succeeded.
      return new LifeFragmentMsisdnBinding((ConstraintLayout) rootView, agreementButton,
          agreementCheckBox, agreementContainer, countrySpinner, msisdnCodeText, msisdnEditText,
          phoneContainer, progressBar, registerButton, rootView_, title, toolbar);
    }
    // Reached only through a break; the message carries the field name, e.g. "msisdnEditText", not
    // the resource name msisdn_edit_text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
