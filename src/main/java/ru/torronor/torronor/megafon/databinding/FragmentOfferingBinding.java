/*
 * Gives typed access to the four views of fragment_offering: an accept button, a progress bar, a
 * title and a WebView. inflate creates the tree and passes it to bind, which looks the views up in
 * that order and builds the binding only if all four exist.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.torronor.torronor.megafon.R;

/**
 * Holds the views of fragment_offering that its screen reads, looked up by id.
 */
public final class FragmentOfferingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button acceptButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final WebView webView;

  private FragmentOfferingBinding(@NonNull LinearLayout rootView, @NonNull Button acceptButton, @NonNull ProgressBar progressBar, @NonNull TextView title, @NonNull WebView webView) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.progressBar = progressBar;
    this.title = title;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOfferingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout params during inflation; attaching is a separate addView step
   * that runs only when attachToParent is true.
   */
  @NonNull
  public static FragmentOfferingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_offering, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOfferingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.accept_button;
      Button acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Typed as TextView, so a view with id title of an incompatible class throws
      // ClassCastException here rather than breaking out.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root cast to LinearLayout fails with ClassCastException for any other root class.
      return new FragmentOfferingBinding((LinearLayout) rootView, acceptButton, progressBar, title, webView);
    }
    // Example: with accept_button and progress_bar found but title absent, id is R.id.title when
    // the block ends and the exception names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
