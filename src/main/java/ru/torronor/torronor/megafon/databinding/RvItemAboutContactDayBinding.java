/*
 * Wraps the rv_item_about_contact_day layout, whose root is a single TextView with no children to
 * look up, so the binding holds only that root.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.torronor.torronor.megafon.R;

public final class RvItemAboutContactDayBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private RvItemAboutContactDayBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemAboutContactDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static RvItemAboutContactDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_about_contact_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with NullPointerException on a null rootView and with ClassCastException if the view is
   * not a TextView; otherwise it always succeeds, because nothing else is searched for.
   */
  @NonNull
  public static RvItemAboutContactDayBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RvItemAboutContactDayBinding((TextView) rootView);
  }
}
