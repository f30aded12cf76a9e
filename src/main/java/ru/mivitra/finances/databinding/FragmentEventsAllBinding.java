/*
 * Binds the fragment_events_all layout, a LinearLayout containing a RecyclerView, a
 * SwipeRefreshLayout and a title TextView, into typed fields. Callers get a holder from inflate or
 * from bind on an already inflated view. Both paths run the same ordered lookup, so either every
 * field is set or a NullPointerException names the first missing child.
 */
package ru.mivitra.finances.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.finances.R;

public final class FragmentEventsAllBinding implements ViewBinding {
  /**
   * Kept private; getRoot exposes it typed as LinearLayout, which is the type bind's cast requires
   * the layout root to be.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView eventRecycler;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutEventsAll;

  @NonNull
  public final TextView title;

  private FragmentEventsAllBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView eventRecycler,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutEventsAll, @NonNull TextView title) {
    this.rootView = rootView;
    this.eventRecycler = eventRecycler;
    this.swipeRefreshLayoutEventsAll = swipeRefreshLayoutEventsAll;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventsAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventsAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout's own root because attach is false; with true it would hand
    // back the parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_events_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventsAllBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first missing view.
    String missingId;
    missingId: {
      missingId = "eventRecycler";
      RecyclerView eventRecycler = rootView.findViewById(R.id.event_recycler);
      if (eventRecycler == null) {
        break missingId;
      }

      missingId = "swipeRefreshLayoutEventsAll";
      SwipeRefreshLayout swipeRefreshLayoutEventsAll =
          rootView.findViewById(R.id.swipe_refresh_layout_events_all);
      if (swipeRefreshLayoutEventsAll == null) {
        break missingId;
      }

      missingId = "title";
      // The generic id title is matched by the first view carrying it anywhere under the root.
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      return new FragmentEventsAllBinding((LinearLayout) rootView, eventRecycler,
          swipeRefreshLayoutEventsAll, title);
    }
    // For example, a layout missing swipe_refresh_layout_events_all reports
    // swipeRefreshLayoutEventsAll, and title is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
