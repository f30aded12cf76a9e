/*
 * Binds the sheet_session_dates layout, whose root is a CoordinatorLayout holding two
 * RecyclerViews, a TextView and an ImageView. inflate produces the tree and hands it to bind. bind
 * resolves the four ids in order and throws with the name of the first one absent; otherwise it
 * builds an instance whose fields point into that tree.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class SheetSessionDatesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * listSessionDates and locationList share a type but come from distinct ids, so swapping the ids
   * in the layout would swap which list each field reaches, without any error.
   */
  @NonNull
  public final RecyclerView listSessionDates;

  @NonNull
  public final RecyclerView locationList;

  @NonNull
  public final TextView sessionMonth;

  @NonNull
  public final ImageView showInMap;

  private SheetSessionDatesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView listSessionDates, @NonNull RecyclerView locationList,
      @NonNull TextView sessionMonth, @NonNull ImageView showInMap) {
    this.rootView = rootView;
    this.listSessionDates = listSessionDates;
    this.locationList = locationList;
    this.sessionMonth = sessionMonth;
    this.showInMap = showInMap;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetSessionDatesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetSessionDatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through addView below, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.sheet_session_dates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetSessionDatesBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id to the error below.
    int id;
    missingId: {
      id = R.id.list_session_dates;
      RecyclerView listSessionDates = ViewBindings.findChildViewById(rootView, id);
      if (listSessionDates == null) {
        break missingId;
      }

      id = R.id.location_list;
      RecyclerView locationList = ViewBindings.findChildViewById(rootView, id);
      if (locationList == null) {
        break missingId;
      }

      id = R.id.session_month;
      TextView sessionMonth = ViewBindings.findChildViewById(rootView, id);
      if (sessionMonth == null) {
        break missingId;
      }

      id = R.id.show_in_map;
      ImageView showInMap = ViewBindings.findChildViewById(rootView, id);
      if (showInMap == null) {
        break missingId;
      }

      // The root must really be a CoordinatorLayout; another class throws ClassCastException here
      // even though every child was found.
      return new SheetSessionDatesBinding((CoordinatorLayout) rootView, listSessionDates,
          locationList, sessionMonth, showInMap);
    }
    // Example: if only show_in_map is absent, id still holds R.id.show_in_map here and the message
    // ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
