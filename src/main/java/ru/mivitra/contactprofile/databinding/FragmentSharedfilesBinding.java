/*
 * Wraps the sharedfiles fragment layout: a RelativeLayout root holding a progress bar and a
 * RecyclerView, each kept in a final field. inflate builds the view tree from
 * R.layout.fragment_sharedfiles and hands it to bind. bind can also be called directly on a tree
 * that already exists. It looks up both children by ID and returns a binding only when both are
 * found; otherwise it throws, naming the first missing one.
 */
package ru.mivitra.contactprofile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.contactprofile.R;

public final class FragmentSharedfilesBinding implements ViewBinding {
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSharedfilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the inflater can give the root layout
    // params suited to that parent without adding it; adding it happens below, and only when
    // requested.
    View root = inflater.inflate(R.layout.fragment_sharedfiles, parent, false);
    // When attachToParent is true, parent must be non-null, or this addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSharedfilesBinding bind(@NonNull View rootView) {
    // Remembers the field name of the first missing view for the error message.
    String missingView;
    // missingView is set just before each lookup, so a break leaves it naming the view that
    // failed. The success path returns from inside this block, so the throw after it runs only
    // after a break.
    missingId: {
      missingView = "sharedfilesProgressbar";
      ProgressBar sharedfilesProgressbar = rootView.findViewById(R.id.sharedfiles_progressbar);
      if (sharedfilesProgressbar == null) {
        break missingId;
      }

      missingView = "sharedfilesRecycler";
      RecyclerView sharedfilesRecycler = rootView.findViewById(R.id.sharedfiles_recycler);
      if (sharedfilesRecycler == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout; a root of any other
      // type throws ClassCastException here, after both lookups have passed.
      return new FragmentSharedfilesBinding((RelativeLayout) rootView, sharedfilesProgressbar,
          sharedfilesRecycler);
    }
    // The message ends with the Java field name held in missingView, for example
    // "sharedfilesRecycler", rather than the resource ID name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
