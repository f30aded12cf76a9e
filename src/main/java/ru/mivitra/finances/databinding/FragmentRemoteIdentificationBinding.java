/*
 * Binds the fragment_remote_identification layout, a FrameLayout root holding one WebView, and
 * exposes that WebView as a final field. The inflate overloads inflate the layout, optionally add
 * it to a parent, and hand the root to bind, which either returns a binding or throws if the
 * WebView is absent.
 */
package ru.mivitra.finances.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.finances.R;

public final class FragmentRemoteIdentificationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView webViewForRemoteIdentification;

  private FragmentRemoteIdentificationBinding(@NonNull FrameLayout rootView,
      @NonNull WebView webViewForRemoteIdentification) {
    this.rootView = rootView;
    this.webViewForRemoteIdentification = webViewForRemoteIdentification;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemoteIdentificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemoteIdentificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root; attaching, if asked, happens next
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_remote_identification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemoteIdentificationBinding bind(@NonNull View rootView) {
    // With a single required view no labelled block is needed: a null lookup throws at once, with
    // the same message format the other bindings use.
    WebView webViewForRemoteIdentification = rootView.findViewById(R.id.web_view_for_remote_identification);
    if (webViewForRemoteIdentification == null) {
      String missingId = "webViewForRemoteIdentification";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the root passed in is not a FrameLayout.
    return new FragmentRemoteIdentificationBinding((FrameLayout) rootView, webViewForRemoteIdentification);
  }
}
