/*
 * Binds the rv_item_airline layout: a LinearLayout with a circular airline image from the
 * CircleImageView library, three texts, two check images and a select container. Inflate creates
 * the tree and hands it to bind, which resolves the seven children by id in order. Bind throws on
 * the first child that is absent, or else stores them, with the root, in a new binding. The
 * binding holds references only and changes no view state.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.torronor.torronor.megafon.R;

public final class RvItemAirlineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view declared for airline_image must be a CircleImageView or a subclass, or the assignment
   * in bind fails with ClassCastException.
   */
  @NonNull
  public final CircleImageView airlineImage;

  @NonNull
  public final TextView airlineName;

  @NonNull
  public final TextView airlinePrice;

  @NonNull
  public final TextView code;

  @NonNull
  public final ImageView imgCheckFalse;

  @NonNull
  public final ImageView imgCheckTrue;

  @NonNull
  public final RelativeLayout selectContainer;

  private RvItemAirlineBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView airlineImage, @NonNull TextView airlineName,
      @NonNull TextView airlinePrice, @NonNull TextView code, @NonNull ImageView imgCheckFalse,
      @NonNull ImageView imgCheckTrue, @NonNull RelativeLayout selectContainer) {
    this.rootView = rootView;
    this.airlineImage = airlineImage;
    this.airlineName = airlineName;
    this.airlinePrice = airlinePrice;
    this.code = code;
    this.imgCheckFalse = imgCheckFalse;
    this.imgCheckTrue = imgCheckTrue;
    this.selectContainer = selectContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemAirlineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemAirlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is split from inflation so the method returns this layout's root either way;
    // attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.rv_item_airline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemAirlineBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup jumps past the return to the throw; id then holds the failing
    // lookup's id, so the first missing view in this order is reported.
    missingId: {
      id = R.id.airline_image;
      CircleImageView airlineImage = ViewBindings.findChildViewById(rootView, id);
      if (airlineImage == null) {
        break missingId;
      }

      id = R.id.airline_name;
      TextView airlineName = ViewBindings.findChildViewById(rootView, id);
      if (airlineName == null) {
        break missingId;
      }

      id = R.id.airline_price;
      TextView airlinePrice = ViewBindings.findChildViewById(rootView, id);
      if (airlinePrice == null) {
        break missingId;
      }

      id = R.id.code;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      // img_check_false and img_check_true are both required; a layout holding only one of them
      // fails bind.
      id = R.id.img_check_false;
      ImageView imgCheckFalse = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckFalse == null) {
        break missingId;
      }

      id = R.id.img_check_true;
      ImageView imgCheckTrue = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckTrue == null) {
        break missingId;
      }

      id = R.id.select_container;
      RelativeLayout selectContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectContainer == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new RvItemAirlineBinding((LinearLayout) rootView, airlineImage, airlineName,
          airlinePrice, code, imgCheckFalse, imgCheckTrue, selectContainer);
    }
    // getResourceName gives "package:type/entry", for example
    // "ru.torronor.torronor.megafon:id/code".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
