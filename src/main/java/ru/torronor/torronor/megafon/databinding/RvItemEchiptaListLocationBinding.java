/*
 * Gives typed access to the rv_item_echipta_list_location layout: a LinearLayout root holding two
 * TextViews and a RecyclerView. inflate creates the view tree and hands it to bind, which checks
 * all_location, list_location and title_text in that order and throws on the first absent id. bind
 * can also be called alone on a tree inflated elsewhere.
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

public final class RvItemEchiptaListLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView allLocation;

  @NonNull
  public final RecyclerView listLocation;

  @NonNull
  public final TextView titleText;

  private RvItemEchiptaListLocationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView allLocation, @NonNull RecyclerView listLocation,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.allLocation = allLocation;
    this.listLocation = listLocation;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemEchiptaListLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemEchiptaListLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the inflated layout itself; with true the inflater
    // would return the parent instead, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.rv_item_echipta_list_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemEchiptaListLocationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.all_location;
      TextView allLocation = ViewBindings.findChildViewById(rootView, id);
      if (allLocation == null) {
        break missingId;
      }

      id = R.id.list_location;
      // findChildViewById returns an unchecked generic type, so a view with this id that is not a
      // RecyclerView throws ClassCastException on this assignment rather than yielding null.
      RecyclerView listLocation = ViewBindings.findChildViewById(rootView, id);
      if (listLocation == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new RvItemEchiptaListLocationBinding((LinearLayout) rootView, allLocation,
          listLocation, titleText);
    }
    // Resolves the failed id to its full resource name for the message. The local String can share
    // the label's name because labels and variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
