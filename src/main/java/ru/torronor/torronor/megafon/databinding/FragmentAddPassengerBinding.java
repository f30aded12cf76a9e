/*
 * Binds the views of the fragment_add_passenger layout to typed, non-null fields, so callers reach
 * them without doing their own lookups. Creation runs one way: either inflate overload builds the
 * view tree from that layout and hands its root to bind. bind looks up every required child by id
 * and passes them all to the private constructor. If any child is absent, bind throws instead of
 * returning a partial object, so every field of a returned instance is set. The root must be a
 * RelativeLayout, because bind casts it to that type.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ru.torronor.torronor.megafon.R;

/**
 * Holds one reference per required view; all fields are final and assigned once in the
 * constructor, so a binding keeps pointing at the same view objects for its whole life.
 */
public final class FragmentAddPassengerBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it under its concrete
   * RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final Button buttonSave;

  /**
   * Each edit field and its TextInputLayout come from two separate ids and are stored as two
   * separate fields, so bind fails if either one is missing.
   */
  @NonNull
  public final EditText citizenshipEdit;

  @NonNull
  public final TextInputLayout citizenshipLayout;

  @NonNull
  public final LinearLayout contactsContainer;

  @NonNull
  public final EditText dateOfBirthEdit;

  @NonNull
  public final TextInputLayout dateOfBirthLayout;

  @NonNull
  public final TextView description;

  @NonNull
  public final EditText documentTypeEdit;

  @NonNull
  public final TextInputLayout documentTypeLayout;

  @NonNull
  public final EditText emailEdit;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final EditText genderEdit;

  @NonNull
  public final TextInputLayout genderLayout;

  @NonNull
  public final EditText middleNameEdit;

  @NonNull
  public final TextInputLayout middleNameLayout;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final EditText seriesAndNumberEdit;

  @NonNull
  public final TextInputLayout seriesAndNumberLayout;

  @NonNull
  public final EditText surnameEdit;

  @NonNull
  public final TextInputLayout surnameLayout;

  @NonNull
  public final TextView title;

  /**
   * Typed as the AppCompat Toolbar, not android.widget.Toolbar; the view with id toolbar must be
   * an instance of that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EditText validityEdit;

  @NonNull
  public final TextInputLayout validityLayout;

  /**
   * Private, so bind is the only way to get an instance; it just stores views that bind has
   * already checked for null, in the order bind passes them.
   */
  private FragmentAddPassengerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backButton, @NonNull Button buttonSave,
      @NonNull EditText citizenshipEdit, @NonNull TextInputLayout citizenshipLayout,
      @NonNull LinearLayout contactsContainer, @NonNull EditText dateOfBirthEdit,
      @NonNull TextInputLayout dateOfBirthLayout, @NonNull TextView description,
      @NonNull EditText documentTypeEdit, @NonNull TextInputLayout documentTypeLayout,
      @NonNull EditText emailEdit, @NonNull TextInputLayout emailLayout,
      @NonNull EditText genderEdit, @NonNull TextInputLayout genderLayout,
      @NonNull EditText middleNameEdit, @NonNull TextInputLayout middleNameLayout,
      @NonNull EditText nameEdit, @NonNull TextInputLayout nameLayout, @NonNull EditText phoneEdit,
      @NonNull TextInputLayout phoneLayout, @NonNull EditText seriesAndNumberEdit,
      @NonNull TextInputLayout seriesAndNumberLayout, @NonNull EditText surnameEdit,
      @NonNull TextInputLayout surnameLayout, @NonNull TextView title, @NonNull Toolbar toolbar,
      @NonNull EditText validityEdit, @NonNull TextInputLayout validityLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.buttonSave = buttonSave;
    this.citizenshipEdit = citizenshipEdit;
    this.citizenshipLayout = citizenshipLayout;
    this.contactsContainer = contactsContainer;
    this.dateOfBirthEdit = dateOfBirthEdit;
    this.dateOfBirthLayout = dateOfBirthLayout;
    this.description = description;
    this.documentTypeEdit = documentTypeEdit;
    this.documentTypeLayout = documentTypeLayout;
    this.emailEdit = emailEdit;
    this.emailLayout = emailLayout;
    this.genderEdit = genderEdit;
    this.genderLayout = genderLayout;
    this.middleNameEdit = middleNameEdit;
    this.middleNameLayout = middleNameLayout;
    this.nameEdit = nameEdit;
    this.nameLayout = nameLayout;
    this.phoneEdit = phoneEdit;
    this.phoneLayout = phoneLayout;
    this.seriesAndNumberEdit = seriesAndNumberEdit;
    this.seriesAndNumberLayout = seriesAndNumberLayout;
    this.surnameEdit = surnameEdit;
    this.surnameLayout = surnameLayout;
    this.title = title;
    this.toolbar = toolbar;
    this.validityEdit = validityEdit;
    this.validityLayout = validityLayout;
  }

  /**
   * Narrows ViewBinding.getRoot to RelativeLayout, so a caller can use layout-specific methods
   * without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, no container supplies layout params
   * for the root, and the result is attached nowhere.
   */
  @NonNull
  public static FragmentAddPassengerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddPassengerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then adding by hand keeps root as the layout's own
    // root view, since inflate would otherwise return the parent, while parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.fragment_add_passenger, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so if a child view is missing, the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Also usable on a view tree inflated elsewhere; rootView must be this layout's root, a
   * RelativeLayout, and must contain all 28 child ids, or an exception is thrown.
   */
  @NonNull
  public static FragmentAddPassengerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out and is reported by name.
    int id;
    // The labeled block gives one exit for all 28 checks: a break skips straight to the error code
    // below with id still holding the failed lookup, while full success returns from inside the
    // block.
    missingId: {
      // Lookups run in alphabetical order of id name, and the first absent one ends the search; if
      // both back_button and title are missing, only back_button is reported.
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.button_save;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.citizenship_edit;
      EditText citizenshipEdit = ViewBindings.findChildViewById(rootView, id);
      if (citizenshipEdit == null) {
        break missingId;
      }

      id = R.id.citizenship_layout;
      TextInputLayout citizenshipLayout = ViewBindings.findChildViewById(rootView, id);
      if (citizenshipLayout == null) {
        break missingId;
      }

      id = R.id.contacts_container;
      LinearLayout contactsContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactsContainer == null) {
        break missingId;
      }

      id = R.id.date_of_birth_edit;
      EditText dateOfBirthEdit = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirthEdit == null) {
        break missingId;
      }

      id = R.id.date_of_birth_layout;
      TextInputLayout dateOfBirthLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirthLayout == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.document_type_edit;
      EditText documentTypeEdit = ViewBindings.findChildViewById(rootView, id);
      if (documentTypeEdit == null) {
        break missingId;
      }

      id = R.id.document_type_layout;
      TextInputLayout documentTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (documentTypeLayout == null) {
        break missingId;
      }

      id = R.id.email_edit;
      EditText emailEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.email_layout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.gender_edit;
      EditText genderEdit = ViewBindings.findChildViewById(rootView, id);
      if (genderEdit == null) {
        break missingId;
      }

      id = R.id.gender_layout;
      TextInputLayout genderLayout = ViewBindings.findChildViewById(rootView, id);
      if (genderLayout == null) {
        break missingId;
      }

      id = R.id.middle_name_edit;
      EditText middleNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (middleNameEdit == null) {
        break missingId;
      }

      id = R.id.middle_name_layout;
      TextInputLayout middleNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (middleNameLayout == null) {
        break missingId;
      }

      id = R.id.name_edit;
      EditText nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.name_layout;
      TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.phone_edit;
      EditText phoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneEdit == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.series_and_number_edit;
      EditText seriesAndNumberEdit = ViewBindings.findChildViewById(rootView, id);
      if (seriesAndNumberEdit == null) {
        break missingId;
      }

      id = R.id.series_and_number_layout;
      TextInputLayout seriesAndNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (seriesAndNumberLayout == null) {
        break missingId;
      }

      id = R.id.surname_edit;
      EditText surnameEdit = ViewBindings.findChildViewById(rootView, id);
      if (surnameEdit == null) {
        break missingId;
      }

      id = R.id.surname_layout;
      TextInputLayout surnameLayout = ViewBindings.findChildViewById(rootView, id);
      if (surnameLayout == null) {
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

      id = R.id.validity_edit;
      EditText validityEdit = ViewBindings.findChildViewById(rootView, id);
      if (validityEdit == null) {
        break missingId;
      }

      id = R.id.validity_layout;
      TextInputLayout validityLayout = ViewBindings.findChildViewById(rootView, id);
      if (validityLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout, even when every child was
      // found.
      return new FragmentAddPassengerBinding((RelativeLayout) rootView, backButton, buttonSave,
          citizenshipEdit, citizenshipLayout, contactsContainer, dateOfBirthEdit, dateOfBirthLayout,
          description, documentTypeEdit, documentTypeLayout, emailEdit, emailLayout, genderEdit,
          genderLayout, middleNameEdit, middleNameLayout, nameEdit, nameLayout, phoneEdit,
          phoneLayout, seriesAndNumberEdit, seriesAndNumberLayout, surnameEdit, surnameLayout,
          title, toolbar, validityEdit, validityLayout);
    }
    // Reached only through a break, so id is the first missing view; getResourceName turns it into
    // a readable name of the form package:id/entry, for example ending in id/validity_layout when
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces here as a NullPointerException carrying that name, rather than as a
    // null field later at its first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
