/*
 * Binds the fragment_add_card layout to three fields: a nested LayoutBaseToolbarBinding for the
 * included toolbar, a ProgressBar and a WebView. inflate creates the tree and calls bind, which
 * checks the three children in that order. It returns a binding only if all exist, and otherwise
 * throws with the name of the first missing id.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class FragmentAddCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A binding object for the included toolbar layout, not a View; its children are reached through
   * its own fields.
   */
  @NonNull
  public final LayoutBaseToolbarBinding includedToolbar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  private FragmentAddCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutBaseToolbarBinding includedToolbar, @NonNull ProgressBar progressBar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.includedToolbar = includedToolbar;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the parent only supplies layout params, and a non-null
    // parent is needed when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_add_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.included_toolbar;
      View includedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includedToolbar == null) {
        break missingId;
      }
      // Runs only once the toolbar root is found, so the nested bind never receives null.
      LayoutBaseToolbarBinding binding_includedToolbar = LayoutBaseToolbarBinding.bind(includedToolbar);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root, otherwise ClassCastException.
      return new FragmentAddCardBinding((ConstraintLayout) rootView, binding_includedToolbar,
          progressBar, webView);
    }
    // Example: if web_view is absent, the toolbar and progress bar were found, id holds
    // R.id.web_view, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
