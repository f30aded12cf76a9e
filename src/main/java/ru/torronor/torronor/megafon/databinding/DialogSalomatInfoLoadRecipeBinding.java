/*
 * Binds dialog_salomat_info_load_recipe, a LinearLayout that holds a Button and a "not now"
 * TextView, into typed references. inflate builds the tree and passes its root to bind. bind finds
 * both ids in order and returns the instance, or throws NullPointerException naming the first
 * absent id.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.torronor.torronor.megafon.R;

/**
 * The private constructor leaves bind as the only way to create instances; both inflate overloads
 * end in bind.
 */
public final class DialogSalomatInfoLoadRecipeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  /**
   * A TextView, not a Button; this binding adds no click handling to it.
   */
  @NonNull
  public final TextView notNow;

  private DialogSalomatInfoLoadRecipeBinding(@NonNull LinearLayout rootView, @NonNull Button button, @NonNull TextView notNow) {
    this.rootView = rootView;
    this.button = button;
    this.notNow = notNow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSalomatInfoLoadRecipeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no LayoutParams from the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSalomatInfoLoadRecipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; addView below attaches it and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_salomat_info_load_recipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSalomatInfoLoadRecipeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Reached only after button was found; if not_now is absent, the message ends in
      // "id/not_now".
      id = R.id.not_now;
      TextView notNow = ViewBindings.findChildViewById(rootView, id);
      if (notNow == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DialogSalomatInfoLoadRecipeBinding((LinearLayout) rootView, button, notNow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
