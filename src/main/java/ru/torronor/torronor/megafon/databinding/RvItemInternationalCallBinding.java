/*
 * Binds the views of the rv_item_international_call layout into typed fields. inflate builds the
 * view tree from that layout and hands it to bind, which finds the divider, icon and name children
 * by id and wraps them together with the root. Callers then read the public fields instead of
 * repeating lookups, and getRoot returns the RelativeLayout the row was built on. bind either
 * returns a binding with every field set or throws, so a returned instance never holds a null
 * view.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;

import ru.torronor.torronor.megafon.R;

public final class RvItemInternationalCallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final TextView icon;

  @NonNull
  public final TextView name;

  /**
   * Private, so bind is the only way to get an instance, and its all-views-present check always
   * runs first.
   */
  private RvItemInternationalCallBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialDivider divider, @NonNull TextView icon, @NonNull TextView name) {
    this.rootView = rootView;
    this.divider = divider;
    this.icon = icon;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemInternationalCallBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from the root's layout
    // attributes, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemInternationalCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_international_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemInternationalCallBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; id holds the one reported if it is missing.
    int id;
    missingId: {
      id = R.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon;
      TextView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new RvItemInternationalCallBinding((RelativeLayout) rootView, divider, icon, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
