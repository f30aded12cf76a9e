/*
 * Ties the fragment_blocking layout to typed fields: a nested progress-bar binding, a RecyclerView
 * and a warning TextView under a ConstraintLayout root. inflate creates the tree and passes its
 * root to bind, which resolves the children in a fixed order and stops at the first one missing.
 * The progress bar is found as a plain View and wrapped by ViewProgressBarBinding.bind, so its
 * root must be a FrameLayout.
 */
package ru.mivitra.settings.modules.blocking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.settings.modules.base.databinding.ViewProgressBarBinding;
import ru.mivitra.settings.modules.blocking.R;

public final class FragmentBlockingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding for the included progress_bar view rather than the view itself;
   * progressBar.getRoot() reaches the FrameLayout.
   */
  @NonNull
  public final ViewProgressBarBinding progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView warningTextView;

  private FragmentBlockingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewProgressBarBinding progressBar, @NonNull RecyclerView recyclerView,
      @NonNull TextView warningTextView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.warningTextView = warningTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlockingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlockingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_blocking, parent, false);
    if (attachToParent) {
      // parent must be non-null here; above it only supplied layout params.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlockingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its field name set.
    String missingId;
    missingId: {
      missingId = "progressBar";
      // Kept as a plain View because the wrapping bind call below does the FrameLayout cast.
      View progressBar = rootView.findViewById(R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }
      ViewProgressBarBinding binding_progressBar = ViewProgressBarBinding.bind(progressBar);

      missingId = "recyclerView";
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "warningTextView";
      TextView warningTextView = (TextView) rootView.findViewById(R.id.warning_text_view);
      if (warningTextView == null) {
        break missingId;
      }

      return new FragmentBlockingBinding((ConstraintLayout) rootView, binding_progressBar,
          recyclerView, warningTextView);
    }
    // Example: if warning_text_view is absent, missingId is warningTextView and the message reads
    // "Missing required view with ID: warningTextView", giving the field name, not the resource
    // id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
