/*
 * Gives typed access to the views of the messenger toolbar layout. Either inflate overload builds
 * the view tree from R.layout.layout_base_messenger_toolbar and hands its root to bind. bind looks
 * up eight required children by id and passes them, with the root, to the private constructor. The
 * resulting object only holds references: callers reach the root through getRoot and the children
 * through the public final fields. bind can also wrap a view tree inflated elsewhere, as long as
 * its root is a LinearLayout and every id is present under it.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

/**
 * Binding for R.layout.layout_base_messenger_toolbar, whose root is a LinearLayout.
 */
public final class LayoutBaseMessengerToolbarBinding implements ViewBinding {
  /**
   * The view that bind received, cast to LinearLayout; getRoot returns it so callers can add the
   * whole toolbar to a screen.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout userInformationContainer;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView status;

  @NonNull
  public final SearchView search;

  /**
   * Private, so bind is the one place instances are made, and bind has already checked every
   * argument to be non-null.
   */
  private LayoutBaseMessengerToolbarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout toolbar, @NonNull ImageView backButton, @NonNull LinearLayout container, @NonNull LinearLayout userInformationContainer, @NonNull ImageView image, @NonNull TextView title, @NonNull TextView status, @NonNull SearchView search) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.backButton = backButton;
    this.container = container;
    this.userInformationContainer = userInformationContainer;
    this.image = image;
    this.title = title;
    this.status = status;
    this.search = search;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static LayoutBaseMessengerToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBaseMessengerToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and parent only supplies layout params. The explicit
    // addView below does the attaching, which keeps the value inflate returns equal to the layout
    // root that bind needs.
    View root = inflater.inflate(R.layout.layout_base_messenger_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBaseMessengerToolbarBinding bind(@NonNull View rootView) {
    // id records the id being looked up, and a break leaves the labelled block with it still set.
    // The error below therefore names the first missing view in lookup order: with toolbar and
    // back_button found but container absent, it names R.id.container.
    int id;
    missingId: {
      id = R.id.toolbar;
      // findChildViewById searches the root's descendants, not the root itself.
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.user_information_container;
      LinearLayout userInformationContainer = ViewBindings.findChildViewById(rootView, id);
      if (userInformationContainer == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.search;
      SearchView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new LayoutBaseMessengerToolbarBinding((LinearLayout) rootView, toolbar, backButton, container, userInformationContainer, image, title, status, search);
    }
    // Reached only through a break; turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
