/*
 * Binds the single RecyclerView of the fragment_active_tranches_orzu layout to a typed field.
 * inflate creates the tree and passes it to bind, which returns a binding only if rv_all_tranches
 * is found below the root, and otherwise throws with that id's resource name.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class FragmentActiveTranchesOrzuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvAllTranches;

  private FragmentActiveTranchesOrzuBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvAllTranches) {
    this.rootView = rootView;
    this.rvAllTranches = rvAllTranches;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActiveTranchesOrzuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActiveTranchesOrzuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only for layout params and never attaches here; when attaching
    // is requested, addView does it, and the parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_active_tranches_orzu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActiveTranchesOrzuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.rv_all_tranches;
      RecyclerView rvAllTranches = ViewBindings.findChildViewById(rootView, id);
      if (rvAllTranches == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; another root type throws ClassCastException.
      return new FragmentActiveTranchesOrzuBinding((ConstraintLayout) rootView, rvAllTranches);
    }
    // Reached only when the lookup fails, so id is always R.id.rv_all_tranches here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
