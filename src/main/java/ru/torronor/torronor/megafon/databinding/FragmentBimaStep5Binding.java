/*
 * Gives typed access to every view in the fragment_bima_step5 layout. Either inflate builds the
 * layout and passes its root to bind, or a caller hands bind a view tree it has already inflated.
 * bind looks up each required child by id in a fixed order, stops at the first one that is absent
 * and throws an exception naming it. Otherwise it passes every found view to the private
 * constructor. The resulting object keeps one final field per view plus the root LinearLayout
 * returned by getRoot, so callers use the fields instead of repeating id lookups.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputLayout;

import ru.torronor.torronor.megafon.R;

/**
 * An instance exists only after bind has found all 38 child views, so none of its public fields
 * can be null.
 */
public final class FragmentBimaStep5Binding implements ViewBinding {
  /**
   * Holds the view that bind received, cast to LinearLayout, kept private and exposed only through
   * getRoot; it is the view a caller places in a hierarchy.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  /**
   * button is the only plain Button in the layout; backButton and closeButton are ImageButtons,
   * and bind requires all three.
   */
  @NonNull
  public final Button button;

  @NonNull
  public final ImageButton closeButton;

  /**
   * bind looks up dateOfBirthEdit and dateOfBirthLayout, like every other ...Edit and ...Layout
   * pair, independently by id. It checks only that both exist, not that the EditText sits inside
   * the TextInputLayout.
   */
  @NonNull
  public final EditText dateOfBirthEdit;

  @NonNull
  public final TextInputLayout dateOfBirthLayout;

  @NonNull
  public final EditText documentTypeEdit;

  @NonNull
  public final TextInputLayout documentTypeLayout;

  @NonNull
  public final EditText fioEdit;

  @NonNull
  public final TextInputLayout fioLayout;

  @NonNull
  public final EditText firstNameEdit;

  @NonNull
  public final TextInputLayout firstNameLayout;

  @NonNull
  public final EditText genderEdit;

  @NonNull
  public final TextInputLayout genderLayout;

  @NonNull
  public final EditText issueDateEdit;

  @NonNull
  public final TextInputLayout issueDateLayout;

  @NonNull
  public final EditText lastNameEdit;

  @NonNull
  public final TextInputLayout lastNameLayout;

  /**
   * The four linear* fields are LinearLayout containers found below the root; they are separate
   * objects from rootView even though they share its type.
   */
  @NonNull
  public final LinearLayout linearFio;

  @NonNull
  public final LinearLayout linearFirstName;

  @NonNull
  public final LinearLayout linearLastName;

  @NonNull
  public final LinearLayout linearPatronymic;

  @NonNull
  public final EditText patronymicEdit;

  @NonNull
  public final TextInputLayout patronymicLayout;

  @NonNull
  public final EditText placeIssueEdit;

  @NonNull
  public final TextInputLayout placeIssueLayout;

  /**
   * progressBar is a framework ProgressBar, a different class from the five Material
   * LinearProgressIndicator fields that follow; bind requires both kinds.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * progressStep1 to progressStep5 map to ids progress_step_1 to progress_step_5, each a separate
   * required lookup, so a layout with only four of them fails bind at progress_step_5.
   */
  @NonNull
  public final LinearProgressIndicator progressStep1;

  @NonNull
  public final LinearProgressIndicator progressStep2;

  @NonNull
  public final LinearProgressIndicator progressStep3;

  @NonNull
  public final LinearProgressIndicator progressStep4;

  @NonNull
  public final LinearProgressIndicator progressStep5;

  @NonNull
  public final EditText residentEdit;

  @NonNull
  public final TextInputLayout residentLayout;

  @NonNull
  public final EditText seriesEdit;

  @NonNull
  public final TextInputLayout seriesLayout;

  @NonNull
  public final EditText tinEdit;

  @NonNull
  public final TextInputLayout tinLayout;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, after every lookup returned non-null. Many parameters share a type
   * (EditText, TextInputLayout, LinearProgressIndicator), so passing two of them in swapped order
   * would still compile but would store the wrong view in each field.
   */
  private FragmentBimaStep5Binding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton,
      @NonNull Button button, @NonNull ImageButton closeButton, @NonNull EditText dateOfBirthEdit,
      @NonNull TextInputLayout dateOfBirthLayout, @NonNull EditText documentTypeEdit,
      @NonNull TextInputLayout documentTypeLayout, @NonNull EditText fioEdit,
      @NonNull TextInputLayout fioLayout, @NonNull EditText firstNameEdit,
      @NonNull TextInputLayout firstNameLayout, @NonNull EditText genderEdit,
      @NonNull TextInputLayout genderLayout, @NonNull EditText issueDateEdit,
      @NonNull TextInputLayout issueDateLayout, @NonNull EditText lastNameEdit,
      @NonNull TextInputLayout lastNameLayout, @NonNull LinearLayout linearFio,
      @NonNull LinearLayout linearFirstName, @NonNull LinearLayout linearLastName,
      @NonNull LinearLayout linearPatronymic, @NonNull EditText patronymicEdit,
      @NonNull TextInputLayout patronymicLayout, @NonNull EditText placeIssueEdit,
      @NonNull TextInputLayout placeIssueLayout, @NonNull ProgressBar progressBar,
      @NonNull LinearProgressIndicator progressStep1,
      @NonNull LinearProgressIndicator progressStep2,
      @NonNull LinearProgressIndicator progressStep3,
      @NonNull LinearProgressIndicator progressStep4,
      @NonNull LinearProgressIndicator progressStep5, @NonNull EditText residentEdit,
      @NonNull TextInputLayout residentLayout, @NonNull EditText seriesEdit,
      @NonNull TextInputLayout seriesLayout, @NonNull EditText tinEdit,
      @NonNull TextInputLayout tinLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.button = button;
    this.closeButton = closeButton;
    this.dateOfBirthEdit = dateOfBirthEdit;
    this.dateOfBirthLayout = dateOfBirthLayout;
    this.documentTypeEdit = documentTypeEdit;
    this.documentTypeLayout = documentTypeLayout;
    this.fioEdit = fioEdit;
    this.fioLayout = fioLayout;
    this.firstNameEdit = firstNameEdit;
    this.firstNameLayout = firstNameLayout;
    this.genderEdit = genderEdit;
    this.genderLayout = genderLayout;
    this.issueDateEdit = issueDateEdit;
    this.issueDateLayout = issueDateLayout;
    this.lastNameEdit = lastNameEdit;
    this.lastNameLayout = lastNameLayout;
    this.linearFio = linearFio;
    this.linearFirstName = linearFirstName;
    this.linearLastName = linearLastName;
    this.linearPatronymic = linearPatronymic;
    this.patronymicEdit = patronymicEdit;
    this.patronymicLayout = patronymicLayout;
    this.placeIssueEdit = placeIssueEdit;
    this.placeIssueLayout = placeIssueLayout;
    this.progressBar = progressBar;
    this.progressStep1 = progressStep1;
    this.progressStep2 = progressStep2;
    this.progressStep3 = progressStep3;
    this.progressStep4 = progressStep4;
    this.progressStep5 = progressStep5;
    this.residentEdit = residentEdit;
    this.residentLayout = residentLayout;
    this.seriesEdit = seriesEdit;
    this.seriesLayout = seriesLayout;
    this.tinEdit = tinEdit;
    this.tinLayout = tinLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBimaStep5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBimaStep5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout parameters suited to it, but attachToRoot stays
    // false. With true, LayoutInflater would return parent instead of the layout's own root, and
    // bind would search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_bima_step5, parent, false);
    // Attachment is done here instead. If attachToParent is true and parent is null,
    // parent.addView throws NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBimaStep5Binding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Every lookup leaves this labelled block on null, so the code after it runs only for an
    // absent view; the success path returns from inside the block.
    missingId: {
      // Lookups run top to bottom, so when several views are absent only the first in this order
      // is reported. For example, if both close_button and title are absent, the message names
      // close_button.
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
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

      id = R.id.fio_edit;
      EditText fioEdit = ViewBindings.findChildViewById(rootView, id);
      if (fioEdit == null) {
        break missingId;
      }

      id = R.id.fio_layout;
      TextInputLayout fioLayout = ViewBindings.findChildViewById(rootView, id);
      if (fioLayout == null) {
        break missingId;
      }

      id = R.id.first_name_edit;
      EditText firstNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (firstNameEdit == null) {
        break missingId;
      }

      id = R.id.first_name_layout;
      TextInputLayout firstNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstNameLayout == null) {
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

      id = R.id.issue_date_edit;
      EditText issueDateEdit = ViewBindings.findChildViewById(rootView, id);
      if (issueDateEdit == null) {
        break missingId;
      }

      id = R.id.issue_date_layout;
      TextInputLayout issueDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (issueDateLayout == null) {
        break missingId;
      }

      id = R.id.last_name_edit;
      EditText lastNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (lastNameEdit == null) {
        break missingId;
      }

      id = R.id.last_name_layout;
      TextInputLayout lastNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastNameLayout == null) {
        break missingId;
      }

      id = R.id.linear_fio;
      LinearLayout linearFio = ViewBindings.findChildViewById(rootView, id);
      if (linearFio == null) {
        break missingId;
      }

      id = R.id.linear_first_name;
      LinearLayout linearFirstName = ViewBindings.findChildViewById(rootView, id);
      if (linearFirstName == null) {
        break missingId;
      }

      id = R.id.linear_last_name;
      LinearLayout linearLastName = ViewBindings.findChildViewById(rootView, id);
      if (linearLastName == null) {
        break missingId;
      }

      id = R.id.linear_patronymic;
      LinearLayout linearPatronymic = ViewBindings.findChildViewById(rootView, id);
      if (linearPatronymic == null) {
        break missingId;
      }

      id = R.id.patronymic_edit;
      EditText patronymicEdit = ViewBindings.findChildViewById(rootView, id);
      if (patronymicEdit == null) {
        break missingId;
      }

      id = R.id.patronymic_layout;
      TextInputLayout patronymicLayout = ViewBindings.findChildViewById(rootView, id);
      if (patronymicLayout == null) {
        break missingId;
      }

      id = R.id.place_issue_edit;
      EditText placeIssueEdit = ViewBindings.findChildViewById(rootView, id);
      if (placeIssueEdit == null) {
        break missingId;
      }

      id = R.id.place_issue_layout;
      TextInputLayout placeIssueLayout = ViewBindings.findChildViewById(rootView, id);
      if (placeIssueLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_step_1;
      LinearProgressIndicator progressStep1 = ViewBindings.findChildViewById(rootView, id);
      if (progressStep1 == null) {
        break missingId;
      }

      id = R.id.progress_step_2;
      LinearProgressIndicator progressStep2 = ViewBindings.findChildViewById(rootView, id);
      if (progressStep2 == null) {
        break missingId;
      }

      id = R.id.progress_step_3;
      LinearProgressIndicator progressStep3 = ViewBindings.findChildViewById(rootView, id);
      if (progressStep3 == null) {
        break missingId;
      }

      id = R.id.progress_step_4;
      LinearProgressIndicator progressStep4 = ViewBindings.findChildViewById(rootView, id);
      if (progressStep4 == null) {
        break missingId;
      }

      id = R.id.progress_step_5;
      LinearProgressIndicator progressStep5 = ViewBindings.findChildViewById(rootView, id);
      if (progressStep5 == null) {
        break missingId;
      }

      id = R.id.resident_edit;
      EditText residentEdit = ViewBindings.findChildViewById(rootView, id);
      if (residentEdit == null) {
        break missingId;
      }

      id = R.id.resident_layout;
      TextInputLayout residentLayout = ViewBindings.findChildViewById(rootView, id);
      if (residentLayout == null) {
        break missingId;
      }

      id = R.id.series_edit;
      EditText seriesEdit = ViewBindings.findChildViewById(rootView, id);
      if (seriesEdit == null) {
        break missingId;
      }

      id = R.id.series_layout;
      TextInputLayout seriesLayout = ViewBindings.findChildViewById(rootView, id);
      if (seriesLayout == null) {
        break missingId;
      }

      id = R.id.tin_edit;
      EditText tinEdit = ViewBindings.findChildViewById(rootView, id);
      if (tinEdit == null) {
        break missingId;
      }

      id = R.id.tin_layout;
      TextInputLayout tinLayout = ViewBindings.findChildViewById(rootView, id);
      if (tinLayout == null) {
        break missingId;
      }

      // Other bindings use the same title and back_button ids, which are app-wide constants. Each
      // search covers only this rootView's subtree, so a matching id elsewhere does not interfere.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all 38 lookups returned a view. The cast throws ClassCastException if
      // rootView is not a LinearLayout, which bind never checks earlier.
      return new FragmentBimaStep5Binding((LinearLayout) rootView, backButton, button, closeButton,
          dateOfBirthEdit, dateOfBirthLayout, documentTypeEdit, documentTypeLayout, fioEdit,
          fioLayout, firstNameEdit, firstNameLayout, genderEdit, genderLayout, issueDateEdit,
          issueDateLayout, lastNameEdit, lastNameLayout, linearFio, linearFirstName, linearLastName,
          linearPatronymic, patronymicEdit, patronymicLayout, placeIssueEdit, placeIssueLayout,
          progressBar, progressStep1, progressStep2, progressStep3, progressStep4, progressStep5,
          residentEdit, residentLayout, seriesEdit, seriesLayout, tinEdit, tinLayout, title);
    }
    // id still holds the constant of the failed lookup, and getResourceName turns it into the form
    // package:type/entry. For an absent tin_edit, the message ends in ":id/tin_edit".
    String missingId = rootView.getResources().getResourceName(id);
    // bind ends here without building a partial binding, so no caller ever receives an instance
    // with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
