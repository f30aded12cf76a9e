/*
 * Holds direct references to the four child views of the sc_media_content_video layout, whose root
 * is a SquareFrameLayoutByWidth, so callers skip repeated findViewById calls. Both inflate
 * overloads build the view hierarchy and pass its root to bind, which looks each child up in a
 * fixed order and throws as soon as one is absent, naming it.
 */
package ru.mivitra.feature.sharedcontent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.feature.sharedcontent.R;
import ru.mivitra.feature.sharedcontent.common.SquareFrameLayoutByWidth;

public final class ScMediaContentVideoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the concrete square layout type
   * so callers need no cast.
   */
  @NonNull
  private final SquareFrameLayoutByWidth rootView;

  @NonNull
  public final LinearLayoutCompat durationLl;

  @NonNull
  public final AppCompatTextView durationTv;

  @NonNull
  public final AppCompatImageView previewIv;

  @NonNull
  public final AppCompatImageView selectedIv;

  private ScMediaContentVideoBinding(@NonNull SquareFrameLayoutByWidth rootView,
      @NonNull LinearLayoutCompat durationLl, @NonNull AppCompatTextView durationTv,
      @NonNull AppCompatImageView previewIv, @NonNull AppCompatImageView selectedIv) {
    this.rootView = rootView;
    this.durationLl = durationLl;
    this.durationTv = durationTv;
    this.previewIv = previewIv;
    this.selectedIv = selectedIv;
  }

  @Override
  @NonNull
  public SquareFrameLayoutByWidth getRoot() {
    return rootView;
  }

  @NonNull
  public static ScMediaContentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to resolve the root's XML layout params
    // against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScMediaContentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the new root rather than the
    // parent, which bind needs; attaching is then done by hand when requested.
    View root = inflater.inflate(R.layout.sc_media_content_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScMediaContentVideoBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found
    String id;
    // Any break jumps past the return to the throw, so reaching the throw always means one lookup
    // came back null and id holds that view's name.
    missingId: {
      id = "durationLl";
      LinearLayoutCompat durationLl = rootView.findViewById(R.id.duration_ll);
      if (durationLl == null) {
        break missingId;
      }

      id = "durationTv";
      AppCompatTextView durationTv = rootView.findViewById(R.id.duration_tv);
      if (durationTv == null) {
        break missingId;
      }

      id = "previewIv";
      AppCompatImageView previewIv = rootView.findViewById(R.id.preview_iv);
      if (previewIv == null) {
        break missingId;
      }

      id = "selectedIv";
      AppCompatImageView selectedIv = rootView.findViewById(R.id.selected_iv);
      if (selectedIv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a SquareFrameLayoutByWidth,
      // even when all four children were found.
      return new ScMediaContentVideoBinding((SquareFrameLayoutByWidth) rootView, durationLl,
          durationTv, previewIv, selectedIv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
