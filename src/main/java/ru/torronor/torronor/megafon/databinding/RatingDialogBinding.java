/*
 * Holds direct references to the fourteen required child views of the rating_dialog layout under
 * its LinearLayout root, so callers reach them through fields instead of doing their own lookups.
 * Both inflate overloads inflate the layout and pass the root to bind, which is the only place an
 * instance is built. bind finds every child by id in a fixed order and throws as soon as one is
 * missing, so every public field of a returned binding is non-null.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class RatingDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appLogo;

  @NonNull
  public final TextView charCountTextView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout commentContainer;

  @NonNull
  public final RecyclerView csiOptionsRecyclerView;

  @NonNull
  public final TextView csiTitle;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView laterButton;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final LinearLayout reasonForTheLowRatingContainer;

  @NonNull
  public final ImageView resultImageView;

  @NonNull
  public final TextView selectReasonText;

  @NonNull
  public final Button submitButton;

  private RatingDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView appLogo,
      @NonNull TextView charCountTextView, @NonNull ImageView closeButton,
      @NonNull LinearLayout commentContainer, @NonNull RecyclerView csiOptionsRecyclerView,
      @NonNull TextView csiTitle, @NonNull TextView descriptionText, @NonNull EditText editText,
      @NonNull TextView laterButton, @NonNull RatingBar ratingBar,
      @NonNull LinearLayout reasonForTheLowRatingContainer, @NonNull ImageView resultImageView,
      @NonNull TextView selectReasonText, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.appLogo = appLogo;
    this.charCountTextView = charCountTextView;
    this.closeButton = closeButton;
    this.commentContainer = commentContainer;
    this.csiOptionsRecyclerView = csiOptionsRecyclerView;
    this.csiTitle = csiTitle;
    this.descriptionText = descriptionText;
    this.editText = editText;
    this.laterButton = laterButton;
    this.ratingBar = ratingBar;
    this.reasonForTheLowRatingContainer = reasonForTheLowRatingContainer;
    this.resultImageView = resultImageView;
    this.selectReasonText = selectReasonText;
    this.submitButton = submitButton;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is not attached and gets no layout params from a parent, so the
   * caller must add it to a hierarchy.
   */
  @NonNull
  public static RatingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it without a
   * check.
   */
  @NonNull
  public static RatingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root rather than parent; passing
    // parent still lets the inflater give the root layout params that suit it.
    View root = inflater.inflate(R.layout.rating_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches only below rootView, and id is set before each lookup
   * so that a break leaves it on the view that failed. For example, if appLogo is found but
   * char_count_text_view is not, the break happens with id equal to R.id.char_count_text_view and
   * the twelve later lookups never run. With several views missing, only the first in this order
   * is reported.
   */
  @NonNull
  public static RatingDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.appLogo;
      ImageView appLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.char_count_text_view;
      TextView charCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (charCountTextView == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.comment_container;
      LinearLayout commentContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentContainer == null) {
        break missingId;
      }

      id = R.id.csi_options_recycler_view;
      RecyclerView csiOptionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (csiOptionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.csi_title;
      TextView csiTitle = ViewBindings.findChildViewById(rootView, id);
      if (csiTitle == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.laterButton;
      TextView laterButton = ViewBindings.findChildViewById(rootView, id);
      if (laterButton == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.reason_for_the_low_rating_container;
      LinearLayout reasonForTheLowRatingContainer = ViewBindings.findChildViewById(rootView, id);
      if (reasonForTheLowRatingContainer == null) {
        break missingId;
      }

      id = R.id.result_image_view;
      ImageView resultImageView = ViewBindings.findChildViewById(rootView, id);
      if (resultImageView == null) {
        break missingId;
      }

      id = R.id.select_reason_text;
      TextView selectReasonText = ViewBindings.findChildViewById(rootView, id);
      if (selectReasonText == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeeded; a root that is not a LinearLayout fails
      // here with a ClassCastException.
      return new RatingDialogBinding((LinearLayout) rootView, appLogo, charCountTextView,
          closeButton, commentContainer, csiOptionsRecyclerView, csiTitle, descriptionText,
          editText, laterButton, ratingBar, reasonForTheLowRatingContainer, resultImageView,
          selectReasonText, submitButton);
    }
    // Turns the integer id into its full resource name, so the exception message says which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
