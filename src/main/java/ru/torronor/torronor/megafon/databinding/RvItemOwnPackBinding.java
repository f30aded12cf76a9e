/*
 * Gives typed access to nine child views of the rv_item_own_pack layout, whose top view is a
 * FrameLayout: three cards, five text views and a progress indicator. Either inflate overload
 * produces the tree and passes it to bind. bind looks up each child by id in alphabetical order of
 * the id names, returns a fully filled binding, or throws naming the first id not found. Because
 * every field is final and set only by the private constructor, a binding never has a missing
 * child.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import ru.torronor.torronor.megafon.R;

public final class RvItemOwnPackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * anulirovatCard, exchangeCard and passoverStatus are all CardView children. findChildViewById
   * is generic, so if the layout declared one of these ids on another view type, the assignment in
   * bind would fail with a ClassCastException rather than return null.
   */
  @NonNull
  public final CardView anulirovatCard;

  @NonNull
  public final CardView exchangeCard;

  @NonNull
  public final TextView leftKeyword;

  @NonNull
  public final TextView packName;

  @NonNull
  public final CardView passoverStatus;

  @NonNull
  public final TextView periodBold;

  @NonNull
  public final TextView periodText;

  /**
   * A Material LinearProgressIndicator child, so callers can set its progress directly through
   * this field.
   */
  @NonNull
  public final LinearProgressIndicator progressLine;

  @NonNull
  public final TextView restVolume;

  private RvItemOwnPackBinding(@NonNull FrameLayout rootView, @NonNull CardView anulirovatCard,
      @NonNull CardView exchangeCard, @NonNull TextView leftKeyword, @NonNull TextView packName,
      @NonNull CardView passoverStatus, @NonNull TextView periodBold, @NonNull TextView periodText,
      @NonNull LinearProgressIndicator progressLine, @NonNull TextView restVolume) {
    this.rootView = rootView;
    this.anulirovatCard = anulirovatCard;
    this.exchangeCard = exchangeCard;
    this.leftKeyword = leftKeyword;
    this.packName = packName;
    this.passoverStatus = passoverStatus;
    this.periodBold = periodBold;
    this.periodText = periodText;
    this.progressLine = progressLine;
    this.restVolume = restVolume;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemOwnPackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemOwnPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the FrameLayout root that bind casts. The
    // optional attach happens through addView next.
    View root = inflater.inflate(R.layout.rv_item_own_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemOwnPackBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Nine lookups run in sequence, and any null exits the block with id left on the failing view.
    // For example, if anulirovat_card and exchange_card are found but left_keyword is missing, id
    // equals R.id.left_keyword when the throw runs, and the later ids are never looked up.
    missingId: {
      id = R.id.anulirovat_card;
      CardView anulirovatCard = ViewBindings.findChildViewById(rootView, id);
      if (anulirovatCard == null) {
        break missingId;
      }

      id = R.id.exchange_card;
      CardView exchangeCard = ViewBindings.findChildViewById(rootView, id);
      if (exchangeCard == null) {
        break missingId;
      }

      id = R.id.left_keyword;
      TextView leftKeyword = ViewBindings.findChildViewById(rootView, id);
      if (leftKeyword == null) {
        break missingId;
      }

      id = R.id.pack_name;
      TextView packName = ViewBindings.findChildViewById(rootView, id);
      if (packName == null) {
        break missingId;
      }

      id = R.id.passover_status;
      CardView passoverStatus = ViewBindings.findChildViewById(rootView, id);
      if (passoverStatus == null) {
        break missingId;
      }

      id = R.id.period_bold;
      TextView periodBold = ViewBindings.findChildViewById(rootView, id);
      if (periodBold == null) {
        break missingId;
      }

      id = R.id.period_text;
      TextView periodText = ViewBindings.findChildViewById(rootView, id);
      if (periodText == null) {
        break missingId;
      }

      id = R.id.progress_line;
      LinearProgressIndicator progressLine = ViewBindings.findChildViewById(rootView, id);
      if (progressLine == null) {
        break missingId;
      }

      id = R.id.rest_volume;
      TextView restVolume = ViewBindings.findChildViewById(rootView, id);
      if (restVolume == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views. The cast requires the root to be a
      // FrameLayout and throws a ClassCastException for any other type.
      return new RvItemOwnPackBinding((FrameLayout) rootView, anulirovatCard, exchangeCard,
          leftKeyword, packName, passoverStatus, periodBold, periodText, progressLine, restVolume);
    }
    // Converts the recorded id into its package:id/name form so the exception names the missing
    // view, for example something ending in ":id/rest_volume".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
