/*
 * Gives the home screen's balance, toolbar, refresh, scroll, button and fragment-container views
 * to callers as typed final fields, so nothing has to be looked up again. Either inflate overload
 * builds the view tree and passes it to bind. bind finds each child by ID in a fixed order and
 * only then calls the private constructor, so every field of a returned object is non-null.
 * getRoot returns the outer LinearLayout for the caller to display.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import ru.torronor.torronor.megafon.R;

public final class LifeHomeFragmentBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. homePageLayout is looked up separately by its own ID
   * and is not assumed to be this view.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding rather than a view: bind finds buttons_widget as a plain View and wraps
   * it with LifeHomeButtonsWidgetBinding.bind, so the widget's own views are reached through this
   * object.
   */
  @NonNull
  public final LifeHomeButtonsWidgetBinding buttonsWidget;

  @NonNull
  public final NestedScrollView homeNestedScrollView;

  @NonNull
  public final ProgressBar homePageBalanceProgressBar;

  @NonNull
  public final TextView homePageBalanceTextView;

  @NonNull
  public final FrameLayout homePageBalanceTopUp;

  @NonNull
  public final LinearLayout homePageLayout;

  @NonNull
  public final SwipeRefreshLayout homePageSwipeRefresh;

  @NonNull
  public final Toolbar homePageToolbar;

  @NonNull
  public final FragmentContainerView homePromotionsContainer;

  @NonNull
  public final FragmentContainerView homeRecentEvents;

  @NonNull
  public final FrameLayout settingsBtnFf;

  @NonNull
  public final FrameLayout supportBotBtnFf;

  /**
   * Private, so only bind builds an instance, and only after all twelve child lookups succeed; the
   * references are stored without further checks.
   */
  private LifeHomeFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LifeHomeButtonsWidgetBinding buttonsWidget,
      @NonNull NestedScrollView homeNestedScrollView,
      @NonNull ProgressBar homePageBalanceProgressBar, @NonNull TextView homePageBalanceTextView,
      @NonNull FrameLayout homePageBalanceTopUp, @NonNull LinearLayout homePageLayout,
      @NonNull SwipeRefreshLayout homePageSwipeRefresh, @NonNull Toolbar homePageToolbar,
      @NonNull FragmentContainerView homePromotionsContainer,
      @NonNull FragmentContainerView homeRecentEvents, @NonNull FrameLayout settingsBtnFf,
      @NonNull FrameLayout supportBotBtnFf) {
    this.rootView = rootView;
    this.buttonsWidget = buttonsWidget;
    this.homeNestedScrollView = homeNestedScrollView;
    this.homePageBalanceProgressBar = homePageBalanceProgressBar;
    this.homePageBalanceTextView = homePageBalanceTextView;
    this.homePageBalanceTopUp = homePageBalanceTopUp;
    this.homePageLayout = homePageLayout;
    this.homePageSwipeRefresh = homePageSwipeRefresh;
    this.homePageToolbar = homePageToolbar;
    this.homePromotionsContainer = homePromotionsContainer;
    this.homeRecentEvents = homeRecentEvents;
    this.settingsBtnFf = settingsBtnFf;
    this.supportBotBtnFf = supportBotBtnFf;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes do not become layout parameters; use
   * the three-argument form when a container is known.
   */
  @NonNull
  public static LifeHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifeHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, even when attachToParent is true, so the parent only supplies
    // layout parameters and the view is added by hand; a true attachToParent with a null parent
    // throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.life_home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing child is reported only after the root is already
    // in the parent.
    return bind(root);
  }

  @NonNull
  public static LifeHomeFragmentBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with the name of its field.
    String missingId;
    // Every failed lookup breaks straight to the throw, and full success leaves through the return
    // inside the block. The lookups follow field order, so only the first missing view is named.
    missingId: {
      missingId = "buttonsWidget";
      View buttonsWidget = rootView.findViewById(R.id.buttons_widget);
      if (buttonsWidget == null) {
        break missingId;
      }
      LifeHomeButtonsWidgetBinding buttonsWidget1 = LifeHomeButtonsWidgetBinding.bind(buttonsWidget);

      missingId = "homeNestedScrollView";
      NestedScrollView homeNestedScrollView = rootView.findViewById(R.id.home_nested_scroll_view);
      if (homeNestedScrollView == null) {
        break missingId;
      }

      missingId = "homePageBalanceProgressBar";
      ProgressBar homePageBalanceProgressBar = rootView.findViewById(R.id.home_page_balance_progress_bar);
      if (homePageBalanceProgressBar == null) {
        break missingId;
      }

      missingId = "homePageBalanceTextView";
      TextView homePageBalanceTextView = rootView.findViewById(R.id.home_page_balance_text_view);
      if (homePageBalanceTextView == null) {
        break missingId;
      }

      missingId = "homePageBalanceTopUp";
      FrameLayout homePageBalanceTopUp = rootView.findViewById(R.id.home_page_balance_top_up);
      if (homePageBalanceTopUp == null) {
        break missingId;
      }

      missingId = "homePageLayout";
      LinearLayout homePageLayout = rootView.findViewById(R.id.home_page_layout);
      if (homePageLayout == null) {
        break missingId;
      }

      missingId = "homePageSwipeRefresh";
      SwipeRefreshLayout homePageSwipeRefresh = rootView.findViewById(R.id.home_page_swipe_refresh);
      if (homePageSwipeRefresh == null) {
        break missingId;
      }

      missingId = "homePageToolbar";
      Toolbar homePageToolbar = rootView.findViewById(R.id.home_page_toolbar);
      if (homePageToolbar == null) {
        break missingId;
      }

      missingId = "homePromotionsContainer";
      FragmentContainerView homePromotionsContainer = rootView.findViewById(R.id.home_promotions_container);
      if (homePromotionsContainer == null) {
        break missingId;
      }

      missingId = "homeRecentEvents";
      FragmentContainerView homeRecentEvents = rootView.findViewById(R.id.home_recent_events);
      if (homeRecentEvents == null) {
        break missingId;
      }

      missingId = "settingsBtnFf";
      FrameLayout settingsBtnFf = rootView.findViewById(R.id.settings_btn_ff);
      if (settingsBtnFf == null) {
        break missingId;
      }

      missingId = "supportBotBtnFf";
      FrameLayout supportBotBtnFf = rootView.findViewById(R.id.support_bot_btn_ff);
      if (supportBotBtnFf == null) {
        break missingId;
      }

      // Assumes the layout root is a LinearLayout; any other root type fails here with
      // ClassCastException instead of the missing-view message.
      return new LifeHomeFragmentBinding((LinearLayout) rootView, buttonsWidget1,
          homeNestedScrollView, homePageBalanceProgressBar, homePageBalanceTextView,
          homePageBalanceTopUp, homePageLayout, homePageSwipeRefresh, homePageToolbar,
          homePromotionsContainer, homeRecentEvents, settingsBtnFf, supportBotBtnFf);
    }
    // Reached only through a break. The message carries the field name, not the resource name, so
    // a missing home_recent_events gives "Missing required view with ID: homeRecentEvents".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
