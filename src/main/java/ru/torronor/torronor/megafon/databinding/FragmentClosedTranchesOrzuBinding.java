/*
 * Binds a layout whose only required child is one RecyclerView, rvAllTranches, under a
 * LinearLayout root. inflate builds the tree and calls bind. bind throws with the id's resource
 * name if rv_all_tranches is absent; otherwise it returns the wrapper.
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

/**
 * Holds the views of fragment_closed_tranches_orzu that its screen reads, looked up by id.
 */
public final class FragmentClosedTranchesOrzuBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvAllTranches;

  private FragmentClosedTranchesOrzuBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvAllTranches) {
    this.rootView = rootView;
    this.rvAllTranches = rvAllTranches;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClosedTranchesOrzuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClosedTranchesOrzuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here; attaching, if requested, is done by addView with a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_closed_tranches_orzu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClosedTranchesOrzuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rv_all_tranches;
      RecyclerView rvAllTranches = ViewBindings.findChildViewById(rootView, id);
      if (rvAllTranches == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new FragmentClosedTranchesOrzuBinding((LinearLayout) rootView, rvAllTranches);
    }
    // Reached only when rv_all_tranches was not found, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
