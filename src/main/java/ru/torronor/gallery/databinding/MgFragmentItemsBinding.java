/*
 * Binds the six required views of the mg_fragment_items layout, including a floating confirm
 * button and a CoordinatorLayout child, under a RelativeLayout top view. The inflate overloads
 * inflate without attaching, attach manually when requested, and call bind. bind looks up each id
 * in a fixed order and throws naming the first missing field; otherwise it returns a binding that
 * keeps the same references for its whole life.
 */
package ru.torronor.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.torronor.gallery.R;

public final class MgFragmentItemsBinding implements ViewBinding {
  /**
   * The top view returned by getRoot, distinct from rootView, which is the child found by the id
   * root_view.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final FloatingActionButton confirmButton;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final TextView infoTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Looked up last, so if it is the only missing view, every other lookup has already succeeded
   * before the exception names rootView.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  private MgFragmentItemsBinding(@NonNull RelativeLayout root,
      @NonNull FloatingActionButton confirmButton, @NonNull TextView errorTextView,
      @NonNull TextView infoTextView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull CoordinatorLayout rootView) {
    this.root = root;
    this.confirmButton = confirmButton;
    this.errorTextView = errorTextView;
    this.infoTextView = infoTextView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static MgFragmentItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MgFragmentItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout parameters but never attaches. addView below does that,
    // and it needs parent non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.mg_fragment_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MgFragmentItemsBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with the name of its field.
    String missingId;
    // The label lets any failed lookup jump past the return to the single throw. For example, a
    // layout lacking info_text_view stops at the third step with missingId set to infoTextView.
    missingId: {
      missingId = "confirmButton";
      FloatingActionButton confirmButton = rootView.findViewById(R.id.confirm_button);
      if (confirmButton == null) {
        break missingId;
      }

      missingId = "errorTextView";
      TextView errorTextView = rootView.findViewById(R.id.error_text_view);
      if (errorTextView == null) {
        break missingId;
      }

      missingId = "infoTextView";
      TextView infoTextView = rootView.findViewById(R.id.info_text_view);
      if (infoTextView == null) {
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

      missingId = "rootView";
      CoordinatorLayout rootView_ = rootView.findViewById(R.id.root_view);
      if (rootView_ == null) {
        break missingId;
      }

      return new MgFragmentItemsBinding((RelativeLayout) rootView, confirmButton, errorTextView,
          infoTextView, progressBar, recyclerView, rootView_);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
