/*
 * Wraps the inflated rv_item_salomat_recipe_photo_full_screen layout, whose root is a
 * ConstraintLayout, and keeps its image_full_screen child in a typed final field. Both inflate
 * overloads end in bind. bind looks the child up once, casts the root and builds the instance, so
 * callers read the view without repeated lookups. bind either returns a complete object or throws,
 * so a constructed instance never holds a null view.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.messenger.presentation.ZoomClass;

/**
 * A view binding for the rv_item_salomat_recipe_photo_full_screen.xml layout, containing a single
 * ZoomClass image view.
 */
public final class RvItemSalomatRecipePhotoFullScreenBinding implements ViewBinding {
  /**
   * Root of the inflated tree, handed out by getRoot; bind casts it to ConstraintLayout before
   * storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZoomClass imageFullScreen;

  private RvItemSalomatRecipePhotoFullScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZoomClass imageFullScreen) {
    this.rootView = rootView;
    this.imageFullScreen = imageFullScreen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with a null parent and no attaching, so the root gets no
   * layout params from any container.
   */
  @NonNull
  public static RvItemSalomatRecipePhotoFullScreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemSalomatRecipePhotoFullScreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root itself rather than parent, which
    // bind needs; the parent, when given, still supplies layout params, and attaching is done by
    // addView just below.
    View root = inflater.inflate(R.layout.rv_item_salomat_recipe_photo_full_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemSalomatRecipePhotoFullScreenBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup records its id and breaks to the throw after the block, while
    // success returns from inside it, so the throw runs only on a missing view.
    missingId: {
      ZoomClass imageFullScreen = ViewBindings.findChildViewById(rootView, R.id.image_full_screen);
      if (imageFullScreen == null) {
        id = R.id.image_full_screen;
        break missingId;
      }

      return new RvItemSalomatRecipePhotoFullScreenBinding((ConstraintLayout) rootView,
          imageFullScreen);
    }
    // Turns the numeric id into its full resource name, one ending in id/image_full_screen, so the
    // exception message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
