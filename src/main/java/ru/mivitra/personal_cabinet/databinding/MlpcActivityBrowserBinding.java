/*
 * Gives typed access to the in-app browser layout: a ConstraintLayout root and a WebView. bind
 * looks up the view with id root_view and then the WebView, throwing with the name of the first
 * one it cannot find. Both inflate overloads funnel into bind.
 */
package ru.mivitra.personal_cabinet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.personal_cabinet.R;

public final class MlpcActivityBrowserBinding implements ViewBinding {
  /**
   * Holds the top-level view passed to bind, which getRoot returns. The public rootView field is a
   * separate reference: it holds whatever view carries the root_view id, and that may be this same
   * view, since findViewById also checks the view it is called on.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WebView webView;

  private MlpcActivityBrowserBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ConstraintLayout rootView, @NonNull WebView webView) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static MlpcActivityBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MlpcActivityBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only supplies layout params; attachToParent true then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.mlpc_activity_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MlpcActivityBrowserBinding bind(@NonNull View view) {
    String missingId;
    missingId: {
      missingId = "rootView";
      ConstraintLayout rootView = view.findViewById(R.id.root_view);
      if (rootView == null) {
        break missingId;
      }

      missingId = "webView";
      WebView webView = view.findViewById(R.id.web_view);
      if (webView == null) {
        break missingId;
      }

      // The top-level view must itself be a ConstraintLayout or this cast throws.
      return new MlpcActivityBrowserBinding((ConstraintLayout) view, rootView, webView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
