/*
 * Binds the fragment_more layout to typed fields by the same path: the inflate methods build the
 * tree, and bind looks up each required child by ID, throwing with the first missing one's name.
 * Two fields differ from plain lookups: shimmer is a nested binding built from an included view,
 * and swipeToRefreshLayout is the root itself.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class FragmentMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout moreContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refresh;

  /**
   * A nested binding rather than a View, so the included layout's children are reached through
   * this object.
   */
  @NonNull
  public final MoreSkeletonBinding shimmer;

  @NonNull
  public final FrameLayout shimmerContainer;

  /**
   * Holds the same object as rootView, so getRoot() and this field are interchangeable.
   */
  @NonNull
  public final ConstraintLayout swipeToRefreshLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  private FragmentMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout moreContainer, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refresh, @NonNull MoreSkeletonBinding shimmer,
      @NonNull FrameLayout shimmerContainer, @NonNull ConstraintLayout swipeToRefreshLayout,
      @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.moreContainer = moreContainer;
    this.recyclerView = recyclerView;
    this.refresh = refresh;
    this.shimmer = shimmer;
    this.shimmerContainer = shimmerContainer;
    this.swipeToRefreshLayout = swipeToRefreshLayout;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns this layout's root; the manual addView below
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.more_container;
      LinearLayout moreContainer = ViewBindings.findChildViewById(rootView, id);
      if (moreContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.shimmer;
      // Looked up as a plain View because only its presence is checked here; typed access comes
      // from the nested bind on the next line, which receives this view.
      View shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }
      // The nested bind runs in the middle of the sequence, so anything it throws comes before
      // shimmer_container, title and toolbar are checked.
      MoreSkeletonBinding binding_shimmer = MoreSkeletonBinding.bind(shimmer);

      id = R.id.shimmer_container;
      FrameLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      // No lookup and no null check: the root is cast directly, before title and toolbar are
      // searched, so a root that is not a ConstraintLayout throws ClassCastException even when
      // later views are missing.
      ConstraintLayout swipeToRefreshLayout = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentMoreBinding((ConstraintLayout) rootView, moreContainer, recyclerView,
          refresh, binding_shimmer, shimmerContainer, swipeToRefreshLayout, title, toolbar);
    }
    // Because swipeToRefreshLayout assigns no ID, the reported name is always one of the seven
    // looked-up IDs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
