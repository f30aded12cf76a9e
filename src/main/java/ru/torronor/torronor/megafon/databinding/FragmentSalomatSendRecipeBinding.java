/*
 * Binds the send-recipe layout to typed fields: a back ImageView, a RecyclerView of recipes, an
 * EditText, a ProgressBar and a Button under a LinearLayout root. Either inflate method produces
 * the root and passes it to bind. bind checks the five children in order and constructs the
 * instance only when all exist. Otherwise it throws with the name of the first missing id.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.torronor.torronor.megafon.R;

public final class FragmentSalomatSendRecipeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RecyclerView recipesRecyclerview;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ProgressBar uploadingProgress;

  @NonNull
  public final Button button;

  /**
   * Private; bind is the sole caller, so a constructed binding never holds a null view.
   */
  private FragmentSalomatSendRecipeBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull RecyclerView recipesRecyclerview, @NonNull EditText editText, @NonNull ProgressBar uploadingProgress, @NonNull Button button) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.recipesRecyclerview = recipesRecyclerview;
    this.editText = editText;
    this.uploadingProgress = uploadingProgress;
    this.button = button;
  }

  /**
   * Returns the same LinearLayout that bind received; the binding holds it for as long as the
   * binding itself is kept.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSalomatSendRecipeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is inflated detached and without parent
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSalomatSendRecipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflated root is returned; with attachToParent true
    // and a null parent the addView call below throws.
    View root = inflater.inflate(R.layout.fragment_salomat_send_recipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSalomatSendRecipeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookup order is back_button, recipes_recyclerview, edit_text, uploading_progress, button; a
    // layout missing both uploading_progress and button reports uploading_progress.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.recipes_recyclerview;
      RecyclerView recipesRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recipesRecyclerview == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.uploading_progress;
      ProgressBar uploadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (uploadingProgress == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Reached only after all five lookups returned non-null; the root cast requires a
      // LinearLayout.
      return new FragmentSalomatSendRecipeBinding((LinearLayout) rootView, backButton, recipesRecyclerview, editText, uploadingProgress, button);
    }
    // id still holds the value set just before the failed lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
