/*
 * Binds the settings_toolbar layout into a container the caller supplies and exposes its Toolbar.
 * Unlike the other inflate methods here, this one always attaches to parent and then binds the
 * parent itself, so getRoot returns the container rather than a freshly inflated root.
 */
package ru.mivitra.settings.modules.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.settings.modules.base.R;

public final class SettingsToolbarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Toolbar toolbar;

  private SettingsToolbarBinding(@NonNull View rootView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Turns a null parent into a NullPointerException naming the argument before any inflation
    // starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so bind searches parent's
    // whole tree; if parent already holds another view with id toolbar, findViewById returns
    // whichever match it meets first.
    inflater.inflate(R.layout.settings_toolbar, parent);
    return bind(parent);
  }

  @NonNull
  public static SettingsToolbarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its field name set.
    String missingId;
    missingId: {
      missingId = "toolbar";
      Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      return new SettingsToolbarBinding(rootView, toolbar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
