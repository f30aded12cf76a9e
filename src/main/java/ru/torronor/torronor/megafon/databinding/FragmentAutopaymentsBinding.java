/*
 * Binds the root LinearLayout of fragment_autopayments to a list, an info container and a progress
 * bar in one step. The inflate overloads create the view tree and then pass it to bind, which
 * either fills all three fields or throws.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.torronor.torronor.megafon.R;

/**
 * Holds the views of fragment_autopayments that its screen reads, looked up by id.
 */
public final class FragmentAutopaymentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView autopaymentsList;

  @NonNull
  public final LinearLayout containerInfo;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Reachable only from bind, so every argument has already been checked for null.
   */
  private FragmentAutopaymentsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView autopaymentsList, @NonNull LinearLayout containerInfo, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.autopaymentsList = autopaymentsList;
    this.containerInfo = containerInfo;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAutopaymentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left detached and is given no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutopaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot so the returned view is the layout root, which bind needs, and
    // not the parent.
    View root = inflater.inflate(R.layout.fragment_autopayments, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, because addView is called on
      // it with no check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutopaymentsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.autopayments_list;
      RecyclerView autopaymentsList = ViewBindings.findChildViewById(rootView, id);
      if (autopaymentsList == null) {
        break missingId;
      }

      id = R.id.container_info;
      LinearLayout containerInfo = ViewBindings.findChildViewById(rootView, id);
      if (containerInfo == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a layout whose root is another type fails here with
      // ClassCastException.
      return new FragmentAutopaymentsBinding((LinearLayout) rootView, autopaymentsList, containerInfo, progressBar);
    }
    // The lookup order decides the message: with both container_info and progress_bar missing, the
    // exception names container_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
