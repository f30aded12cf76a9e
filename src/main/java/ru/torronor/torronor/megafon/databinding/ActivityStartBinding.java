/*
 * Binds activity_start, a LinearLayout with a progress bar, an error TextView and two buttons,
 * refresh and registration, into typed references. inflate builds the tree and passes its root to
 * bind. bind checks the four ids in field order and builds the instance, or throws
 * NullPointerException naming the first absent id.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.torronor.torronor.megafon.R;

/** Binds R.layout.activity_start (written from the layout as the view binding compiler would). */
public final class ActivityStartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A plain TextView; this binding neither sets its text nor its visibility.
   */
  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final Button refreshButton;

  @NonNull
  public final Button registrationButton;

  /**
   * Assigns views that bind has already found; no checks happen here.
   */
  private ActivityStartBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar, @NonNull TextView errorMessage, @NonNull Button refreshButton, @NonNull Button registrationButton) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.errorMessage = errorMessage;
    this.refreshButton = refreshButton;
    this.registrationButton = registrationButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no LayoutParams from the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; addView below attaches it when asked and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartBinding bind(@NonNull View rootView) {
    int id;
    // Order is progress_bar, error_message, refresh_button, registration_button; if only
    // registration_button is absent, the first three lookups pass and the message ends in
    // "id/registration_button".
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.refresh_button;
      Button refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.registration_button;
      Button registrationButton = ViewBindings.findChildViewById(rootView, id);
      if (registrationButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityStartBinding((LinearLayout) rootView, progressBar, errorMessage, refreshButton, registrationButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
