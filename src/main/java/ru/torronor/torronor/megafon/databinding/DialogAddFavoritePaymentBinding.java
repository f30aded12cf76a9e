/*
 * Binds the dialog_add_favorite_payment layout: a ConstraintLayout root with two Buttons, an
 * AppCompatEditText and a TextView. inflate creates the view tree and passes it to bind, which
 * resolves the four children by id in turn. bind builds the instance only if every child exists,
 * and otherwise throws a NullPointerException naming the first missing resource.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class DialogAddFavoritePaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final AppCompatEditText inputName;

  @NonNull
  public final TextView title;

  private DialogAddFavoritePaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addButton, @NonNull Button cancelButton,
      @NonNull AppCompatEditText inputName, @NonNull TextView title) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.cancelButton = cancelButton;
    this.inputName = inputName;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddFavoritePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the dialog root is detached and carries no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddFavoritePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false only shapes layout params. The view is added
    // separately, and only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_add_favorite_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddFavoritePaymentBinding bind(@NonNull View rootView) {
    int id;
    // The order is add_button, cancel_button, input_name, title. If input_name and title are both
    // absent, id holds input_name when the break happens, so the message names input_name and
    // title is never searched.
    missingId: {
      id = R.id.add_button;
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.input_name;
      AppCompatEditText inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new DialogAddFavoritePaymentBinding((ConstraintLayout) rootView, addButton,
          cancelButton, inputName, title);
    }
    // Reached only after a failed lookup. The resource name makes the message readable instead of
    // showing the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
