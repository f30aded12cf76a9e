/*
 * Binds a layout that has no id-addressed children, so the binding holds only the root view,
 * whatever its class.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.torronor.torronor.megafon.R;

public final class RvItemMoreTitleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private RvItemMoreTitleBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemMoreTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemMoreTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, attaching is done by hand below, so a true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.rv_item_more_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemMoreTitleBinding bind(@NonNull View rootView) {
    // With no child lookups this is the only check bind makes; a null view fails here with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RvItemMoreTitleBinding(rootView);
  }
}
