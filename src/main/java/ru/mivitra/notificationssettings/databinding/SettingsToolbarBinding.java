/*
 * Binds the toolbar of a settings toolbar layout that is added straight into an existing parent
 * rather than having a root of its own. inflate adds the layout's views to parent, then bind
 * searches parent for the toolbar. As a result, the binding's root is the parent itself.
 */
package ru.mivitra.notificationssettings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.notificationssettings.R;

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
    // Rejects null explicitly because the layout can only be added into a parent; the annotation
    // alone does not stop a null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent.
    inflater.inflate(R.layout.settings_toolbar, parent);
    return bind(parent);
  }

  @NonNull
  public static SettingsToolbarBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "toolbar";
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // No cast is made, so any view type containing the toolbar is accepted as root.
      return new SettingsToolbarBinding(rootView, toolbar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
