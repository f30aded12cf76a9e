/*
 * Plain view binding for the report-type list divider. It holds only the inflated root view and
 * exposes it through getRoot, with no variables and no child view references.
 */
package ru.mivitra.personal_cabinet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.personal_cabinet.R;

public final class MlpcReportTypeListDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private MlpcReportTypeListDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MlpcReportTypeListDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MlpcReportTypeListDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned root is the layout's own view rather than
    // parent; attaching is done by hand afterwards.
    View root = inflater.inflate(R.layout.mlpc_report_type_list_divider, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MlpcReportTypeListDividerBinding bind(@NonNull View rootView) {
    // The explicit check means a null rootView fails here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MlpcReportTypeListDividerBinding(rootView);
  }
}
