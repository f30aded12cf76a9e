/*
 * Binds the bonuses screen layout to typed fields: inflate builds the view tree from
 * R.layout.fragment_bonuses and passes its root to bind, which looks up fourteen child views by id
 * and gives them, with the root, to the private constructor. Callers then read views through the
 * public final fields instead of calling findViewById again. Each instance belongs to the one view
 * tree it was built from, and every field is set once, at construction.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

/**
 * Instances come only from bind, because the constructor is private, so every field is non-null
 * once an instance exists.
 */
public final class FragmentBonusesBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the root to LinearLayout, so a
   * layout with another root class fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final CardView cardExpiredBonus;

  @NonNull
  public final ImageButton faqButton;

  @NonNull
  public final CardView historyButton;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final RecyclerView oftenExchangedBonusList;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final TextView textBonusAmount;

  @NonNull
  public final TextView textExpiredBonuses;

  @NonNull
  public final TextView textExpiredBonusesAmount;

  @NonNull
  public final TextView textUnit;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CardView viewAllButton;

  private FragmentBonusesBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton,
      @NonNull CardView cardExpiredBonus, @NonNull ImageButton faqButton,
      @NonNull CardView historyButton, @NonNull ImageView imgArrow,
      @NonNull RecyclerView oftenExchangedBonusList, @NonNull SwipeRefreshLayout refresh,
      @NonNull TextView textBonusAmount, @NonNull TextView textExpiredBonuses,
      @NonNull TextView textExpiredBonusesAmount, @NonNull TextView textUnit,
      @NonNull TextView title, @NonNull Toolbar toolbar, @NonNull CardView viewAllButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.cardExpiredBonus = cardExpiredBonus;
    this.faqButton = faqButton;
    this.historyButton = historyButton;
    this.imgArrow = imgArrow;
    this.oftenExchangedBonusList = oftenExchangedBonusList;
    this.refresh = refresh;
    this.textBonusAmount = textBonusAmount;
    this.textExpiredBonuses = textExpiredBonuses;
    this.textExpiredBonusesAmount = textExpiredBonusesAmount;
    this.textUnit = textUnit;
    this.title = title;
    this.toolbar = toolbar;
    this.viewAllButton = viewAllButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBonusesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBonusesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches separately below, so the returned view
    // is the new root rather than parent, which is the view bind needs; a non-null parent still
    // lets the inflater build the root's LayoutParams for that parent.
    View root = inflater.inflate(R.layout.fragment_bonuses, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBonusesBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block lets a failed lookup jump past the return to the error path with id still
    // set; on success the method returns from inside the block.
    missingId: {
      id = R.id.back_button;
      // findChildViewById is generic, so this assignment casts its result: a view of another class
      // under this id throws ClassCastException instead of giving null.
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.card_expired_bonus;
      CardView cardExpiredBonus = ViewBindings.findChildViewById(rootView, id);
      if (cardExpiredBonus == null) {
        break missingId;
      }

      id = R.id.faq_button;
      ImageButton faqButton = ViewBindings.findChildViewById(rootView, id);
      if (faqButton == null) {
        break missingId;
      }

      id = R.id.history_button;
      CardView historyButton = ViewBindings.findChildViewById(rootView, id);
      if (historyButton == null) {
        break missingId;
      }

      id = R.id.img_arrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.often_exchanged_bonus_list;
      RecyclerView oftenExchangedBonusList = ViewBindings.findChildViewById(rootView, id);
      if (oftenExchangedBonusList == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.text_bonus_amount;
      TextView textBonusAmount = ViewBindings.findChildViewById(rootView, id);
      if (textBonusAmount == null) {
        break missingId;
      }

      id = R.id.text_expired_bonuses;
      TextView textExpiredBonuses = ViewBindings.findChildViewById(rootView, id);
      if (textExpiredBonuses == null) {
        break missingId;
      }

      id = R.id.text_expired_bonuses_amount;
      TextView textExpiredBonusesAmount = ViewBindings.findChildViewById(rootView, id);
      if (textExpiredBonusesAmount == null) {
        break missingId;
      }

      id = R.id.text_unit;
      TextView textUnit = ViewBindings.findChildViewById(rootView, id);
      if (textUnit == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_all_button;
      CardView viewAllButton = ViewBindings.findChildViewById(rootView, id);
      if (viewAllButton == null) {
        break missingId;
      }

      return new FragmentBonusesBinding((LinearLayout) rootView, backButton, cardExpiredBonus,
          faqButton, historyButton, imgArrow, oftenExchangedBonusList, refresh, textBonusAmount,
          textExpiredBonuses, textExpiredBonusesAmount, textUnit, title, toolbar, viewAllButton);
    }
    // Only reached through a break. Example: back_button is found but card_expired_bonus is not,
    // so id holds R.id.card_expired_bonus and getResourceName gives a name of the form
    // package:id/card_expired_bonus.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view shows up here, at bind time, rather than later on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
