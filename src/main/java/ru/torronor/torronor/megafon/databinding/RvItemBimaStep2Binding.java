/*
 * Binds a row of R.layout.rv_item_bima_step2 holding a checkbox image, two text views, a CardView
 * named cardPer with two further text views, and a divider. inflate builds the row, and bind looks
 * the seven children up in that order beneath the LinearLayout root. All seven must exist: the
 * first one missing ends bind with a NullPointerException naming its id. Otherwise the private
 * constructor stores them in final fields.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.torronor.torronor.megafon.R;

/** Holds typed references to the views of R.layout.rv_item_bima_step2. */
public final class RvItemBimaStep2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView frontText;

  /**
   * Declared as CardView, so assigning the lookup result fails with ClassCastException if card_per
   * is some other view class in the layout.
   */
  @NonNull
  public final CardView cardPer;

  @NonNull
  public final TextView textPer;

  @NonNull
  public final TextView frontTextPer;

  @NonNull
  public final View divider;

  private RvItemBimaStep2Binding(@NonNull LinearLayout rootView, @NonNull ImageView checkbox, @NonNull TextView text, @NonNull TextView frontText, @NonNull CardView cardPer, @NonNull TextView textPer, @NonNull TextView frontTextPer, @NonNull View divider) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.text = text;
    this.frontText = frontText;
    this.cardPer = cardPer;
    this.textPer = textPer;
    this.frontTextPer = frontTextPer;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemBimaStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemBimaStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false, so bind receives the row root; parent only lends layout params until
    // addView runs.
    View root = inflater.inflate(R.layout.rv_item_bima_step2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemBimaStep2Binding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup. If the first three views exist and card_per does not, the
    // break leaves id as R.id.card_per, and text_per, front_text_per and divider are skipped.
    missingId: {
      id = R.id.checkbox;
      ImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.front_text;
      TextView frontText = ViewBindings.findChildViewById(rootView, id);
      if (frontText == null) {
        break missingId;
      }

      id = R.id.card_per;
      CardView cardPer = ViewBindings.findChildViewById(rootView, id);
      if (cardPer == null) {
        break missingId;
      }

      id = R.id.text_per;
      // Searched from the row root, so text_per is found whether or not it sits inside card_per.
      TextView textPer = ViewBindings.findChildViewById(rootView, id);
      if (textPer == null) {
        break missingId;
      }

      id = R.id.front_text_per;
      TextView frontTextPer = ViewBindings.findChildViewById(rootView, id);
      if (frontTextPer == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new RvItemBimaStep2Binding((LinearLayout) rootView, checkbox, text, frontText, cardPer, textPer, frontTextPer, divider);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
