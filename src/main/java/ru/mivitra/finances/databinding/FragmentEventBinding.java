/*
 * Binds the fragment_event layout, a FrameLayout holding a progress bar and a WebView, into a
 * holder with typed fields. inflate creates the tree and passes its root to bind, which finds both
 * children and returns the holder, or throws naming the first one absent.
 */
package ru.mivitra.finances.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.finances.R;

public final class FragmentEventBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webViewForEvent;

  private FragmentEventBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull WebView webViewForEvent) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.webViewForEvent = webViewForEvent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false so the inflater returns this layout's root rather than the
    // parent; the parent is still used to build layout params.
    View root = inflater.inflate(R.layout.fragment_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first missing view.
    String missingId;
    missingId: {
      missingId = "progressBar";
      ProgressBar progressBar = rootView.findViewById(R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      missingId = "webViewForEvent";
      WebView webViewForEvent = rootView.findViewById(R.id.web_view_for_event);
      if (webViewForEvent == null) {
        break missingId;
      }

      return new FragmentEventBinding((FrameLayout) rootView, progressBar, webViewForEvent);
    }
    // Reached only after a break, e.g. a layout without web_view_for_event gives "Missing required
    // view with ID: webViewForEvent"; progressBar is checked first, so it is the one named when
    // both are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
