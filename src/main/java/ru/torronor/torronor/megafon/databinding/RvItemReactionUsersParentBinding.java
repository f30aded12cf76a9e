/*
 * Binds an inflated rv_item_reaction_users_parent tree: a FrameLayout root holding one
 * RecyclerView field. inflate builds the views and hands them to bind. bind requires the rv id
 * beneath the root and alone calls the private constructor.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

/**
 * Binding for R.layout.rv_item_reaction_users_parent, whose root is a FrameLayout.
 */
public final class RvItemReactionUsersParentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rv;

  private RvItemReactionUsersParentBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.rv = rv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemReactionUsersParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemReactionUsersParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching is done separately and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rv_item_reaction_users_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemReactionUsersParentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv;
      // findChildViewById searches the views under rootView for R.id.rv; a null result skips the
      // return and leads to the exception below.
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, matching getRoot's return type; a different root type
      // fails with ClassCastException.
      return new RvItemReactionUsersParentBinding((FrameLayout) rootView, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
