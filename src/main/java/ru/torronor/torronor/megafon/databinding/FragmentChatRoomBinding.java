/*
 * Binds the chat room layout's root and its three id-bearing views (a floating action button, a
 * list and a swipe-to-refresh container) into one object. It follows the same inflate-then-bind
 * path and missing-view error as the chat screen binding.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.torronor.torronor.megafon.R;

public final class FragmentChatRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton callsFab;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Here R.id.refresh is a SwipeRefreshLayout, whereas the chat screen binding reads the same id
   * name as a ProgressBar.
   */
  @NonNull
  public final SwipeRefreshLayout refresh;

  private FragmentChatRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton callsFab, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refresh) {
    this.rootView = rootView;
    this.callsFab = callsFab;
    this.recyclerView = recyclerView;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the result is the layout root itself. addView below attaches
    // it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_chat_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatRoomBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in this order, so if calls_fab and refresh are both absent, the message names
      // calls_fab.
      id = R.id.calls_fab;
      FloatingActionButton callsFab = ViewBindings.findChildViewById(rootView, id);
      if (callsFab == null) {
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

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentChatRoomBinding((ConstraintLayout) rootView, callsFab, recyclerView,
          refresh);
    }
    // id still holds the id of the failed lookup, and its resource name makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
