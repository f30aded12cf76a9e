/*
 * Wraps the fragment_events layout in an object whose public final fields hold its six child
 * views, so callers reach them without repeated lookups. Both inflate overloads end in bind. The
 * layout is inflated, optionally added to a parent, and then bind looks up each child by ID. If a
 * child is absent, bind throws a NullPointerException naming the first one it could not find. The
 * constructor is private, so instances exist only through bind.
 */
package ru.mivitra.finances.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.finances.R;

public final class FragmentEventsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the root it receives to
   * ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrowIv;

  @NonNull
  public final LinearLayout dotsLinearLayout;

  @NonNull
  public final ProgressBar eventProgressBar;

  @NonNull
  public final RecyclerView eventRecycler;

  @NonNull
  public final TextView showAllTv;

  @NonNull
  public final TextView titleTv;

  private FragmentEventsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrowIv, @NonNull LinearLayout dotsLinearLayout,
      @NonNull ProgressBar eventProgressBar, @NonNull RecyclerView eventRecycler,
      @NonNull TextView showAllTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.dotsLinearLayout = dotsLinearLayout;
    this.eventProgressBar = eventProgressBar;
    this.eventRecycler = eventRecycler;
    this.showAllTv = showAllTv;
    this.titleTv = titleTv;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means the root gets no layout params from a parent;
    // use the three-argument form when those matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root rather than the parent; a
    // non-null parent still supplies layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_events, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventsBinding bind(@NonNull View rootView) {
    // A missing view is reported by its field name.
    String missingId;
    missingId: {
      // missingId is overwritten before each lookup, so a break leaves it holding the first view
      // not found; with arrowIv present and dotsLinearLayout absent, the message reads "Missing
      // required view with ID: dotsLinearLayout" and the later lookups never run.
      missingId = "arrowIv";
      AppCompatImageView arrowIv = rootView.findViewById(R.id.arrow_iv);
      if (arrowIv == null) {
        break missingId;
      }

      missingId = "dotsLinearLayout";
      LinearLayout dotsLinearLayout = rootView.findViewById(R.id.dots_linearLayout);
      if (dotsLinearLayout == null) {
        break missingId;
      }

      missingId = "eventProgressBar";
      ProgressBar eventProgressBar = rootView.findViewById(R.id.event_progress_bar);
      if (eventProgressBar == null) {
        break missingId;
      }

      missingId = "eventRecycler";
      RecyclerView eventRecycler = rootView.findViewById(R.id.event_recycler);
      if (eventRecycler == null) {
        break missingId;
      }

      missingId = "showAllTv";
      TextView showAllTv = rootView.findViewById(R.id.show_all_tv);
      if (showAllTv == null) {
        break missingId;
      }

      missingId = "titleTv";
      TextView titleTv = rootView.findViewById(R.id.title_tv);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentEventsBinding((ConstraintLayout) rootView, arrowIv, dotsLinearLayout,
          eventProgressBar, eventRecycler, showAllTv, titleTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
