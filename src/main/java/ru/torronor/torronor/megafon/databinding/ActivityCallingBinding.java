/*
 * Binds R.layout.activity_calling to its one required child, the navigation host container.
 * inflate always inflates without attaching, adds the root to parent only when asked, and passes
 * it to bind. bind looks the container up by id and throws with the resource name when it is
 * absent, so an instance never holds a null view.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.fragment.app.FragmentContainerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

/**
 * Binding for R.layout.activity_calling, whose root is a FrameLayout.
 */
public final class ActivityCallingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView callingNavHost;

  private ActivityCallingBinding(@NonNull FrameLayout rootView, @NonNull FragmentContainerView callingNavHost) {
    this.rootView = rootView;
    this.callingNavHost = callingNavHost;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the view handed to bind is the layout's own root, not the parent.
    // attachToParent true needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_calling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.calling_nav_host;
      FragmentContainerView callingNavHost = ViewBindings.findChildViewById(rootView, id);
      if (callingNavHost == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a FrameLayout; any other root throws
      // ClassCastException.
      return new ActivityCallingBinding((FrameLayout) rootView, callingNavHost);
    }
    // id still holds the id of the failed lookup; getResourceName turns it into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
