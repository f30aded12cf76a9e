/*
 * Binds the office_orzu list-item layout, whose root is a CardView holding an address text, an
 * image and a work-time text. The inflate overloads build the tree from
 * R.layout.rv_item_office_orzu and delegate to bind. bind looks up three children by id and also
 * exposes the root a second time as cardView. The first missing child ends binding with a
 * NullPointerException naming its id.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class RvItemOfficeOrzuBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView address;

  /**
   * Holds the same object as rootView, because bind fills it from the root itself.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final TextView workTime;

  private RvItemOfficeOrzuBinding(@NonNull CardView rootView, @NonNull TextView address,
      @NonNull CardView cardView, @NonNull ImageView imageIcon, @NonNull TextView workTime) {
    this.rootView = rootView;
    this.address = address;
    this.cardView = cardView;
    this.imageIcon = imageIcon;
    this.workTime = workTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemOfficeOrzuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemOfficeOrzuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind receives this layout's CardView root and not the parent.
    View root = inflater.inflate(R.layout.rv_item_office_orzu, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemOfficeOrzuBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root's own view is taken by cast
      // instead of a lookup. A non-CardView root throws ClassCastException here, before image_icon
      // is checked.
      CardView cardView = (CardView) rootView;

      // If address was found but image_icon is absent, the message names image_icon; cardView
      // never reaches the error path.
      id = R.id.image_icon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.work_time;
      TextView workTime = ViewBindings.findChildViewById(rootView, id);
      if (workTime == null) {
        break missingId;
      }

      // The same CardView is passed twice, as the root and as cardView.
      return new RvItemOfficeOrzuBinding((CardView) rootView, address, cardView, imageIcon,
          workTime);
    }
    // id is the last value assigned before the failed lookup, so it names the first child not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
