/*
 * Holds the root FrameLayout of R.layout.fragment_echipta_event_detail and its required views, one
 * of which is an included layout wrapped in its own EchiptaContentViewsBinding. bind walks the ids
 * in order and delegates the included subtree to that binding's bind, so the included layout's
 * views are resolved before the remaining siblings. The first missing id aborts the build with an
 * exception naming it, and the binding is immutable once returned.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.torronor.torronor.megafon.R;

/** Holds typed references to the views of R.layout.fragment_echipta_event_detail. */
public final class FragmentEchiptaEventDetailBinding implements ViewBinding {
  /**
   * The root is a FrameLayout here, unlike the LinearLayout roots of the neighbouring bindings,
   * and bind casts it accordingly.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout appBar;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ImageView imageView;

  /**
   * Holds a nested binding rather than a View. Callers reach the included layout's children
   * through it, and its root is the view found under content_views.
   */
  @NonNull
  public final EchiptaContentViewsBinding contentViews;

  @NonNull
  public final LinearLayout linearProgress;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button buttonReminder;

  @NonNull
  public final Button button;

  /**
   * Private, and called only at the end of bind, once all ten values are known.
   */
  private FragmentEchiptaEventDetailBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout appBar, @NonNull ImageButton backButton, @NonNull TextView title, @NonNull NestedScrollView nestedScrollView, @NonNull ImageView imageView, @NonNull EchiptaContentViewsBinding contentViews, @NonNull LinearLayout linearProgress, @NonNull ProgressBar progressBar, @NonNull Button buttonReminder, @NonNull Button button) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.backButton = backButton;
    this.title = title;
    this.nestedScrollView = nestedScrollView;
    this.imageView = imageView;
    this.contentViews = contentViews;
    this.linearProgress = linearProgress;
    this.progressBar = progressBar;
    this.buttonReminder = buttonReminder;
    this.button = button;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEchiptaEventDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEchiptaEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root comes back directly. parent is used only for layout
    // params.
    View root = inflater.inflate(R.layout.fragment_echipta_event_detail, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEchiptaEventDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id first, so a break leaves id equal to the lookup that failed and
    // control falls through to the throw below.
    missingId: {
      id = R.id.app_bar;
      LinearLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Only the existence of content_views is checked here. Its inner views are left to the
      // nested binding.
      id = R.id.content_views;
      View contentViews = ViewBindings.findChildViewById(rootView, id);
      if (contentViews == null) {
        break missingId;
      }
      // Runs before linear_progress is looked up, so whatever the nested bind does with its own
      // missing views happens before the outer checks go on.
      EchiptaContentViewsBinding binding_contentViews = EchiptaContentViewsBinding.bind(contentViews);

      id = R.id.linear_progress;
      LinearLayout linearProgress = ViewBindings.findChildViewById(rootView, id);
      if (linearProgress == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.button_reminder;
      Button buttonReminder = ViewBindings.findChildViewById(rootView, id);
      if (buttonReminder == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Reached only after all lookups succeed and the nested binding is built. The root must be a
      // FrameLayout for this cast.
      return new FragmentEchiptaEventDetailBinding((FrameLayout) rootView, appBar, backButton, title, nestedScrollView, imageView, binding_contentViews, linearProgress, progressBar, buttonReminder, button);
    }
    // For example, if button_reminder is absent, id is R.id.button_reminder here and the message
    // ends in id/button_reminder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
