/*
 * Binds the recipe-photo layout, a LinearLayout root holding a back ImageView and a ViewPager2, to
 * typed fields. Both inflate methods end in bind, which looks up each required child in turn. bind
 * then builds the instance through the private constructor, or throws if a child is absent.
 * Callers that already own an inflated root can call bind directly.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import ru.torronor.torronor.megafon.R;

public final class FragmentSalomatRecipePhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so bind is the only way in, and every field of an existing instance holds a view that
   * was actually found.
   */
  private FragmentSalomatRecipePhotoBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSalomatRecipePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's own layout_* attributes get no parent to resolve
    // against, and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSalomatRecipePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent; attaching is done by hand below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_salomat_recipe_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSalomatRecipePhotoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the id that failed: with
    // back_button found but view_pager absent, the message names view_pager.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a LinearLayout.
      return new FragmentSalomatRecipePhotoBinding((LinearLayout) rootView, backButton, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
