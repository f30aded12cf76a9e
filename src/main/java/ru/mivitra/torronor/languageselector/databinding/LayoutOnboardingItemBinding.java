/*
 * Binds an onboarding page layout with a ConstraintLayout root. It exposes a logo ImageView, an
 * inner ConstraintLayout page container and a page image of the custom ImageViewCropAlignTopFitX
 * type. inflate produces the view tree, and bind resolves the three IDs, building an instance only
 * when all are present and throwing otherwise.
 */
package ru.mivitra.torronor.languageselector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.torronor.languageselector.R;
import ru.mivitra.torronor.languageselector.ui.adapter.ImageViewCropAlignTopFitX;

public final class LayoutOnboardingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView lifeLogo;

  @NonNull
  public final ConstraintLayout pageContainer;

  @NonNull
  public final ImageViewCropAlignTopFitX pageLogo;

  private LayoutOnboardingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView lifeLogo, @NonNull ConstraintLayout pageContainer,
      @NonNull ImageViewCropAlignTopFitX pageLogo) {
    this.rootView = rootView;
    this.lifeLogo = lifeLogo;
    this.pageContainer = pageContainer;
    this.pageLogo = pageLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOnboardingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOnboardingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the returned view is the layout root that bind casts. The
    // parent, if given, still supplies layout params, and attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_onboarding_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOnboardingItemBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // If pageLogo's ID is missing, the first two lookups pass, missingId becomes "pageLogo", and
    // the break reaches the throw with that name.
    missingId: {
      id = R.id.lifeLogo;
      missingId = "lifeLogo";
      ImageView lifeLogo = rootView.findViewById(id);
      if (lifeLogo == null) {
        break missingId;
      }

      id = R.id.pageContainer;
      missingId = "pageContainer";
      ConstraintLayout pageContainer = rootView.findViewById(id);
      if (pageContainer == null) {
        break missingId;
      }

      id = R.id.pageLogo;
      missingId = "pageLogo";
      // findViewById is generic, so its result is cast to ImageViewCropAlignTopFitX on assignment.
      // A view with this ID of another type throws ClassCastException here rather than returning
      // null.
      ImageViewCropAlignTopFitX pageLogo = rootView.findViewById(id);
      if (pageLogo == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; pageContainer is a separate view found by ID beneath
      // or at it.
      return new LayoutOnboardingItemBinding((ConstraintLayout) rootView, lifeLogo, pageContainer,
          pageLogo);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
