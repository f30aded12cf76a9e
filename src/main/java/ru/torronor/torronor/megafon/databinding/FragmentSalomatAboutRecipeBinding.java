/*
 * Gives callers direct, typed references to the views of the fragment_salomat_about_recipe layout,
 * so no id lookups are needed later. Both inflate overloads build the view tree and pass its root
 * to bind. bind resolves twenty-four views by id in a fixed order and hands them, with the root,
 * to the private constructor. If any view is absent, bind throws a NullPointerException naming the
 * first missing id, so an instance exists only when every reference is set. The references are
 * final and never change after construction.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import ru.torronor.torronor.megafon.R;

/**
 * Every public field is final and non-null, because bind builds an instance only after all of its
 * lookups succeed. Callers therefore need no null checks on these views.
 */
public final class FragmentSalomatAboutRecipeBinding implements ViewBinding {
  /**
   * The layout root, exposed only through getRoot; it is the same object bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  /**
   * Typed as CardView rather than a Button, so the label is not set here but through the separate
   * buttonText view.
   */
  @NonNull
  public final CardView button;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final TextView comment;

  @NonNull
  public final RecyclerView compositionRecyclerview;

  @NonNull
  public final TextView compositionTitle;

  @NonNull
  public final TextView countProduct;

  /**
   * One of three LinearProgressIndicator fields, along with processedProgress and
   * processingProgress; each is bound to its own id, so changing one bar leaves the others
   * untouched.
   */
  @NonNull
  public final LinearProgressIndicator expectationProgress;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final CardView firstImageContainer;

  @NonNull
  public final TextView loadTime;

  @NonNull
  public final ImageView processedIcon;

  @NonNull
  public final LinearProgressIndicator processedProgress;

  @NonNull
  public final ImageView processingIcon;

  @NonNull
  public final LinearProgressIndicator processingProgress;

  @NonNull
  public final LinearLayout productsContainer;

  /**
   * A plain ProgressBar, a different widget type from the three LinearProgressIndicator fields
   * above.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView recipeDescription;

  @NonNull
  public final TextView recipeTitle;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final CardView secondImageContainer;

  @NonNull
  public final LinearLayout statusContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, after checking every argument for null. Arguments follow the field
   * declaration order, so adding a view means changing the parameters, the assignments and bind's
   * call together.
   */
  private FragmentSalomatAboutRecipeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backButton, @NonNull CardView button, @NonNull TextView buttonText,
      @NonNull TextView comment, @NonNull RecyclerView compositionRecyclerview,
      @NonNull TextView compositionTitle, @NonNull TextView countProduct,
      @NonNull LinearProgressIndicator expectationProgress, @NonNull ImageView firstImage,
      @NonNull CardView firstImageContainer, @NonNull TextView loadTime,
      @NonNull ImageView processedIcon, @NonNull LinearProgressIndicator processedProgress,
      @NonNull ImageView processingIcon, @NonNull LinearProgressIndicator processingProgress,
      @NonNull LinearLayout productsContainer, @NonNull ProgressBar progressBar,
      @NonNull TextView recipeDescription, @NonNull TextView recipeTitle,
      @NonNull ImageView secondImage, @NonNull CardView secondImageContainer,
      @NonNull LinearLayout statusContainer, @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.button = button;
    this.buttonText = buttonText;
    this.comment = comment;
    this.compositionRecyclerview = compositionRecyclerview;
    this.compositionTitle = compositionTitle;
    this.countProduct = countProduct;
    this.expectationProgress = expectationProgress;
    this.firstImage = firstImage;
    this.firstImageContainer = firstImageContainer;
    this.loadTime = loadTime;
    this.processedIcon = processedIcon;
    this.processedProgress = processedProgress;
    this.processingIcon = processingIcon;
    this.processingProgress = processingProgress;
    this.productsContainer = productsContainer;
    this.progressBar = progressBar;
    this.recipeDescription = recipeDescription;
    this.recipeTitle = recipeTitle;
    this.secondImage = secondImage;
    this.secondImageContainer = secondImageContainer;
    this.statusContainer = statusContainer;
    this.title = title;
    this.toolbar = toolbar;
  }

  /**
   * Returns the root stored at construction. After the one-argument inflate, this root has no
   * parent until the caller attaches it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is left detached and gets no layout parameters
   * from a container.
   */
  @NonNull
  public static FragmentSalomatAboutRecipeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because parent.addView is
   * then called on it directly.
   */
  @NonNull
  public static FragmentSalomatAboutRecipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout root itself and
    // not parent. A non-null parent still lets LayoutInflater build layout parameters for that
    // root.
    View root = inflater.inflate(R.layout.fragment_salomat_about_recipe, parent, false);
    // Attaching by hand here keeps root pointing at the layout root, which is what bind needs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view still throws even though the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Searches below rootView for each required id. rootView must be this layout's root and a
   * LinearLayout, otherwise the cast before the constructor call fails with ClassCastException.
   */
  @NonNull
  public static FragmentSalomatAboutRecipeBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error below.
    int id;
    missingId: {
      // Lookups run in declaration order and only the first gap is reported. Example: if
      // button_text and comment are both absent, id holds R.id.button_text when the block is left,
      // so only that name reaches the message.
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.button;
      CardView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.button_text;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.comment;
      TextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.composition_recyclerview;
      RecyclerView compositionRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (compositionRecyclerview == null) {
        break missingId;
      }

      id = R.id.composition_title;
      TextView compositionTitle = ViewBindings.findChildViewById(rootView, id);
      if (compositionTitle == null) {
        break missingId;
      }

      id = R.id.count_product;
      TextView countProduct = ViewBindings.findChildViewById(rootView, id);
      if (countProduct == null) {
        break missingId;
      }

      id = R.id.expectation_progress;
      LinearProgressIndicator expectationProgress = ViewBindings.findChildViewById(rootView, id);
      if (expectationProgress == null) {
        break missingId;
      }

      id = R.id.first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.first_image_container;
      CardView firstImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstImageContainer == null) {
        break missingId;
      }

      id = R.id.load_time;
      TextView loadTime = ViewBindings.findChildViewById(rootView, id);
      if (loadTime == null) {
        break missingId;
      }

      id = R.id.processed_icon;
      ImageView processedIcon = ViewBindings.findChildViewById(rootView, id);
      if (processedIcon == null) {
        break missingId;
      }

      id = R.id.processed_progress;
      LinearProgressIndicator processedProgress = ViewBindings.findChildViewById(rootView, id);
      if (processedProgress == null) {
        break missingId;
      }

      id = R.id.processing_icon;
      ImageView processingIcon = ViewBindings.findChildViewById(rootView, id);
      if (processingIcon == null) {
        break missingId;
      }

      id = R.id.processing_progress;
      LinearProgressIndicator processingProgress = ViewBindings.findChildViewById(rootView, id);
      if (processingProgress == null) {
        break missingId;
      }

      id = R.id.products_container;
      LinearLayout productsContainer = ViewBindings.findChildViewById(rootView, id);
      if (productsContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recipe_description;
      TextView recipeDescription = ViewBindings.findChildViewById(rootView, id);
      if (recipeDescription == null) {
        break missingId;
      }

      id = R.id.recipe_title;
      TextView recipeTitle = ViewBindings.findChildViewById(rootView, id);
      if (recipeTitle == null) {
        break missingId;
      }

      id = R.id.second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.second_image_container;
      CardView secondImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondImageContainer == null) {
        break missingId;
      }

      id = R.id.status_container;
      LinearLayout statusContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups returned non-null views.
      return new FragmentSalomatAboutRecipeBinding((LinearLayout) rootView, backButton, button,
          buttonText, comment, compositionRecyclerview, compositionTitle, countProduct,
          expectationProgress, firstImage, firstImageContainer, loadTime, processedIcon,
          processedProgress, processingIcon, processingProgress, productsContainer, progressBar,
          recipeDescription, recipeTitle, secondImage, secondImageContainer, statusContainer, title,
          toolbar);
    }
    // id still holds the failed lookup's value, because each step assigns it before searching.
    // getResourceName turns it into the full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull promise on bind's result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
