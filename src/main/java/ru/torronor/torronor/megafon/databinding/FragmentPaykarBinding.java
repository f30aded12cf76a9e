/*
 * Binds the fragment_paykar layout to typed fields. Its LinearLayout root holds, among its
 * descendants, a toolbar, three image buttons, a title, a LinearLayout under search_view and a
 * ComposeView. inflate builds the tree and passes its root to bind. bind finds the seven views by
 * id and throws a NullPointerException naming the first one absent; if all are found, it hands
 * them to the private constructor.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class FragmentPaykarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  /**
   * A ComposeView hosts Jetpack Compose content inside this view tree; the binding only exposes
   * it, and the holder must set whatever content it shows.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ImageButton favoriteButton;

  @NonNull
  public final ImageButton orderButton;

  /**
   * search_view is bound as a LinearLayout, so a layout that declares an unrelated class under
   * that id fails the cast in bind.
   */
  @NonNull
  public final LinearLayout searchView;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  private FragmentPaykarBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton,
      @NonNull ComposeView composeView, @NonNull ImageButton favoriteButton,
      @NonNull ImageButton orderButton, @NonNull LinearLayout searchView, @NonNull TextView title,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.composeView = composeView;
    this.favoriteButton = favoriteButton;
    this.orderButton = orderButton;
    this.searchView = searchView;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaykarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaykarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false: a non-null parent only supplies layout params for the root,
    // and attaching is done below with addView.
    View root = inflater.inflate(R.layout.fragment_paykar, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaykarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // A failed lookup leaves id set to the view not found and jumps past the return to the throw;
    // if every lookup succeeds, the method returns from inside the block.
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.favorite_button;
      ImageButton favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.order_button;
      ImageButton orderButton = ViewBindings.findChildViewById(rootView, id);
      if (orderButton == null) {
        break missingId;
      }

      id = R.id.search_view;
      LinearLayout searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so bind accepts only a tree whose top view has that type.
      return new FragmentPaykarBinding((LinearLayout) rootView, backButton, composeView,
          favoriteButton, orderButton, searchView, title, toolbar);
    }
    // Example: if compose_view is absent, id holds R.id.compose_view and the message names it;
    // favorite_button and the later ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
