/*
 * Binds fin_calendar, whose root is a LinearLayoutCompat holding a MaterialCalendarView and two
 * header text views. Both inflate overloads build the tree and end in bind. bind resolves the
 * three children by id and returns a binding only when all are present; otherwise it throws,
 * naming the first absent field.
 */
package ru.mivitra.finances.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import ru.mivitra.finances.R;

public final class FinCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialCalendarView calendarView;

  @NonNull
  public final AppCompatTextView headerSubtitleTv;

  @NonNull
  public final AppCompatTextView headerTitleTv;

  /**
   * Private; bind is the sole caller and guarantees every argument is non-null.
   */
  private FinCalendarBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialCalendarView calendarView, @NonNull AppCompatTextView headerSubtitleTv,
      @NonNull AppCompatTextView headerTitleTv) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.headerSubtitleTv = headerSubtitleTv;
    this.headerTitleTv = headerTitleTv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FinCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is unattached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fin_calendar, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinCalendarBinding bind(@NonNull View rootView) {
    // Looks up every required view in order; the first missing one is reported by its field name.
    int id;
    String missingId;
    // Lookup order is calendarView, then headerSubtitleTv, then headerTitleTv. For example, with
    // both header ids missing, the error names headerSubtitleTv.
    missingId: {
      id = R.id.calendarView;
      MaterialCalendarView calendarView = rootView.findViewById(id);
      if (calendarView == null) {
        missingId = "calendarView";
        break missingId;
      }

      id = R.id.header_subtitle_tv;
      AppCompatTextView headerSubtitleTv = rootView.findViewById(id);
      if (headerSubtitleTv == null) {
        missingId = "headerSubtitleTv";
        break missingId;
      }

      id = R.id.header_title_tv;
      AppCompatTextView headerTitleTv = rootView.findViewById(id);
      if (headerTitleTv == null) {
        missingId = "headerTitleTv";
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayoutCompat.
      return new FinCalendarBinding((LinearLayoutCompat) rootView, calendarView, headerSubtitleTv,
          headerTitleTv);
    }
    // Reached only via a break, so missingId is always assigned here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
