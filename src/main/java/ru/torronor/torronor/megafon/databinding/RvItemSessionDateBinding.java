/*
 * Binds the rv_item_session_date layout, a LinearLayout root with day and weekday TextViews and an
 * inner LinearLayout, to final fields. Both inflate overloads inflate the layout and pass its root
 * to bind. bind finds the three views in that order and throws a NullPointerException naming the
 * first missing one.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class RvItemSessionDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView day;

  /**
   * A separate LinearLayout from the root. It is found by id beneath the root, so it cannot be the
   * root itself.
   */
  @NonNull
  public final LinearLayout linearItem;

  @NonNull
  public final TextView weekday;

  private RvItemSessionDateBinding(@NonNull LinearLayout rootView, @NonNull TextView day,
      @NonNull LinearLayout linearItem, @NonNull TextView weekday) {
    this.rootView = rootView;
    this.day = day;
    this.linearItem = linearItem;
    this.weekday = weekday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemSessionDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemSessionDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is off so the returned view is this layout's root rather than parent. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.rv_item_session_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemSessionDateBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.day;
      TextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.linear_item;
      // findChildViewById searches only the root's descendants, so this lookup fails if
      // linear_item is put on the root element itself, even though both are LinearLayouts.
      LinearLayout linearItem = ViewBindings.findChildViewById(rootView, id);
      if (linearItem == null) {
        break missingId;
      }

      id = R.id.weekday;
      TextView weekday = ViewBindings.findChildViewById(rootView, id);
      if (weekday == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The cast requires the layout's root to be a
      // LinearLayout.
      return new RvItemSessionDateBinding((LinearLayout) rootView, day, linearItem, weekday);
    }
    // id still holds the failed lookup, so, for example, a missing weekday view produces a message
    // ending in id/weekday.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
