/*
 * Binds the fragment_pay_from_russian_card layout. inflate turns the layout into a view tree, and
 * bind looks up the included toolbar and the WebView under the root. The toolbar view is wrapped
 * in its own LayoutBaseToolbarBinding before the constructor stores both. A missing view stops
 * binding with a NullPointerException naming its id.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class FragmentPayFromRussianCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutBaseToolbarBinding includedToolbar;

  @NonNull
  public final WebView webView;

  private FragmentPayFromRussianCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutBaseToolbarBinding includedToolbar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.includedToolbar = includedToolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPayFromRussianCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPayFromRussianCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false: a non-null parent only shapes the root's layout params,
    // and any attach is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pay_from_russian_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPayFromRussianCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.included_toolbar;
      View includedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includedToolbar == null) {
        break missingId;
      }
      // The included view goes to LayoutBaseToolbarBinding.bind before web_view is looked up, so
      // any failure inside that call surfaces ahead of a missing web_view.
      LayoutBaseToolbarBinding binding_includedToolbar = LayoutBaseToolbarBinding.bind(includedToolbar);

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, so bind accepts only a tree whose top view has that
      // type; the stored toolbar is the nested binding, not the raw view.
      return new FragmentPayFromRussianCardBinding((ConstraintLayout) rootView,
          binding_includedToolbar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
