/*
 * Gives typed access to the views of the fin_fragment_my_cards layout. The inflate overloads turn
 * the layout resource into a view tree and pass its root to bind. bind looks up six views by id
 * and fails on the first one that is absent. The resulting object keeps final references to those
 * views and returns the root FrameLayout from getRoot.
 */
package ru.mivitra.finances.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.finances.R;

/**
 * The constructor is private, so instances come only from bind, either directly or through
 * inflate.
 */
public final class FinFragmentMyCardsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @Nullable
  public final Button addCardBtnFl;

  @Nullable
  public final FrameLayout bottomContainer;

  @NonNull
  public final RecyclerView cardsRv;

  @NonNull
  public final FrameLayout noCardsAddedContainerFl;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @Nullable
  public final WebView webViewForAddingCard;

  private FinFragmentMyCardsBinding(@NonNull FrameLayout rootView, @Nullable Button addCardBtnFl,
      @Nullable FrameLayout bottomContainer, @NonNull RecyclerView cardsRv,
      @NonNull FrameLayout noCardsAddedContainerFl,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @Nullable WebView webViewForAddingCard) {
    this.rootView = rootView;
    this.addCardBtnFl = addCardBtnFl;
    this.bottomContainer = bottomContainer;
    this.cardsRv = cardsRv;
    this.noCardsAddedContainerFl = noCardsAddedContainerFl;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.webViewForAddingCard = webViewForAddingCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FinFragmentMyCardsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent layout params to apply to the root, and the view
    // is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinFragmentMyCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false and attachment is done by addView below, so the returned
    // View is always the layout's own root rather than the parent. bind needs that root. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fin_fragment_my_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinFragmentMyCardsBinding bind(@NonNull View rootView) {
    // Field name of the first required view that is not found
    String missingId;
    // Each step stores the field name before its lookup, so a break leaves missingId naming the
    // first view not found. For example, if add_card_btn_fl and bottomContainer exist but cards_rv
    // does not, the message ends in "cardsRv" and the later ids are never checked.
    missingId: {
      missingId = "addCardBtnFl";
      Button addCardBtnFl = rootView.findViewById(R.id.add_card_btn_fl);
      if (addCardBtnFl == null) {
        break missingId;
      }

      missingId = "bottomContainer";
      FrameLayout bottomContainer = rootView.findViewById(R.id.bottomContainer);
      if (bottomContainer == null) {
        break missingId;
      }

      missingId = "cardsRv";
      RecyclerView cardsRv = rootView.findViewById(R.id.cards_rv);
      if (cardsRv == null) {
        break missingId;
      }

      missingId = "noCardsAddedContainerFl";
      FrameLayout noCardsAddedContainerFl = rootView.findViewById(R.id.no_cards_added_container_fl);
      if (noCardsAddedContainerFl == null) {
        break missingId;
      }

      missingId = "swipeRefreshLayout";
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      missingId = "webViewForAddingCard";
      WebView webViewForAddingCard = rootView.findViewById(R.id.web_view_for_adding_card);
      if (webViewForAddingCard == null) {
        break missingId;
      }

      // The passed view must itself be a FrameLayout, otherwise this cast throws
      // ClassCastException.
      return new FinFragmentMyCardsBinding((FrameLayout) rootView, addCardBtnFl, bottomContainer,
          cardsRv, noCardsAddedContainerFl, swipeRefreshLayout, webViewForAddingCard);
    }
    // This is reached only by a break, because a complete lookup returns inside the labelled
    // block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
