/*
 * Holds typed references to a ticket row: an image, a name text, and three LinearLayout
 * containers, each paired with a text view. inflate builds the view tree and hands it to bind,
 * which resolves all eight children by id in a fixed order. If any child is missing, no instance
 * is built and an exception names the first missing id. Callers then fill the text views and show
 * or hide the containers through the public fields.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.torronor.torronor.megafon.R;

/** Holds typed references to the views of R.layout.rv_item_echipta_about_ticket. */
public final class RvItemEchiptaAboutTicketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView ticketName;

  /**
   * This container and sector are resolved separately from the root, so each is a direct handle
   * and neither needs to be reached through the other.
   */
  @NonNull
  public final LinearLayout linearSector;

  @NonNull
  public final TextView sector;

  @NonNull
  public final LinearLayout linearRow;

  @NonNull
  public final TextView row;

  @NonNull
  public final LinearLayout linearPlace;

  @NonNull
  public final TextView place;

  /**
   * Private, so only bind supplies these arguments, and none of them can be null.
   */
  private RvItemEchiptaAboutTicketBinding(@NonNull LinearLayout rootView, @NonNull ImageView image, @NonNull TextView ticketName, @NonNull LinearLayout linearSector, @NonNull TextView sector, @NonNull LinearLayout linearRow, @NonNull TextView row, @NonNull LinearLayout linearPlace, @NonNull TextView place) {
    this.rootView = rootView;
    this.image = image;
    this.ticketName = ticketName;
    this.linearSector = linearSector;
    this.sector = sector;
    this.linearRow = linearRow;
    this.row = row;
    this.linearPlace = linearPlace;
    this.place = place;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemEchiptaAboutTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemEchiptaAboutTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that bind receives the inflated row; with attachToParent true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.rv_item_echipta_about_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemEchiptaAboutTicketBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups run in field order; if image, ticket_name and linear_sector are found but
    // sector is not, the block is left with id equal to R.id.sector and the message names sector.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ticket_name;
      TextView ticketName = ViewBindings.findChildViewById(rootView, id);
      if (ticketName == null) {
        break missingId;
      }

      id = R.id.linear_sector;
      LinearLayout linearSector = ViewBindings.findChildViewById(rootView, id);
      if (linearSector == null) {
        break missingId;
      }

      id = R.id.sector;
      // The search covers the whole subtree under rootView, so this lookup does not check that
      // sector actually sits inside linear_sector.
      TextView sector = ViewBindings.findChildViewById(rootView, id);
      if (sector == null) {
        break missingId;
      }

      id = R.id.linear_row;
      LinearLayout linearRow = ViewBindings.findChildViewById(rootView, id);
      if (linearRow == null) {
        break missingId;
      }

      id = R.id.row;
      TextView row = ViewBindings.findChildViewById(rootView, id);
      if (row == null) {
        break missingId;
      }

      id = R.id.linear_place;
      LinearLayout linearPlace = ViewBindings.findChildViewById(rootView, id);
      if (linearPlace == null) {
        break missingId;
      }

      id = R.id.place;
      TextView place = ViewBindings.findChildViewById(rootView, id);
      if (place == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with a different root type fails here with
      // ClassCastException.
      return new RvItemEchiptaAboutTicketBinding((LinearLayout) rootView, image, ticketName, linearSector, sector, linearRow, row, linearPlace, place);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying the resource name stands in for a missing view, so bind
    // never returns a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
