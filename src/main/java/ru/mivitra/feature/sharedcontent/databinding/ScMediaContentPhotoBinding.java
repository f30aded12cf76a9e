/*
 * Holds the two image views of the sc_media_content_photo layout, whose root is the project's
 * SquareFrameLayoutByWidth. Both inflate overloads end in bind. bind finds preview_iv and then
 * selected_iv under the root and builds the holder only if both exist, otherwise it throws naming
 * the first one missing. Callers set images through the two fields and place getRoot in a grid or
 * list.
 */
package ru.mivitra.feature.sharedcontent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.feature.sharedcontent.R;
import ru.mivitra.feature.sharedcontent.common.SquareFrameLayoutByWidth;

public final class ScMediaContentPhotoBinding implements ViewBinding {
  @NonNull
  private final SquareFrameLayoutByWidth rootView;

  @NonNull
  public final AppCompatImageView previewIv;

  @NonNull
  public final AppCompatImageView selectedIv;

  /**
   * Private, so an instance exists only after bind has found both image views.
   */
  private ScMediaContentPhotoBinding(@NonNull SquareFrameLayoutByWidth rootView,
      @NonNull AppCompatImageView previewIv, @NonNull AppCompatImageView selectedIv) {
    this.rootView = rootView;
    this.previewIv = previewIv;
    this.selectedIv = selectedIv;
  }

  @Override
  @NonNull
  public SquareFrameLayoutByWidth getRoot() {
    return rootView;
  }

  @NonNull
  public static ScMediaContentPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScMediaContentPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater. The addView below attaches only when
    // requested and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.sc_media_content_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScMediaContentPhotoBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first missing view.
    int id;
    String missingId;
    missingId: {
      // preview_iv is checked first, so when both image views are absent the message names
      // "previewIv".
      id = R.id.preview_iv;
      missingId = "previewIv";
      AppCompatImageView previewIv = rootView.findViewById(id);
      if (previewIv == null) {
        break missingId;
      }

      id = R.id.selected_iv;
      missingId = "selectedIv";
      AppCompatImageView selectedIv = rootView.findViewById(id);
      if (selectedIv == null) {
        break missingId;
      }

      // The cast requires rootView to be a SquareFrameLayoutByWidth, and any other type throws
      // ClassCastException.
      return new ScMediaContentPhotoBinding((SquareFrameLayoutByWidth) rootView, previewIv,
          selectedIv);
    }
    // Only the break reaches this throw, with missingId set to the field name of the failed
    // lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
