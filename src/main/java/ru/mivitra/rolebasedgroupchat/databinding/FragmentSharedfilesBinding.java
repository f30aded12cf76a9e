/*
 * Binds the layout R.layout.fragment_sharedfiles, whose RelativeLayout root holds a progress bar
 * and a recycler view, to typed public final fields. Both inflate overloads end in bind, and bind
 * can also be called on a view that is already inflated. bind looks up each view by ID once and
 * either returns a binding with every field set or throws. Callers then reach the views through
 * the fields, with no further lookups.
 */
package ru.mivitra.rolebasedgroupchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.rolebasedgroupchat.R;

public final class FragmentSharedfilesBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns the RelativeLayout type so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar sharedfilesProgressbar;

  @NonNull
  public final RecyclerView sharedfilesRecycler;

  private FragmentSharedfilesBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar sharedfilesProgressbar, @NonNull RecyclerView sharedfilesRecycler) {
    this.rootView = rootView;
    this.sharedfilesProgressbar = sharedfilesProgressbar;
    this.sharedfilesRecycler = sharedfilesRecycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSharedfilesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a container and stays
    // detached until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSharedfilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent but still return
    // the layout's own root. The addView below then attaches it, so bind always searches from the
    // inflated root and not from the parent.
    View root = inflater.inflate(R.layout.fragment_sharedfiles, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSharedfilesBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its name.
    String missingId;
    missingId: {
      // findViewById is generic, so if the view with this ID is not a ProgressBar, the assignment
      // throws ClassCastException before the null check runs.
      ProgressBar sharedfilesProgressbar = rootView.findViewById(R.id.sharedfiles_progressbar);
      if (sharedfilesProgressbar == null) {
        missingId = "sharedfilesProgressbar";
        break missingId;
      }
      RecyclerView sharedfilesRecycler = rootView.findViewById(R.id.sharedfiles_recycler);
      if (sharedfilesRecycler == null) {
        missingId = "sharedfilesRecycler";
        break missingId;
      }
      // The cast throws ClassCastException if the layout's root is not a RelativeLayout, even
      // after both child lookups succeed.
      return new FragmentSharedfilesBinding((RelativeLayout) rootView, sharedfilesProgressbar,
          sharedfilesRecycler);
    }
    // This line is reached only through a break. For example, a layout without
    // R.id.sharedfiles_recycler fails with the message ending in sharedfilesRecycler.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
