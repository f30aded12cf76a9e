/*
 * Binds fragment_web_view_upload_photo_bima, giving a screen its WebView and its included toolbar,
 * the latter wrapped as a LayoutBaseToolbarBinding. inflate inflates the layout and hands the root
 * to bind. bind requires both the included and web_view ids and throws for the first one absent.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.torronor.torronor.megafon.R;

/** Holds typed references to the views of R.layout.fragment_web_view_upload_photo_bima. */
public final class FragmentWebViewUploadPhotoBimaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding built in bind from the view with id included, rather than that raw View.
   */
  @NonNull
  public final LayoutBaseToolbarBinding included;

  @NonNull
  public final WebView webView;

  private FragmentWebViewUploadPhotoBimaBinding(@NonNull LinearLayout rootView, @NonNull LayoutBaseToolbarBinding included, @NonNull WebView webView) {
    this.rootView = rootView;
    this.included = included;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebViewUploadPhotoBimaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is left detached and without parent-made layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebViewUploadPhotoBimaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; the root is added below when attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_web_view_upload_photo_bima, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebViewUploadPhotoBimaBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.included;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // The toolbar binding is made before web_view is checked, so any exception it raises comes
      // first.
      LayoutBaseToolbarBinding binding_included = LayoutBaseToolbarBinding.bind(included);

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // ClassCastException here if the layout's root is not a LinearLayout.
      return new FragmentWebViewUploadPhotoBimaBinding((LinearLayout) rootView, binding_included, webView);
    }
    // Only reached by a break. getResourceName renders the id as "package:id/name" for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
