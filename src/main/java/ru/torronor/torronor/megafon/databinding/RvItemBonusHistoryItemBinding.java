/*
 * Binds the rv_item_bonus_history_item layout: a RelativeLayout root and seven required children,
 * exposed as public final fields. Those children are five TextViews, a LinearLayout and an
 * ImageView. Callers either inflate, which creates the tree and hands its root to bind, or call
 * bind on a view they already have. bind checks the children in a fixed order and throws a
 * NullPointerException naming the first id it cannot find, so a partly filled binding is never
 * returned.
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

import ru.torronor.torronor.megafon.R;

public final class RvItemBonusHistoryItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bonusAmount;

  @NonNull
  public final TextView bonusUnit;

  @NonNull
  public final TextView date;

  @NonNull
  public final LinearLayout endContainer;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView receiver;

  private RvItemBonusHistoryItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView bonusAmount, @NonNull TextView bonusUnit, @NonNull TextView date,
      @NonNull LinearLayout endContainer, @NonNull ImageView image, @NonNull TextView name,
      @NonNull TextView receiver) {
    this.rootView = rootView;
    this.bonusAmount = bonusAmount;
    this.bonusUnit = bonusUnit;
    this.date = date;
    this.endContainer = endContainer;
    this.image = image;
    this.name = name;
    this.receiver = receiver;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemBonusHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemBonusHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, because inflate with attach
    // true returns the parent, not the new root that bind expects. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.rv_item_bonus_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemBonusHistoryItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing breaks out with its id.
    int id;
    // Worked case: bonus_amount, bonus_unit and date are found but end_container is not. The break
    // leaves id at R.id.end_container, so the message names that resource, and image, name and
    // receiver are never searched.
    missingId: {
      id = R.id.bonus_amount;
      TextView bonusAmount = ViewBindings.findChildViewById(rootView, id);
      if (bonusAmount == null) {
        break missingId;
      }

      id = R.id.bonus_unit;
      TextView bonusUnit = ViewBindings.findChildViewById(rootView, id);
      if (bonusUnit == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.end_container;
      LinearLayout endContainer = ViewBindings.findChildViewById(rootView, id);
      if (endContainer == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.receiver;
      TextView receiver = ViewBindings.findChildViewById(rootView, id);
      if (receiver == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout; any other type throws ClassCastException here.
      return new RvItemBonusHistoryItemBinding((RelativeLayout) rootView, bonusAmount, bonusUnit,
          date, endContainer, image, name, receiver);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
