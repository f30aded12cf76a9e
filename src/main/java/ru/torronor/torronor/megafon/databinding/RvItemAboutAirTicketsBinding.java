/*
 * Binds the rv_item_about_air_tickets layout, a LinearLayout root with a RecyclerView and two
 * TextViews below it, into one object with a field per view. Inflating goes through bind, which
 * finds the three children by id and throws, naming the first missing one, rather than return an
 * incomplete binding.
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

public final class RvItemAboutAirTicketsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSegment;

  @NonNull
  public final TextView textDuration;

  @NonNull
  public final TextView textTitle;

  private RvItemAboutAirTicketsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvSegment, @NonNull TextView textDuration,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.rvSegment = rvSegment;
    this.textDuration = textDuration;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemAboutAirTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the returned root is the item view; parent must be
   * non-null when attachToParent is true.
   */
  @NonNull
  public static RvItemAboutAirTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_about_air_tickets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order rv_segment, text_duration, text_title; if rv_segment is present but
   * text_duration is absent, id holds R.id.text_duration at the break and text_title is never
   * searched.
   */
  @NonNull
  public static RvItemAboutAirTicketsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rv_segment;
      RecyclerView rvSegment = ViewBindings.findChildViewById(rootView, id);
      if (rvSegment == null) {
        break missingId;
      }

      id = R.id.text_duration;
      TextView textDuration = ViewBindings.findChildViewById(rootView, id);
      if (textDuration == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout and fails with a ClassCastException
      // otherwise.
      return new RvItemAboutAirTicketsBinding((LinearLayout) rootView, rvSegment, textDuration,
          textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
