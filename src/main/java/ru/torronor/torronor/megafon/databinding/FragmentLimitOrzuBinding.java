/*
 * Collects the views of the fragment_limit_orzu layout into one object, with a final field for
 * each required child, including a nested binding for the included toolbar. Either inflate method
 * inflates the layout and passes its root to bind, and bind also accepts a root inflated
 * elsewhere. bind searches nineteen IDs in a fixed order and returns a binding only if every one
 * of them resolves. Otherwise it throws with the resource name of the first missing ID. For the
 * toolbar it finds the include's root view and delegates to LayoutBaseToolbarBinding.bind, keeping
 * that binding instead of the raw view.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.tabs.TabLayout;

import ru.torronor.torronor.megafon.R;

public final class FragmentLimitOrzuBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed through getRoot; it is the view handed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView availableLimit;

  @NonNull
  public final FrameLayout buttonReceive;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView descriptionNoTranche;

  @NonNull
  public final CardView frameNoLimit;

  /**
   * Holds a binding object rather than a view; its contents come from
   * LayoutBaseToolbarBinding.bind, run on the view found under R.id.included_toolbar.
   */
  @NonNull
  public final LayoutBaseToolbarBinding includedToolbar;

  @NonNull
  public final ImageView infoText;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final LinearLayout linearNoTranche;

  @NonNull
  public final CircularProgressIndicator percentLimitProgress;

  @NonNull
  public final TextView percentLimitText;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final RelativeLayout relativeProgress;

  @NonNull
  public final RelativeLayout relativeResult;

  @NonNull
  public final RecyclerView rvAllTranches;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleAvailableLimit;

  @NonNull
  public final TextView titleNoTranche;

  @NonNull
  public final TextView totalLimit;

  /**
   * Private, so the only way to get an instance is through bind, after every argument has been
   * found and checked for null.
   */
  private FragmentLimitOrzuBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView availableLimit, @NonNull FrameLayout buttonReceive,
      @NonNull CardView cardView, @NonNull TextView descriptionNoTranche,
      @NonNull CardView frameNoLimit, @NonNull LayoutBaseToolbarBinding includedToolbar,
      @NonNull ImageView infoText, @NonNull LinearLayout linearContainer,
      @NonNull LinearLayout linearNoTranche,
      @NonNull CircularProgressIndicator percentLimitProgress,
      @NonNull TextView percentLimitText, @NonNull SwipeRefreshLayout refresh,
      @NonNull RelativeLayout relativeProgress, @NonNull RelativeLayout relativeResult,
      @NonNull RecyclerView rvAllTranches, @NonNull TabLayout tabLayout,
      @NonNull TextView titleAvailableLimit, @NonNull TextView titleNoTranche,
      @NonNull TextView totalLimit) {
    this.rootView = rootView;
    this.availableLimit = availableLimit;
    this.buttonReceive = buttonReceive;
    this.cardView = cardView;
    this.descriptionNoTranche = descriptionNoTranche;
    this.frameNoLimit = frameNoLimit;
    this.includedToolbar = includedToolbar;
    this.infoText = infoText;
    this.linearContainer = linearContainer;
    this.linearNoTranche = linearNoTranche;
    this.percentLimitProgress = percentLimitProgress;
    this.percentLimitText = percentLimitText;
    this.refresh = refresh;
    this.relativeProgress = relativeProgress;
    this.relativeResult = relativeResult;
    this.rvAllTranches = rvAllTranches;
    this.tabLayout = tabLayout;
    this.titleAvailableLimit = titleAvailableLimit;
    this.titleNoTranche = titleNoTranche;
    this.totalLimit = totalLimit;
  }

  /**
   * Returns the ConstraintLayout type directly, so callers can use the root without casting from
   * View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so layout params declared on the root are not
   * resolved against any container.
   */
  @NonNull
  public static FragmentLimitOrzuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, adds it to parent only when attachToParent is true, and always returns
   * the binding of the inflated root.
   */
  @NonNull
  public static FragmentLimitOrzuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout's root instead of parent, so bind searches the
    // right tree; parent only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_limit_orzu, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every required child of rootView by ID in a fixed order; the first ID that returns null
   * ends the search, and the views after it are not looked up.
   */
  @NonNull
  public static FragmentLimitOrzuBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the constructor call and goes straight to the
    // throw, with id left at the ID that failed.
    missingId: {
      // id is reassigned before each lookup so the error message, if one is thrown, names the view
      // that was actually missing.
      id = R.id.available_limit;
      TextView availableLimit = ViewBindings.findChildViewById(rootView, id);
      if (availableLimit == null) {
        break missingId;
      }

      id = R.id.button_receive;
      FrameLayout buttonReceive = ViewBindings.findChildViewById(rootView, id);
      if (buttonReceive == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.description_no_tranche;
      TextView descriptionNoTranche = ViewBindings.findChildViewById(rootView, id);
      if (descriptionNoTranche == null) {
        break missingId;
      }

      id = R.id.frame_no_limit;
      CardView frameNoLimit = ViewBindings.findChildViewById(rootView, id);
      if (frameNoLimit == null) {
        break missingId;
      }

      // The included layout is found like any other child: its root view carries
      // R.id.included_toolbar, and at this point only its presence is checked.
      id = R.id.included_toolbar;
      View includedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includedToolbar == null) {
        break missingId;
      }
      // The nested bind runs before the lookups that follow, so any exception it throws surfaces
      // before the remaining IDs of this layout are checked.
      LayoutBaseToolbarBinding binding_includedToolbar = LayoutBaseToolbarBinding.bind(includedToolbar);

      id = R.id.info_text;
      ImageView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.linear_container;
      LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = R.id.linear_no_tranche;
      LinearLayout linearNoTranche = ViewBindings.findChildViewById(rootView, id);
      if (linearNoTranche == null) {
        break missingId;
      }

      id = R.id.percent_limit_progress;
      CircularProgressIndicator percentLimitProgress = ViewBindings.findChildViewById(rootView, id);
      if (percentLimitProgress == null) {
        break missingId;
      }

      id = R.id.percent_limit_text;
      TextView percentLimitText = ViewBindings.findChildViewById(rootView, id);
      if (percentLimitText == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.relative_progress;
      RelativeLayout relativeProgress = ViewBindings.findChildViewById(rootView, id);
      if (relativeProgress == null) {
        break missingId;
      }

      id = R.id.relative_result;
      RelativeLayout relativeResult = ViewBindings.findChildViewById(rootView, id);
      if (relativeResult == null) {
        break missingId;
      }

      id = R.id.rv_all_tranches;
      RecyclerView rvAllTranches = ViewBindings.findChildViewById(rootView, id);
      if (rvAllTranches == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_available_limit;
      TextView titleAvailableLimit = ViewBindings.findChildViewById(rootView, id);
      if (titleAvailableLimit == null) {
        break missingId;
      }

      id = R.id.title_no_tranche;
      TextView titleNoTranche = ViewBindings.findChildViewById(rootView, id);
      if (titleNoTranche == null) {
        break missingId;
      }

      id = R.id.total_limit;
      TextView totalLimit = ViewBindings.findChildViewById(rootView, id);
      if (totalLimit == null) {
        break missingId;
      }

      // All nineteen lookups and the nested bind succeeded; a root that is not a ConstraintLayout
      // makes this cast throw ClassCastException.
      return new FragmentLimitOrzuBinding((ConstraintLayout) rootView, availableLimit, buttonReceive,
          cardView, descriptionNoTranche, frameNoLimit, binding_includedToolbar, infoText,
          linearContainer, linearNoTranche, percentLimitProgress, percentLimitText, refresh,
          relativeProgress, relativeResult, rvAllTranches, tabLayout, titleAvailableLimit,
          titleNoTranche, totalLimit);
    }
    // getResourceName converts the numeric ID into a readable name of the form package:id/entry;
    // for example, a missing total_limit is reported by that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported at bind time, so a layout without a required view fails at once rather than when a
    // field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
