/*
 * Binds sheet_salomat_add_review to final fields that callers use directly: a LinearLayout root
 * holding two text views, a rating bar, a comment field, a progress bar and two buttons. inflate
 * builds the tree from the layout and always finishes through bind. bind looks up all seven
 * children by id before constructing the binding, so a returned instance never carries a null
 * view, and a layout lacking one of these ids makes bind throw.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.torronor.torronor.megafon.R;

public final class SheetSalomatAddReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final EditText reviewComment;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button button;

  @NonNull
  public final Button buttonSuccessful;

  /**
   * Private so that instances come only from bind, which has already found each argument non-null.
   */
  private SheetSalomatAddReviewBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull TextView descriptionText, @NonNull RatingBar ratingBar, @NonNull EditText reviewComment, @NonNull ProgressBar progressBar, @NonNull Button button, @NonNull Button buttonSuccessful) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.ratingBar = ratingBar;
    this.reviewComment = reviewComment;
    this.progressBar = progressBar;
    this.button = button;
    this.buttonSuccessful = buttonSuccessful;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetSalomatAddReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetSalomatAddReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attaching, so the inflater uses parent only to build
    // layout params and the addView below does the attaching. For that reason a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.sheet_salomat_add_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetSalomatAddReviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup searches the descendants of rootView through ViewBindings.findChildViewById,
    // which does not match rootView itself. The id variable keeps the last id tried so the code
    // after the block can name it.
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.review_comment;
      EditText reviewComment = ViewBindings.findChildViewById(rootView, id);
      if (reviewComment == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.button_successful;
      Button buttonSuccessful = ViewBindings.findChildViewById(rootView, id);
      if (buttonSuccessful == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so binding a tree whose root is another view type fails
      // with ClassCastException even when all seven children exist.
      return new SheetSalomatAddReviewBinding((LinearLayout) rootView, titleText, descriptionText, ratingBar, reviewComment, progressBar, button, buttonSuccessful);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a tree missing only review_comment and button stops at review_comment, the
    // fourth lookup, and the message carries that resource's full name from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
