/*
 * Gives typed access to an inflated rv_item_recycler_view tree: a LinearLayout root and a
 * RecyclerView field named listEvent. Views are created by inflate and resolved by bind, the only
 * path to the private constructor, so listEvent is never null.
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

/** Holds typed references to the views of R.layout.rv_item_recycler_view. */
public final class RvItemRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listEvent;

  private RvItemRecyclerViewBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView listEvent) {
    this.rootView = rootView;
    this.listEvent = listEvent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach off keeps the item as the returned root. addView below attaches it
    // only on request, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemRecyclerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only list_event is required; if it is absent under rootView, control jumps past the
      // return.
      id = R.id.list_event;
      RecyclerView listEvent = ViewBindings.findChildViewById(rootView, id);
      if (listEvent == null) {
        break missingId;
      }

      return new RvItemRecyclerViewBinding((LinearLayout) rootView, listEvent);
    }
    // The failing id, here always R.id.list_event, is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
