/*
 * Binds the life_activity_splash layout, exposing its logo ImageView and welcome TextView under a
 * ConstraintLayout root. Both inflate overloads end in bind, which looks up the logo first and the
 * welcome text second. If either cannot be found, bind throws a NullPointerException naming the
 * first absent one, so an instance exists only when both views were found.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.torronor.torronor.megafon.R;

public final class LifeActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final TextView welcomeTextView;

  private LifeActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView logoImageView, @NonNull TextView welcomeTextView) {
    this.rootView = rootView;
    this.logoImageView = logoImageView;
    this.welcomeTextView = welcomeTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LifeActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifeActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent only supplies layout parameters for
    // the root.
    View root = inflater.inflate(R.layout.life_activity_splash, parent, false);
    if (attachToParent) {
      // parent must be non-null here, because addView is called on it without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifeActivitySplashBinding bind(@NonNull View rootView) {
    // Each lookup records the field name that is reported if the view is missing.
    int id;
    String missingName;
    missingId: {
      id = R.id.logo_image_view;
      missingName = "logoImageView";
      ImageView logoImageView = rootView.findViewById(id);
      if (logoImageView == null) {
        // A missing logo ends the search here, so the welcome text is never looked up and the
        // message names logoImageView.
        break missingId;
      }

      id = R.id.welcome_text_view;
      missingName = "welcomeTextView";
      TextView welcomeTextView = rootView.findViewById(id);
      if (welcomeTextView == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; any other root type throws ClassCastException.
      return new LifeActivitySplashBinding((ConstraintLayout) rootView, logoImageView,
          welcomeTextView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
