/*
 * Binds the browser screen layout: inflate builds the view tree from activity_browser, and bind
 * looks up an inner frame, the web view and its progress bar and keeps them as fields. The view
 * passed in and the view with id root_view are kept separately, as rootView_ for getRoot and as
 * the public rootView.
 */
package ru.mivitra.torronor.appbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.torronor.appbase.R;

public final class ActivityBrowserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ProgressBar webViewProgressBar;

  private ActivityBrowserBinding(@NonNull FrameLayout rootView_,
      @NonNull FrameLayout rootView,
      @NonNull WebView webView, @NonNull ProgressBar webViewProgressBar) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
    this.webView = webView;
    this.webViewProgressBar = webViewProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters because attachment is false; adding
    // the root to it happens in the next step and only on request.
    View root = inflater.inflate(R.layout.activity_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrowserBinding bind(@NonNull View view) {
    // Each step records the field name of the view it looks up, for the error message
    String missingId;
    // Any failed lookup breaks out of this block to the throw below, with missingId naming the
    // first view not found, e.g. "webView" when web_view is absent.
    missing: {
      missingId = "rootView";
      FrameLayout rootView = view.findViewById(R.id.root_view);
      if (rootView == null) {
        break missing;
      }

      missingId = "webView";
      WebView webView = view.findViewById(R.id.web_view);
      if (webView == null) {
        break missing;
      }

      missingId = "webViewProgressBar";
      ProgressBar webViewProgressBar = view.findViewById(R.id.web_view_progress_bar);
      if (webViewProgressBar == null) {
        break missing;
      }

      // The view passed in must itself be a FrameLayout, otherwise this cast throws
      // ClassCastException.
      return new ActivityBrowserBinding((FrameLayout) view, rootView, webView,
          webViewProgressBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
