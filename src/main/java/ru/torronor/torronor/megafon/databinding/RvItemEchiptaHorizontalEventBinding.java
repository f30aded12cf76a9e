/*
 * Wraps an inflated rv_item_echipta_horizontal_event layout, exposing its LinearLayout root, two
 * TextViews and a RecyclerView as final fields. Inflation flows into bind, which resolves the
 * three ids in a fixed order among the root's descendants. It either returns the holder or throws
 * on the first missing id, so callers never see a partly filled instance.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class RvItemEchiptaHorizontalEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView allEvent;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final RecyclerView listEvent;

  private RvItemEchiptaHorizontalEventBinding(@NonNull LinearLayout rootView,
      @NonNull TextView allEvent, @NonNull TextView categoryName,
      @NonNull RecyclerView listEvent) {
    this.rootView = rootView;
    this.allEvent = allEvent;
    this.categoryName = categoryName;
    this.listEvent = listEvent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemEchiptaHorizontalEventBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout parameters for the root, and the view is
    // returned detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemEchiptaHorizontalEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_echipta_horizontal_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemEchiptaHorizontalEventBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.all_event;
      TextView allEvent = ViewBindings.findChildViewById(rootView, id);
      if (allEvent == null) {
        break missingId;
      }

      id = R.id.category_name;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.list_event;
      // The RecyclerView is only located here and gets no adapter or layout manager from this
      // class, so the caller must set them for it to show items.
      RecyclerView listEvent = ViewBindings.findChildViewById(rootView, id);
      if (listEvent == null) {
        break missingId;
      }

      // The cast assumes the inflated layout's root is a LinearLayout; any other root type throws
      // ClassCastException here rather than the NullPointerException below.
      return new RvItemEchiptaHorizontalEventBinding((LinearLayout) rootView, allEvent,
          categoryName, listEvent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
