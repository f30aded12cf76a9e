/*
 * Gives typed access to the views of the call log screen: a chip group, two chips, a recycler
 * view, a floating action button and a progress bar. Both inflate overloads build the screen from
 * its layout and pass the root to bind, which resolves each view by id in declaration order and
 * keeps them, plus the root, in final fields. A layout missing any of them makes bind throw a
 * NullPointerException naming the first absent field.
 */
package ru.mivitra.calllog.life.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.mivitra.calllog.life.R;

/**
 * Binding class for log of calls.
 */
public final class FragmentCallLogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ChipGroup callFilterChips;

  @NonNull
  public final RecyclerView calls;

  @NonNull
  public final Chip chipAll;

  @NonNull
  public final Chip chipMissed;

  @NonNull
  public final FloatingActionButton fabItemDialer;

  @NonNull
  public final ProgressBar progress;

  private FragmentCallLogBinding(@NonNull final RelativeLayout rootView,
      @NonNull final ChipGroup callFilterChips, @NonNull final RecyclerView calls,
      @NonNull final Chip chipAll, @NonNull final Chip chipMissed,
      @NonNull final FloatingActionButton fabItemDialer, @NonNull final ProgressBar progress) {
    this.rootView = rootView;
    this.callFilterChips = callFilterChips;
    this.calls = calls;
    this.chipAll = chipAll;
    this.chipMissed = chipMissed;
    this.fabItemDialer = fabItemDialer;
    this.progress = progress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCallLogBinding inflate(@NonNull final LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root is detached and must be
    // added to a hierarchy by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallLogBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so it always returns this layout's root
    // rather than the parent; the parent only supplies layout params.
    final View root = inflater.inflate(R.layout.fragment_call_log, parent, false);
    if (attachToParent) {
      // parent is nullable in the signature but dereferenced here whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallLogBinding bind(@NonNull final View rootView) {
    // Name of the first view that could not be found.
    final String missingId;
    // A null lookup stores the field name and leaves the block, bypassing the constructor. Lookups
    // stop at the first failure, so if chip_missed and progress were both absent, only chipMissed
    // is reported.
    missingView: {
      final ChipGroup callFilterChips = rootView.findViewById(R.id.call_filter_chips);
      if (callFilterChips == null) {
        missingId = "callFilterChips";
        break missingView;
      }

      final RecyclerView calls = rootView.findViewById(R.id.calls);
      if (calls == null) {
        missingId = "calls";
        break missingView;
      }

      final Chip chipAll = rootView.findViewById(R.id.chip_all);
      if (chipAll == null) {
        missingId = "chipAll";
        break missingView;
      }

      final Chip chipMissed = rootView.findViewById(R.id.chip_missed);
      if (chipMissed == null) {
        missingId = "chipMissed";
        break missingView;
      }

      final FloatingActionButton fabItemDialer = rootView.findViewById(R.id.fab_item_dialer);
      if (fabItemDialer == null) {
        missingId = "fabItemDialer";
        break missingView;
      }

      final ProgressBar progress = rootView.findViewById(R.id.progress);
      if (progress == null) {
        missingId = "progress";
        break missingView;
      }

      // All six views were found; the root is cast to RelativeLayout, which throws
      // ClassCastException for any other root type.
      return new FragmentCallLogBinding((RelativeLayout) rootView, callFilterChips, calls, chipAll,
          chipMissed, fabItemDialer, progress);
    }
    // missingId is always set here, since leaving the block without returning happens only through
    // a break that assigned it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
