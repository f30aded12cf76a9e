/*
 * Binds the fragment_help layout, rooted in a ConstraintLayout, to a list, a progress bar and the
 * layout included under included_toolbar. The include is held as its own nested binding rather
 * than as a bare view. The inflate overloads create the view tree and pass its root to bind, which
 * looks up each required child in order and throws when one is missing.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class FragmentHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding built from the view found under included_toolbar, not that view
   * itself.
   */
  @NonNull
  public final LayoutBaseToolbarNewBinding includedToolbar;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutBaseToolbarNewBinding includedToolbar, @NonNull RecyclerView list,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.includedToolbar = includedToolbar;
    this.list = list;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and adds the root by hand, so bind always gets the layout's root;
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.included_toolbar;
      View includedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includedToolbar == null) {
        break missingId;
      }
      // The nested bind runs before list and progress_bar are checked, so any exception it throws
      // comes first, even if those later views are also missing.
      LayoutBaseToolbarNewBinding binding_includedToolbar = LayoutBaseToolbarNewBinding.bind(includedToolbar);

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new FragmentHelpBinding((ConstraintLayout) rootView, binding_includedToolbar, list,
          progressBar);
    }
    // Reached only through a break, with id holding the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
