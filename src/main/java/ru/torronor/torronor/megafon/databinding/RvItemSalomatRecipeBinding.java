/*
 * Binds rv_item_salomat_recipe, a CardView root containing two images each inside a
 * MaterialCardView, a status card with its text, and title, comment and load-time texts. bind
 * looks up all nine children in order; the first one missing sends control to the shared throw
 * with its id. When all nine are present, bind returns an immutable holder. Both inflate overloads
 * end in bind, so a layout lacking any of these ids fails as soon as it is inflated.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.torronor.torronor.megafon.R;

public final class RvItemSalomatRecipeBinding implements ViewBinding {
  /**
   * Kept as CardView so getRoot returns the concrete type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView comment;

  @NonNull
  public final ImageView firstRecipe;

  /**
   * Declared as MaterialCardView; bind's lookup must find a view of that type under
   * first_recipe_container.
   */
  @NonNull
  public final MaterialCardView firstRecipeContainer;

  @NonNull
  public final TextView loadTime;

  @NonNull
  public final ImageView secondRecipe;

  @NonNull
  public final MaterialCardView secondRecipeContainer;

  @NonNull
  public final CardView statusContainer;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView title;

  private RvItemSalomatRecipeBinding(@NonNull CardView rootView, @NonNull TextView comment,
      @NonNull ImageView firstRecipe, @NonNull MaterialCardView firstRecipeContainer,
      @NonNull TextView loadTime, @NonNull ImageView secondRecipe,
      @NonNull MaterialCardView secondRecipeContainer, @NonNull CardView statusContainer,
      @NonNull TextView statusText, @NonNull TextView title) {
    this.rootView = rootView;
    this.comment = comment;
    this.firstRecipe = firstRecipe;
    this.firstRecipeContainer = firstRecipeContainer;
    this.loadTime = loadTime;
    this.secondRecipe = secondRecipe;
    this.secondRecipeContainer = secondRecipeContainer;
    this.statusContainer = statusContainer;
    this.statusText = statusText;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemSalomatRecipeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemSalomatRecipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; the explicit addView below attaches, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rv_item_salomat_recipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemSalomatRecipeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.comment;
      TextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.first_recipe;
      ImageView firstRecipe = ViewBindings.findChildViewById(rootView, id);
      if (firstRecipe == null) {
        break missingId;
      }

      id = R.id.first_recipe_container;
      // findChildViewById is generic, so its result is cast to MaterialCardView at this
      // assignment. A view of another type under this id throws ClassCastException rather than
      // taking the missing-view path.
      MaterialCardView firstRecipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstRecipeContainer == null) {
        break missingId;
      }

      id = R.id.load_time;
      TextView loadTime = ViewBindings.findChildViewById(rootView, id);
      if (loadTime == null) {
        break missingId;
      }

      id = R.id.second_recipe;
      ImageView secondRecipe = ViewBindings.findChildViewById(rootView, id);
      if (secondRecipe == null) {
        break missingId;
      }

      id = R.id.second_recipe_container;
      MaterialCardView secondRecipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondRecipeContainer == null) {
        break missingId;
      }

      id = R.id.status_container;
      // A plain CardView child, separate from the CardView root.
      CardView statusContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusContainer == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached after all nine lookups succeed; the root cast throws ClassCastException if the
      // inflated root is not a CardView.
      return new RvItemSalomatRecipeBinding((CardView) rootView, comment, firstRecipe,
          firstRecipeContainer, loadTime, secondRecipe, secondRecipeContainer, statusContainer,
          statusText, title);
    }
    // Example: if comment, first_recipe and first_recipe_container resolve but load_time does not,
    // id equals R.id.load_time here and the later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
