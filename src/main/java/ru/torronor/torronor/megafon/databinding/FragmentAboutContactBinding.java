/*
 * Binds the small fragment_about_contact layout: a LinearLayout root with a nested toolbar binding
 * and one RecyclerView. inflate passes the root to bind, which resolves the toolbar first and then
 * the list before building the binding.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class FragmentAboutContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding built from the included toolbar view, so the toolbar's children are reached
   * through it.
   */
  @NonNull
  public final LayoutBaseToolbarBinding includedToolbar;

  @NonNull
  public final RecyclerView rvCalls;

  private FragmentAboutContactBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutBaseToolbarBinding includedToolbar, @NonNull RecyclerView rvCalls) {
    this.rootView = rootView;
    this.includedToolbar = includedToolbar;
    this.rvCalls = rvCalls;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, which keeps the returned view as this layout's
    // root. A non-null parent is required when attachToParent is true, for the addView below.
    View root = inflater.inflate(R.layout.fragment_about_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutContactBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the block and is reported.
    int id;
    missingId: {
      // The toolbar is checked before rv_calls, so if both are missing the message names
      // included_toolbar.
      id = R.id.included_toolbar;
      View includedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includedToolbar == null) {
        break missingId;
      }
      // The nested binding is created before rv_calls is looked up, so anything
      // LayoutBaseToolbarBinding.bind throws comes first.
      LayoutBaseToolbarBinding binding_includedToolbar = LayoutBaseToolbarBinding.bind(includedToolbar);

      id = R.id.rv_calls;
      RecyclerView rvCalls = ViewBindings.findChildViewById(rootView, id);
      if (rvCalls == null) {
        break missingId;
      }

      return new FragmentAboutContactBinding((LinearLayout) rootView, binding_includedToolbar,
          rvCalls);
    }
    // Converts the last id tried into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
