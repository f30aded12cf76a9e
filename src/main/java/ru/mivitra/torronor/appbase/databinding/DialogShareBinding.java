/*
 * Binds the share dialog layout dialog_share: a title, an image, a file name text, a divider and a
 * positive and a negative button inside a RelativeLayout root. inflate builds the tree and hands
 * it to bind, which checks each of the six views by id in field order and stops at the first one
 * absent. The binding only keeps references; it sets no text or listeners.
 */
package ru.mivitra.torronor.appbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.torronor.appbase.R;

public final class DialogShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as a plain View, so a view of any type with id divider_view satisfies the lookup.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView fileNameTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final TextView titleTextView;

  private DialogShareBinding(@NonNull RelativeLayout rootView, @NonNull View dividerView,
      @NonNull TextView fileNameTextView, @NonNull ImageView imageView,
      @NonNull Button negativeButton, @NonNull Button positiveButton,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.fileNameTextView = fileNameTextView;
    this.imageView = imageView;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; adding the root to it happens in the next step
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // Each step records the field name of the view it looks up, for the error message
    String missingId;
    // A missing view breaks out to the throw, so a layout without negative_button fails with
    // "Missing required view with ID: negativeButton" even if views later in the order are absent
    // too.
    missing: {
      missingId = "dividerView";
      View dividerView = rootView.findViewById(R.id.divider_view);
      if (dividerView == null) {
        break missing;
      }

      missingId = "fileNameTextView";
      TextView fileNameTextView = rootView.findViewById(R.id.file_name_text_view);
      if (fileNameTextView == null) {
        break missing;
      }

      missingId = "imageView";
      ImageView imageView = rootView.findViewById(R.id.image_view);
      if (imageView == null) {
        break missing;
      }

      missingId = "negativeButton";
      Button negativeButton = rootView.findViewById(R.id.negative_button);
      if (negativeButton == null) {
        break missing;
      }

      missingId = "positiveButton";
      Button positiveButton = rootView.findViewById(R.id.positive_button);
      if (positiveButton == null) {
        break missing;
      }

      missingId = "titleTextView";
      TextView titleTextView = rootView.findViewById(R.id.title_text_view);
      if (titleTextView == null) {
        break missing;
      }

      // Requires rootView to be a RelativeLayout; any other root type makes this cast throw.
      return new DialogShareBinding((RelativeLayout) rootView, dividerView, fileNameTextView,
          imageView, negativeButton, positiveButton, titleTextView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
