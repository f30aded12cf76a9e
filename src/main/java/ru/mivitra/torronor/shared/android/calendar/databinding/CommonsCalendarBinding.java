/*
 * Binds a calendar layout made of a LinearLayoutCompat root holding title and subtitle
 * AppCompatTextViews and a MaterialCalendarView from the prolificinteractive calendar library.
 * Callers either inflate it, optionally attaching it to a parent, or bind an existing view. Both
 * paths return an instance whose fields are non-null, because bind throws on the first missing ID.
 */
package ru.mivitra.torronor.shared.android.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import ru.mivitra.torronor.shared.android.calendar.R;

public final class CommonsCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialCalendarView calendarView;

  @NonNull
  public final AppCompatTextView headerSubtitleTv;

  @NonNull
  public final AppCompatTextView headerTitleTv;

  private CommonsCalendarBinding(@NonNull LinearLayoutCompat rootView,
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
  public static CommonsCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonsCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the inflated root, not the parent, goes to bind. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.commons_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonsCalendarBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Lookups run in the order calendar, subtitle, title. Each failure breaks to the throw
    // carrying the name last set, so a layout missing both header IDs reports headerSubtitleTv.
    missingId: {
      id = R.id.calendar_view;
      missingId = "calendarView";
      MaterialCalendarView calendarView = rootView.findViewById(id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.header_subtitle_tv;
      missingId = "headerSubtitleTv";
      AppCompatTextView headerSubtitleTv = rootView.findViewById(id);
      if (headerSubtitleTv == null) {
        break missingId;
      }

      id = R.id.header_title_tv;
      missingId = "headerTitleTv";
      AppCompatTextView headerTitleTv = rootView.findViewById(id);
      if (headerTitleTv == null) {
        break missingId;
      }

      // Only reached when all three lookups returned views. A root that is not a
      // LinearLayoutCompat makes this cast throw ClassCastException.
      return new CommonsCalendarBinding((LinearLayoutCompat) rootView, calendarView,
          headerSubtitleTv, headerTitleTv);
    }
    // missingId is always set here, because every break happens after its assignment.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
