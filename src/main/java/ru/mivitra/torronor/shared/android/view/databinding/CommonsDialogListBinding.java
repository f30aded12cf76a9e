/*
 * Wraps the commons_dialog_list layout, whose whole content is one RecyclerView, in a typed
 * holder. There are no child views to look up, so bind only checks and casts the root, and the
 * inflate overloads just feed it the inflated view.
 */
package ru.mivitra.torronor.shared.android.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.torronor.shared.android.view.R;

public final class CommonsDialogListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  private CommonsDialogListBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonsDialogListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonsDialogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.commons_dialog_list, parent, false);
    // With attachToParent true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonsDialogListBinding bind(@NonNull View rootView) {
    // A caller that ignores the annotation and passes null gets a NullPointerException naming
    // rootView here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the view is not a RecyclerView, for example a root from
    // another layout.
    return new CommonsDialogListBinding((RecyclerView) rootView);
  }
}
