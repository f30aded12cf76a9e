/*
 * Gives typed, checked access to the views of the fragment_cashback layout, whose root is a
 * LinearLayout. Callers either inflate the layout through one of the two inflate overloads or hand
 * an already inflated tree to bind. Both paths end in bind, which looks up eighteen child ids in a
 * fixed order and builds the holder only once every one is found. The resulting object just keeps
 * those view references in final fields, so it reflects whatever state the views have and is tied
 * to that one inflated tree.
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
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;

import ru.torronor.torronor.megafon.R;

/**
 * The constructor is private, so bind is the only way to get an instance, and holding one means
 * every listed view existed when bind ran.
 */
public final class FragmentCashbackBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type stays LinearLayout to match the
   * cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView allCategories;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final CardView cardExpiredBonus;

  @NonNull
  public final RecyclerView cashbackList;

  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final CardView historyButton;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageButton mapButton;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final NestedScrollView resultContainer;

  @NonNull
  public final LinearLayout searchView;

  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  @NonNull
  public final TextView textCashbackAmount;

  @NonNull
  public final TextView textExpiredBonuses;

  @NonNull
  public final TextView textUnit;

  @NonNull
  public final TextView title;

  /**
   * Only stores references and does no null checks, because bind has already rejected any missing
   * view before it calls this.
   */
  private FragmentCashbackBinding(@NonNull LinearLayout rootView, @NonNull TextView allCategories,
      @NonNull AppBarLayout appbarLayout, @NonNull ImageButton backButton,
      @NonNull CardView cardExpiredBonus, @NonNull RecyclerView cashbackList,
      @NonNull RecyclerView categoryList, @NonNull TextView categoryName,
      @NonNull CardView historyButton, @NonNull ImageView imgArrow,
      @NonNull ImageButton mapButton, @NonNull SwipeRefreshLayout refresh,
      @NonNull NestedScrollView resultContainer, @NonNull LinearLayout searchView,
      @NonNull ShimmerFrameLayout shimmerContainer, @NonNull TextView textCashbackAmount,
      @NonNull TextView textExpiredBonuses, @NonNull TextView textUnit, @NonNull TextView title) {
    this.rootView = rootView;
    this.allCategories = allCategories;
    this.appbarLayout = appbarLayout;
    this.backButton = backButton;
    this.cardExpiredBonus = cardExpiredBonus;
    this.cashbackList = cashbackList;
    this.categoryList = categoryList;
    this.categoryName = categoryName;
    this.historyButton = historyButton;
    this.imgArrow = imgArrow;
    this.mapButton = mapButton;
    this.refresh = refresh;
    this.resultContainer = resultContainer;
    this.searchView = searchView;
    this.shimmerContainer = shimmerContainer;
    this.textCashbackAmount = textCashbackAmount;
    this.textExpiredBonuses = textExpiredBonuses;
    this.textUnit = textUnit;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCashbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is left detached, for
    // callers that add it themselves or use it as a fragment's view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCashbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params from the
    // parent but still return the inflated root itself rather than the parent, and bind needs that
    // root.
    View root = inflater.inflate(R.layout.fragment_cashback, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly. Attaching happens before bind, so if a view is missing, the exception is thrown
    // after the root is already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree, not only one from inflate, but its root must be a LinearLayout or the
   * final cast throws ClassCastException.
   */
  @NonNull
  public static FragmentCashbackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes id before its lookup, so when a lookup returns null and breaks out of the
    // labeled block, id still names that view. Lookups run in the listed order, which is
    // alphabetical, and only the first missing id is reported. Example: if all_categories and
    // appbar_layout are found but back_button is not, the break leaves id equal to
    // R.id.back_button.
    missingId: {
      id = R.id.all_categories;
      // findChildViewById searches below rootView for the id and yields null when nothing matches;
      // that null is the signal for the break.
      TextView allCategories = ViewBindings.findChildViewById(rootView, id);
      if (allCategories == null) {
        break missingId;
      }

      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.card_expired_bonus;
      CardView cardExpiredBonus = ViewBindings.findChildViewById(rootView, id);
      if (cardExpiredBonus == null) {
        break missingId;
      }

      id = R.id.cashback_list;
      RecyclerView cashbackList = ViewBindings.findChildViewById(rootView, id);
      if (cashbackList == null) {
        break missingId;
      }

      id = R.id.category_list;
      RecyclerView categoryList = ViewBindings.findChildViewById(rootView, id);
      if (categoryList == null) {
        break missingId;
      }

      id = R.id.category_name;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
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

      id = R.id.map_button;
      ImageButton mapButton = ViewBindings.findChildViewById(rootView, id);
      if (mapButton == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.result_container;
      NestedScrollView resultContainer = ViewBindings.findChildViewById(rootView, id);
      if (resultContainer == null) {
        break missingId;
      }

      id = R.id.search_view;
      LinearLayout searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.shimmer_container;
      ShimmerFrameLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      id = R.id.text_cashback_amount;
      TextView textCashbackAmount = ViewBindings.findChildViewById(rootView, id);
      if (textCashbackAmount == null) {
        break missingId;
      }

      id = R.id.text_expired_bonuses;
      TextView textExpiredBonuses = ViewBindings.findChildViewById(rootView, id);
      if (textExpiredBonuses == null) {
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

      // Reached only when all eighteen lookups succeeded.
      return new FragmentCashbackBinding((LinearLayout) rootView, allCategories, appbarLayout,
          backButton, cardExpiredBonus, cashbackList, categoryList, categoryName, historyButton,
          imgArrow, mapButton, refresh, resultContainer, searchView, shimmerContainer,
          textCashbackAmount, textExpiredBonuses, textUnit, title);
    }
    // getResourceName turns the numeric id into its full resource name, in the form
    // package:id/name, so the message names the missing view. The label missingId and this local
    // share a name without clashing, because Java keeps labels in their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of bind and inflate need no try block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
