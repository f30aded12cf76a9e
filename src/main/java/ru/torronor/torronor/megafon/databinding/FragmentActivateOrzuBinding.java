/*
 * Holds typed references to the fragment_activate_orzu layout, rooted at a LinearLayout: text
 * inputs paired with TextInputLayout wrappers, labels, a button, a progress bar and a nested
 * binding for an included toolbar. inflate builds the tree and hands it to bind. bind looks up
 * each required ID in alphabetical order of ID name, wraps included_toolbar with
 * LayoutBaseToolbarBinding.bind, and throws on the first ID it cannot find.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ru.torronor.torronor.megafon.R;

public final class FragmentActivateOrzuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  /**
   * Each EditText field has a TextInputLayout field with the matching _layout ID. The two are
   * looked up separately, so this class does not check that one is nested inside the other.
   */
  @NonNull
  public final EditText cityName;

  @NonNull
  public final TextInputLayout cityNameLayout;

  @NonNull
  public final TextView description;

  @NonNull
  public final EditText firstName;

  @NonNull
  public final TextInputLayout firstNameLayout;

  /**
   * A binding object, not a view, built by LayoutBaseToolbarBinding.bind from the view with ID
   * included_toolbar.
   */
  @NonNull
  public final LayoutBaseToolbarBinding includedToolbar;

  @NonNull
  public final EditText innId;

  @NonNull
  public final TextInputLayout innIdLayout;

  @NonNull
  public final EditText lastName;

  @NonNull
  public final TextInputLayout lastNameLayout;

  @NonNull
  public final TextView offerTxt;

  @NonNull
  public final EditText patronymic;

  @NonNull
  public final TextInputLayout patronymicLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances only come from bind, after every argument has passed its null check.
   */
  private FragmentActivateOrzuBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull EditText cityName, @NonNull TextInputLayout cityNameLayout,
      @NonNull TextView description, @NonNull EditText firstName,
      @NonNull TextInputLayout firstNameLayout, @NonNull LayoutBaseToolbarBinding includedToolbar,
      @NonNull EditText innId, @NonNull TextInputLayout innIdLayout, @NonNull EditText lastName,
      @NonNull TextInputLayout lastNameLayout, @NonNull TextView offerTxt,
      @NonNull EditText patronymic, @NonNull TextInputLayout patronymicLayout,
      @NonNull ProgressBar progressBar, @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.cityName = cityName;
    this.cityNameLayout = cityNameLayout;
    this.description = description;
    this.firstName = firstName;
    this.firstNameLayout = firstNameLayout;
    this.includedToolbar = includedToolbar;
    this.innId = innId;
    this.innIdLayout = innIdLayout;
    this.lastName = lastName;
    this.lastNameLayout = lastNameLayout;
    this.offerTxt = offerTxt;
    this.patronymic = patronymic;
    this.patronymicLayout = patronymicLayout;
    this.progressBar = progressBar;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivateOrzuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with false and attaches manually, so bind is given the LinearLayout root rather than
   * the parent. Passing true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static FragmentActivateOrzuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_activate_orzu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs 16 lookups from button to title; the first absent ID stops the search and is the only one
   * reported. rootView must be a LinearLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static FragmentActivateOrzuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.city_name;
      EditText cityName = ViewBindings.findChildViewById(rootView, id);
      if (cityName == null) {
        break missingId;
      }

      id = R.id.city_name_layout;
      TextInputLayout cityNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (cityNameLayout == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.first_name;
      EditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.first_name_layout;
      TextInputLayout firstNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstNameLayout == null) {
        break missingId;
      }

      id = R.id.included_toolbar;
      // Only checked for presence here; the included layout's own binding handles the views inside
      // it.
      View includedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includedToolbar == null) {
        break missingId;
      }
      // Exceptions from this nested bind propagate directly to the caller and skip the missingId
      // error path below.
      LayoutBaseToolbarBinding binding_includedToolbar = LayoutBaseToolbarBinding.bind(includedToolbar);

      id = R.id.inn_id;
      EditText innId = ViewBindings.findChildViewById(rootView, id);
      if (innId == null) {
        break missingId;
      }

      id = R.id.inn_id_layout;
      TextInputLayout innIdLayout = ViewBindings.findChildViewById(rootView, id);
      if (innIdLayout == null) {
        break missingId;
      }

      id = R.id.last_name;
      EditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.last_name_layout;
      TextInputLayout lastNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastNameLayout == null) {
        break missingId;
      }

      id = R.id.offer_txt;
      TextView offerTxt = ViewBindings.findChildViewById(rootView, id);
      if (offerTxt == null) {
        break missingId;
      }

      id = R.id.patronymic;
      EditText patronymic = ViewBindings.findChildViewById(rootView, id);
      if (patronymic == null) {
        break missingId;
      }

      id = R.id.patronymic_layout;
      TextInputLayout patronymicLayout = ViewBindings.findChildViewById(rootView, id);
      if (patronymicLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after every lookup and the nested bind succeeded. The cast requires the
      // layout's top element to be a LinearLayout.
      return new FragmentActivateOrzuBinding((LinearLayout) rootView, button, cityName,
          cityNameLayout, description, firstName, firstNameLayout, binding_includedToolbar, innId,
          innIdLayout, lastName, lastNameLayout, offerTxt, patronymic, patronymicLayout, progressBar,
          title);
    }
    // Converts the ID of the failed lookup into its package:type/entry name, so the message ends
    // in, for example, id/inn_id when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
