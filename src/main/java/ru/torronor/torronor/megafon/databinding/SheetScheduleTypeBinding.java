/*
 * Binds the sheet_schedule_type layout: a root LinearLayout, two RelativeLayout rows and two
 * ImageViews. bind resolves the four ids in a fixed order and stops at the first one absent,
 * throwing with that id's resource name. Only when all four are found does it call the private
 * constructor. The inflate overloads inflate the layout and then defer to bind.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class SheetScheduleTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout everyDay;

  /**
   * Looked up from the root rather than from everyDay, so the shown code does not require this
   * view to sit inside everyDay.
   */
  @NonNull
  public final ImageView everyDayChecked;

  @NonNull
  public final RelativeLayout everyMonth;

  @NonNull
  public final ImageView everyMonthChecked;

  private SheetScheduleTypeBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout everyDay, @NonNull ImageView everyDayChecked,
      @NonNull RelativeLayout everyMonth, @NonNull ImageView everyMonthChecked) {
    this.rootView = rootView;
    this.everyDay = everyDay;
    this.everyDayChecked = everyDayChecked;
    this.everyMonth = everyMonth;
    this.everyMonthChecked = everyMonthChecked;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetScheduleTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetScheduleTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the explicit addView below, so a null parent combined with true
    // fails there.
    View root = inflater.inflate(R.layout.sheet_schedule_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetScheduleTypeBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id to the error below.
    int id;
    missingId: {
      id = R.id.every_day;
      RelativeLayout everyDay = ViewBindings.findChildViewById(rootView, id);
      if (everyDay == null) {
        break missingId;
      }

      // Order matters for the error: with both every_day_checked and every_month missing, the
      // throw names every_day_checked because the break comes before id moves on.
      id = R.id.every_day_checked;
      ImageView everyDayChecked = ViewBindings.findChildViewById(rootView, id);
      if (everyDayChecked == null) {
        break missingId;
      }

      id = R.id.every_month;
      RelativeLayout everyMonth = ViewBindings.findChildViewById(rootView, id);
      if (everyMonth == null) {
        break missingId;
      }

      id = R.id.every_month_checked;
      ImageView everyMonthChecked = ViewBindings.findChildViewById(rootView, id);
      if (everyMonthChecked == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, even after all four
      // lookups succeeded.
      return new SheetScheduleTypeBinding((LinearLayout) rootView, everyDay, everyDayChecked,
          everyMonth, everyMonthChecked);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
