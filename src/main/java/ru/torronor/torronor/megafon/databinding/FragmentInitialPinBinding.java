/*
 * Binds the fragment_initial_pin layout, whose root is a SwipeRefreshLayout, to typed fields for
 * its error panel, message text, progress bar and update title. inflate creates the tree and
 * passes it to bind, which checks each required id in order and throws naming the first one
 * missing. The refresh field is not looked up by id: it is the root itself.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class FragmentInitialPinBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LinearLayout error;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Same object as rootView, because bind assigns the cast root here instead of searching for a
   * child.
   */
  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final TextView updateTitle;

  private FragmentInitialPinBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LinearLayout error, @NonNull TextView errorMessage, @NonNull ProgressBar progressBar,
      @NonNull SwipeRefreshLayout refresh, @NonNull TextView updateTitle) {
    this.rootView = rootView;
    this.error = error;
    this.errorMessage = errorMessage;
    this.progressBar = progressBar;
    this.refresh = refresh;
    this.updateTitle = updateTitle;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInitialPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root when attachToParent is true, which needs a
   * non-null parent.
   */
  @NonNull
  public static FragmentInitialPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_initial_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInitialPinBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.error;
      LinearLayout error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // No id is set or checked for refresh because the root cannot be missing. If the root is not
      // a SwipeRefreshLayout, this cast throws ClassCastException after error, error_message and
      // progress_bar were already found.
      SwipeRefreshLayout refresh = (SwipeRefreshLayout) rootView;

      id = R.id.update_title;
      TextView updateTitle = ViewBindings.findChildViewById(rootView, id);
      if (updateTitle == null) {
        break missingId;
      }

      return new FragmentInitialPinBinding((SwipeRefreshLayout) rootView, error, errorMessage,
          progressBar, refresh, updateTitle);
    }
    // id is the last one assigned before the break: error, error_message, progress_bar or
    // update_title, never a refresh id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
