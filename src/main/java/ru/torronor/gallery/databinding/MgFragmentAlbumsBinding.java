/*
 * Binds the error text, progress bar and RecyclerView of the mg_fragment_albums layout to final
 * fields under a ConstraintLayout root. inflate inflates without attaching, adds the view to
 * parent when asked, and delegates to bind. bind checks the three ids in order and throws naming
 * the first one absent.
 */
package ru.torronor.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.torronor.gallery.R;

public final class MgFragmentAlbumsBinding implements ViewBinding {
  /**
   * Here the field called rootView is the layout's top view itself; this layout has no separate
   * root_view child.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  private MgFragmentAlbumsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView errorTextView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.errorTextView = errorTextView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MgFragmentAlbumsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MgFragmentAlbumsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters. The view is attached below when attachToParent
    // is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.mg_fragment_albums, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MgFragmentAlbumsBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with the name of its field.
    String missingId;
    missingId: {
      missingId = "errorTextView";
      TextView errorTextView = rootView.findViewById(R.id.error_text_view);
      if (errorTextView == null) {
        break missingId;
      }

      missingId = "progressBar";
      ProgressBar progressBar = rootView.findViewById(R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      // Requires the given view to be a ConstraintLayout; otherwise the cast throws
      // ClassCastException even though all three children were found.
      return new MgFragmentAlbumsBinding((ConstraintLayout) rootView, errorTextView, progressBar,
          recyclerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
