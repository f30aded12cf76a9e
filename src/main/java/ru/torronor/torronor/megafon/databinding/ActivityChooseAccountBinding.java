/*
 * Wraps the activity_choose_account layout in one object that holds typed, non-null references to
 * its toolbar, swipe-to-refresh container, account RecyclerView and progress bar. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up each child by id and
 * creates the instance. The constructor is private, so bind is the only way to get one, and
 * getRoot returns the same FrameLayout that bind received.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.torronor.torronor.megafon.R;

/** Binds R.layout.activity_choose_account (written from the layout as the view binding compiler would). */
public final class ActivityChooseAccountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final RecyclerView accountList;

  @NonNull
  public final ProgressBar progressBar;

  private ActivityChooseAccountBinding(@NonNull FrameLayout rootView, @NonNull Toolbar toolbar, @NonNull SwipeRefreshLayout refresh, @NonNull RecyclerView accountList, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.refresh = refresh;
    this.accountList = accountList;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build LayoutParams for the root, so layout_*
    // attributes on the root element are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so a parent only supplies LayoutParams; addView below
    // does the attaching, and a true flag with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_choose_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseAccountBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in field order, and the first null one leaves the block with id still set
    // to its resource id; if toolbar and refresh are found but account_list is not, the message
    // ends in "id/account_list".
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.account_list;
      RecyclerView accountList = ViewBindings.findChildViewById(rootView, id);
      if (accountList == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout, even when all four children
      // were found.
      return new ActivityChooseAccountBinding((FrameLayout) rootView, toolbar, refresh, accountList, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
