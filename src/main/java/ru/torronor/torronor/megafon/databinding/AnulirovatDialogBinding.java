/*
 * Gives typed access to six child views of the anulirovat_dialog layout, whose root is a
 * ConstraintLayout rather than a LinearLayout. The inflate methods build the tree and pass its
 * root to bind, and bind checks each child before the private constructor runs. An instance
 * therefore always holds six non-null views plus the root. A missing child stops creation with a
 * NullPointerException naming that child's ID.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class AnulirovatDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final CardView cardOk;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout linear1;

  @NonNull
  public final LinearLayout linearResult;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Accepts only views already checked by bind; the fields are final, so this set of references
   * never changes for the instance.
   */
  private AnulirovatDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton button, @NonNull CardView cardOk, @NonNull TextView description,
      @NonNull LinearLayout linear1, @NonNull LinearLayout linearResult,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.button = button;
    this.cardOk = cardOk;
    this.description = description;
    this.linear1 = linear1;
    this.linearResult = linearResult;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnulirovatDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnulirovatDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done with addView below so that the inflated root, not the parent, reaches
    // bind. An attachToParent of true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.anulirovat_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnulirovatDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Checks start with button and follow field order, so only the first absent child in that
      // order is reported.
      id = R.id.button;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.card_ok;
      CardView cardOk = ViewBindings.findChildViewById(rootView, id);
      if (cardOk == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.linear_1;
      LinearLayout linear1 = ViewBindings.findChildViewById(rootView, id);
      if (linear1 == null) {
        break missingId;
      }

      id = R.id.linear_result;
      LinearLayout linearResult = ViewBindings.findChildViewById(rootView, id);
      if (linearResult == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException at this
      // cast.
      return new AnulirovatDialogBinding((ConstraintLayout) rootView, button, cardOk, description,
          linear1, linearResult, progressBar);
    }
    // Example: if the first five lookups succeed and progress_bar is absent, id is
    // R.id.progress_bar and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
