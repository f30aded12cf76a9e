/*
 * Exposes the RecyclerView with ID recycler_view from the sc_fragment_links_content layout, whose
 * root is a FrameLayout. The no-parent inflate delegates to the three-argument one, which inflates
 * and passes the root to bind. bind finds the list and constructs the holder, or throws if it is
 * absent. The resulting fields are final and non-null.
 */
package ru.mivitra.feature.sharedcontent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.feature.sharedcontent.R;

public final class ScFragmentLinksContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Only bind calls this, after the lookup has succeeded.
   */
  private ScFragmentLinksContentBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScFragmentLinksContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScFragmentLinksContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attachment, and the addView below attaches instead. So
    // attachToParent true with a null parent fails there with NullPointerException.
    View root = inflater.inflate(R.layout.sc_fragment_links_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScFragmentLinksContentBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first missing view.
    int id;
    String missingId;
    missingId: {
      id = R.id.recycler_view;
      missingId = "recyclerView";
      // findViewById searches rootView and its descendants, so the list may sit at any depth under
      // the root.
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Casting to FrameLayout throws ClassCastException if the root has another type.
      return new ScFragmentLinksContentBinding((FrameLayout) rootView, recyclerView);
    }
    // Only the break reaches this throw, and missingId is then "recyclerView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
