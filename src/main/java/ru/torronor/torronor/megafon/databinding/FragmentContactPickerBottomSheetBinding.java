/*
 * Binds the fragment_contact_picker_bottom_sheet layout, which has the same four views as
 * FragmentContactBottomSheetBinding (progressBar, rvAllContacts, searchContainer, searchEditText)
 * plus an inputContainer LinearLayout. inflate and bind work the same way there. bind resolves the
 * five ids in order and builds the holder only when all are found; otherwise it throws a
 * NullPointerException with the name of the first missing id.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class FragmentContactPickerBottomSheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout inputContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvAllContacts;

  @NonNull
  public final CardView searchContainer;

  @NonNull
  public final EditText searchEditText;

  private FragmentContactPickerBottomSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout inputContainer, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvAllContacts, @NonNull CardView searchContainer,
      @NonNull EditText searchEditText) {
    this.rootView = rootView;
    this.inputContainer = inputContainer;
    this.progressBar = progressBar;
    this.rvAllContacts = rvAllContacts;
    this.searchContainer = searchContainer;
    this.searchEditText = searchEditText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactPickerBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree with no parent layout parameters; attaching getRoot is left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactPickerBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attachment, if requested, happens through
    // addView so the binding wraps the layout root, and a true attachToParent with a null parent
    // fails at that call.
    View root = inflater.inflate(R.layout.fragment_contact_picker_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactPickerBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // input_container is checked first, so a layout missing both it and a later view reports
      // input_container.
      id = R.id.input_container;
      LinearLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_all_contacts;
      RecyclerView rvAllContacts = ViewBindings.findChildViewById(rootView, id);
      if (rvAllContacts == null) {
        break missingId;
      }

      id = R.id.search_container;
      CardView searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      // Reached only after all five lookups return views; the root must be a RelativeLayout or the
      // cast throws ClassCastException.
      return new FragmentContactPickerBottomSheetBinding((RelativeLayout) rootView, inputContainer,
          progressBar, rvAllContacts, searchContainer, searchEditText);
    }
    // Resolves the last id written before the break into its resource name, for example one ending
    // in id/rv_all_contacts, which becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
