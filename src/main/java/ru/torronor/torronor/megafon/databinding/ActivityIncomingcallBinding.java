/*
 * Binds the incoming-call layout, a FrameLayout root that holds a single FragmentContainerView, to
 * a typed reference. inflate creates the tree and passes the root to bind, which finds the
 * container by id or throws.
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
 * Binding for R.layout.activity_incomingcall, whose root is a FrameLayout.
 */
public final class ActivityIncomingcallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The one child this binding exposes; bind throws and never leaves it null.
   */
  @NonNull
  public final FragmentContainerView incomeCallingNavHost;

  private ActivityIncomingcallBinding(@NonNull FrameLayout rootView, @NonNull FragmentContainerView incomeCallingNavHost) {
    this.rootView = rootView;
    this.incomeCallingNavHost = incomeCallingNavHost;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIncomingcallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no LayoutParams for the root from its layout_*
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIncomingcallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView gives one path for both values of
    // attachToParent; a true flag with a null parent fails inside addView.
    View root = inflater.inflate(R.layout.activity_incomingcall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIncomingcallBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, income_calling_nav_host is the only id that can reach the exception below.
    missingId: {
      id = R.id.income_calling_nav_host;
      FragmentContainerView incomeCallingNavHost = ViewBindings.findChildViewById(rootView, id);
      if (incomeCallingNavHost == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ActivityIncomingcallBinding((FrameLayout) rootView, incomeCallingNavHost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
