/*
 * Wraps the add-card fragment layout: a FrameLayout root holding a SwipeRefreshLayout and the
 * WebView field webViewForAddingCard. inflate builds the tree unattached, optionally adds it to
 * the parent, and passes it to bind. bind looks up both views by ID and either constructs the
 * binding or throws with the name of the first view that is missing.
 */
package ru.mivitra.finances.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.finances.R;

/**
 * A view binding class for the {@code fin_fragment_add_card} layout resource.
 */
@SuppressWarnings("unused")
public final class FinFragmentAddCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final WebView webViewForAddingCard;

  private FinFragmentAddCardBinding(@NonNull FrameLayout rootView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull WebView webViewForAddingCard) {
    this.rootView = rootView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.webViewForAddingCard = webViewForAddingCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FinFragmentAddCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinFragmentAddCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent only for layout params, so root is the FrameLayout from the layout and not
    // the parent.
    View root = inflater.inflate(R.layout.fin_fragment_add_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinFragmentAddCardBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    missingId: {
      // swipeRefreshLayout is looked up first, so if both views are absent the message names it.
      id = R.id.swipe_refresh_layout;
      missingName = "swipeRefreshLayout";
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.web_view_for_adding_card;
      missingName = "webViewForAddingCard";
      // Found anywhere under rootView, including inside the SwipeRefreshLayout, because
      // findViewById searches every descendant.
      WebView webViewForAddingCard = rootView.findViewById(id);
      if (webViewForAddingCard == null) {
        break missingId;
      }

      // Casts the root to FrameLayout only after both children exist. Any other root class throws
      // ClassCastException.
      return new FinFragmentAddCardBinding((FrameLayout) rootView, swipeRefreshLayout,
          webViewForAddingCard);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
