/*
 * Connects the views of the fragment_activating_orzu layout to typed final fields, so callers read
 * them directly instead of looking each one up by id. Either inflate method builds the view tree
 * and hands its root to bind. bind finds all ten required children in a fixed order and wraps the
 * included toolbar in its own LayoutBaseToolbarBinding. An instance exists only when every lookup
 * succeeds; otherwise bind throws and names the first id it could not find.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ru.torronor.torronor.megafon.R;

public final class FragmentActivatingOrzuBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, cast to ConstraintLayout; exposed only through getRoot
   * rather than as a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final EditText dateOfBirth;

  @NonNull
  public final TextInputLayout dateOfBirthLayout;

  /**
   * Holds a nested binding rather than a View, so the toolbar's own children are reached through
   * that object's fields.
   */
  @NonNull
  public final LayoutBaseToolbarBinding includedToolbar;

  @NonNull
  public final EditText innId;

  @NonNull
  public final TextInputLayout innIdLayout;

  @NonNull
  public final EditText passportId;

  @NonNull
  public final TextInputLayout passportIdLayout;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentActivatingOrzuBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull CardView cardView, @NonNull EditText dateOfBirth,
      @NonNull TextInputLayout dateOfBirthLayout, @NonNull LayoutBaseToolbarBinding includedToolbar,
      @NonNull EditText innId, @NonNull TextInputLayout innIdLayout,
      @NonNull EditText passportId, @NonNull TextInputLayout passportIdLayout,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.button = button;
    this.cardView = cardView;
    this.dateOfBirth = dateOfBirth;
    this.dateOfBirthLayout = dateOfBirthLayout;
    this.includedToolbar = includedToolbar;
    this.innId = innId;
    this.innIdLayout = innIdLayout;
    this.passportId = passportId;
    this.passportIdLayout = passportIdLayout;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivatingOrzuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivatingOrzuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that match it; the
    // inflater never attaches the tree, and attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_activating_orzu, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivatingOrzuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this block, skipping the return and landing on the throw
    // below with id still holding the id that was not found.
    missingId: {
      // id is set before each lookup, so a break reports the view being sought at that moment;
      // because lookups run in this order, the first absent view is the one reported.
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.date_of_birth;
      EditText dateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirth == null) {
        break missingId;
      }

      id = R.id.date_of_birth_layout;
      TextInputLayout dateOfBirthLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirthLayout == null) {
        break missingId;
      }

      id = R.id.included_toolbar;
      View includedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includedToolbar == null) {
        break missingId;
      }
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

      id = R.id.passport_id;
      EditText passportId = ViewBindings.findChildViewById(rootView, id);
      if (passportId == null) {
        break missingId;
      }

      id = R.id.passport_id_layout;
      TextInputLayout passportIdLayout = ViewBindings.findChildViewById(rootView, id);
      if (passportIdLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException even when every child was found.
      return new FragmentActivatingOrzuBinding((ConstraintLayout) rootView, button, cardView,
          dateOfBirth, dateOfBirthLayout, binding_includedToolbar, innId, innIdLayout, passportId,
          passportIdLayout, progressBar);
    }
    // Example: if passport_id is absent, id equals R.id.passport_id, and getResourceName yields
    // the full name ending in id/passport_id, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
