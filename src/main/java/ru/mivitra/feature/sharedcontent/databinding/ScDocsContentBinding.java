/*
 * Binds the sc_docs_content row, a LinearLayoutCompat root, to seven typed child views: a plain
 * View, a ProgressBar, two text views and three image views. inflate builds the view tree and
 * passes its root to bind. bind resolves the children one by one in a fixed order and builds the
 * holder only once all seven are found, so every public field is non-null for the life of the
 * object. Callers fill the row through these fields and attach getRoot to a parent.
 */
package ru.mivitra.feature.sharedcontent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.feature.sharedcontent.R;

public final class ScDocsContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ProgressBar downloadProgressBar;

  @NonNull
  public final AppCompatImageView existenceStatusIv;

  @NonNull
  public final AppCompatTextView nameTv;

  @NonNull
  public final AppCompatImageView previewIv;

  @NonNull
  public final AppCompatImageView selectedIv;

  @NonNull
  public final AppCompatTextView sizeAndDateTimeTv;

  /**
   * Private so that only bind, after all seven lookups have succeeded, can create an instance.
   */
  private ScDocsContentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull View bottomDivider, @NonNull ProgressBar downloadProgressBar,
      @NonNull AppCompatImageView existenceStatusIv, @NonNull AppCompatTextView nameTv,
      @NonNull AppCompatImageView previewIv, @NonNull AppCompatImageView selectedIv,
      @NonNull AppCompatTextView sizeAndDateTimeTv) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.downloadProgressBar = downloadProgressBar;
    this.existenceStatusIv = existenceStatusIv;
    this.nameTv = nameTv;
    this.previewIv = previewIv;
    this.selectedIv = selectedIv;
    this.sizeAndDateTimeTv = sizeAndDateTimeTv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ScDocsContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScDocsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. Passing parent only lets it size the root with
    // the parent's layout params, and attachment follows below when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.sc_docs_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScDocsContentBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first missing view.
    int id;
    String missingId;
    missingId: {
      // The lookups run in declaration order and stop at the first miss. If both
      // existence_status_iv and preview_iv are missing, bind breaks at the third lookup and
      // reports "existenceStatusIv", never "previewIv".
      id = R.id.bottom_divider;
      missingId = "bottomDivider";
      // Kept as a plain View because no type-specific calls are needed on it. Any widget with this
      // ID satisfies the lookup.
      View bottomDivider = rootView.findViewById(id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.download_progress_bar;
      missingId = "downloadProgressBar";
      ProgressBar downloadProgressBar = rootView.findViewById(id);
      if (downloadProgressBar == null) {
        break missingId;
      }

      id = R.id.existence_status_iv;
      missingId = "existenceStatusIv";
      AppCompatImageView existenceStatusIv = rootView.findViewById(id);
      if (existenceStatusIv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      missingId = "nameTv";
      AppCompatTextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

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

      id = R.id.size_and_date_time_tv;
      missingId = "sizeAndDateTimeTv";
      AppCompatTextView sizeAndDateTimeTv = rootView.findViewById(id);
      if (sizeAndDateTimeTv == null) {
        break missingId;
      }

      // Casting rootView to LinearLayoutCompat throws ClassCastException if bind is handed a view
      // whose type differs.
      return new ScDocsContentBinding((LinearLayoutCompat) rootView, bottomDivider,
          downloadProgressBar, existenceStatusIv, nameTv, previewIv, selectedIv, sizeAndDateTimeTv);
    }
    // Only the labeled break reaches this throw. missingId holds the name set just before the
    // failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
