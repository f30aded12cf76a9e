/*
 * Binds the sheet_consultant_enter_obonent_name layout, whose root is a ConstraintLayout, to typed
 * fields for a button, a dismiss image, an EditText and a TextInputLayout. inflate creates the
 * tree and passes its root to bind. bind finds the four children by id in order and returns an
 * instance only when all are present; otherwise it throws with the first missing id.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ru.torronor.torronor.megafon.R;

public final class SheetConsultantEnterObonentNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView dismiss;

  @NonNull
  public final EditText lastName;

  @NonNull
  public final TextInputLayout lastNameLayout;

  private SheetConsultantEnterObonentNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button button, @NonNull ImageView dismiss, @NonNull EditText lastName,
      @NonNull TextInputLayout lastNameLayout) {
    this.rootView = rootView;
    this.button = button;
    this.dismiss = dismiss;
    this.lastName = lastName;
    this.lastNameLayout = lastNameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetConsultantEnterObonentNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetConsultantEnterObonentNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to inflate, so the parent only lends layout params. Attaching
    // happens through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.sheet_consultant_enter_obonent_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetConsultantEnterObonentNameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.dismiss;
      ImageView dismiss = ViewBindings.findChildViewById(rootView, id);
      if (dismiss == null) {
        break missingId;
      }

      // last_name and last_name_layout are separate ids and separate fields, and both must
      // resolve. A miss on last_name is reported before last_name_layout is searched.
      id = R.id.last_name;
      EditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.last_name_layout;
      // A view with this id that is not a Material TextInputLayout fails at this assignment with
      // ClassCastException.
      TextInputLayout lastNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastNameLayout == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout top-level view.
      return new SheetConsultantEnterObonentNameBinding((ConstraintLayout) rootView, button,
          dismiss, lastName, lastNameLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
