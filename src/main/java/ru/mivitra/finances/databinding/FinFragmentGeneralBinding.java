/*
 * Holds typed references to every view of the fin_fragment_general layout, so callers never look
 * them up by ID themselves. The inflate overloads inflate the layout without attaching it, add it
 * to the parent only on request, and then hand the root to bind. bind resolves each required view
 * in a fixed order and stops at the first one that is absent, throwing with that view's field
 * name. Only when all twenty-seven lookups succeed does it call the private constructor, so a
 * built instance never holds a null field. The root must be a LinearLayoutCompat, because bind
 * casts it without checking.
 */
package ru.mivitra.finances.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.finances.R;

/**
 * Immutable after construction: every field is final and set once from bind, so one instance stays
 * tied to one inflated view tree for its whole life.
 */
public final class FinFragmentGeneralBinding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot; it is kept private so callers reach it only
   * through that method.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout balanceContainer;

  @NonNull
  public final TextView balanceTv;

  @NonNull
  public final TextView balanceWalletTv;

  @NonNull
  public final CardView cardBalance;

  @NonNull
  public final LinearLayoutCompat categoriesMenuLl;

  @NonNull
  public final NestedScrollView contentSv;

  @NonNull
  public final AppCompatTextView errorGettingLoanInfoTv;

  /**
   * Only the container view is bound here; whatever fragment it hosts must be added by other code.
   */
  @NonNull
  public final FragmentContainerView eventsContainer;

  @NonNull
  public final AppCompatTextView getLoanTv;

  @NonNull
  public final LinearLayoutCompat gettingLoanInfoContainerLl;

  @NonNull
  public final ContentLoadingProgressBar gettingLoanInfoProgressBar;

  @NonNull
  public final AppCompatTextView gettingLoanInfoTv;

  /**
   * A ConstraintLayout positioning helper that draws nothing, yet bind still requires it like any
   * visible view.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatTextView identifiedTv;

  @NonNull
  public final FrameLayout loanInfoFl;

  @NonNull
  public final AppCompatTextView loanRemainderAmountTv;

  @NonNull
  public final LinearLayoutCompat loanRemainderContainerLl;

  @NonNull
  public final AppCompatTextView loanRemainderCurrencyTv;

  @NonNull
  public final AppCompatTextView loanRemainderTitleTv;

  @NonNull
  public final AppCompatTextView notIdentifiedTv;

  @NonNull
  public final AppCompatTextView remoteIdentifiedTv;

  @NonNull
  public final ImageView replenishButton;

  @NonNull
  public final AppCompatTextView serviceProviderInfoTv;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Typed as AppCompatTextView, as is titleWalletIv below, so text setters apply to both.
   */
  @NonNull
  public final AppCompatTextView titlePhoneIv;

  @NonNull
  public final AppCompatTextView titleWalletIv;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * it stores references and does no lookups of its own.
   */
  private FinFragmentGeneralBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout balanceContainer, @NonNull TextView balanceTv,
      @NonNull TextView balanceWalletTv, @NonNull CardView cardBalance,
      @NonNull LinearLayoutCompat categoriesMenuLl, @NonNull NestedScrollView contentSv,
      @NonNull AppCompatTextView errorGettingLoanInfoTv,
      @NonNull FragmentContainerView eventsContainer, @NonNull AppCompatTextView getLoanTv,
      @NonNull LinearLayoutCompat gettingLoanInfoContainerLl,
      @NonNull ContentLoadingProgressBar gettingLoanInfoProgressBar,
      @NonNull AppCompatTextView gettingLoanInfoTv, @NonNull Guideline guideline,
      @NonNull AppCompatTextView identifiedTv, @NonNull FrameLayout loanInfoFl,
      @NonNull AppCompatTextView loanRemainderAmountTv,
      @NonNull LinearLayoutCompat loanRemainderContainerLl,
      @NonNull AppCompatTextView loanRemainderCurrencyTv,
      @NonNull AppCompatTextView loanRemainderTitleTv, @NonNull AppCompatTextView notIdentifiedTv,
      @NonNull AppCompatTextView remoteIdentifiedTv, @NonNull ImageView replenishButton,
      @NonNull AppCompatTextView serviceProviderInfoTv,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull AppCompatTextView titlePhoneIv,
      @NonNull AppCompatTextView titleWalletIv, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.balanceContainer = balanceContainer;
    this.balanceTv = balanceTv;
    this.balanceWalletTv = balanceWalletTv;
    this.cardBalance = cardBalance;
    this.categoriesMenuLl = categoriesMenuLl;
    this.contentSv = contentSv;
    this.errorGettingLoanInfoTv = errorGettingLoanInfoTv;
    this.eventsContainer = eventsContainer;
    this.getLoanTv = getLoanTv;
    this.gettingLoanInfoContainerLl = gettingLoanInfoContainerLl;
    this.gettingLoanInfoProgressBar = gettingLoanInfoProgressBar;
    this.gettingLoanInfoTv = gettingLoanInfoTv;
    this.guideline = guideline;
    this.identifiedTv = identifiedTv;
    this.loanInfoFl = loanInfoFl;
    this.loanRemainderAmountTv = loanRemainderAmountTv;
    this.loanRemainderContainerLl = loanRemainderContainerLl;
    this.loanRemainderCurrencyTv = loanRemainderCurrencyTv;
    this.loanRemainderTitleTv = loanRemainderTitleTv;
    this.notIdentifiedTv = notIdentifiedTv;
    this.remoteIdentifiedTv = remoteIdentifiedTv;
    this.replenishButton = replenishButton;
    this.serviceProviderInfoTv = serviceProviderInfoTv;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titlePhoneIv = titlePhoneIv;
    this.titleWalletIv = titleWalletIv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the very view that was passed to bind, typed as LinearLayoutCompat rather than plain
    // View.
    return rootView;
  }

  @NonNull
  public static FinFragmentGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means layout_* attributes on the root are not resolved and the
    // returned root is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinFragmentGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so its layout params are built, but always with attachToRoot false,
    // leaving attachment to the explicit addView below.
    View root = inflater.inflate(R.layout.fin_fragment_general, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException whatever the @Nullable annotation says.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing view throws only after root has already
    // joined parent.
    return bind(root);
  }

  /**
   * Works on any already-inflated view, such as one a fragment received, as long as its tree holds
   * every ID below.
   */
  @NonNull
  public static FinFragmentGeneralBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found
    String missingId;
    // Each step records the field name before its lookup, so a break from any null check leaves
    // missingId naming the view that failed. For example, if balance_tv is absent,
    // balanceContainer has already been found, missingId is "balanceTv", and the block exits
    // before card_balance is searched.
    missingId: {
      missingId = "balanceContainer";
      // findViewById searches rootView itself and then its descendants, returning the first match.
      // If the ID matches a view of another class, the implicit cast throws ClassCastException
      // rather than taking the null path.
      ConstraintLayout balanceContainer = rootView.findViewById(R.id.balanceContainer);
      if (balanceContainer == null) {
        break missingId;
      }

      missingId = "balanceTv";
      // The message reports the field name, not the resource ID: here "balanceTv" is recorded for
      // balance_tv.
      TextView balanceTv = rootView.findViewById(R.id.balance_tv);
      if (balanceTv == null) {
        break missingId;
      }

      missingId = "balanceWalletTv";
      TextView balanceWalletTv = rootView.findViewById(R.id.balance_wallet_tv);
      if (balanceWalletTv == null) {
        break missingId;
      }

      missingId = "cardBalance";
      CardView cardBalance = rootView.findViewById(R.id.card_balance);
      if (cardBalance == null) {
        break missingId;
      }

      missingId = "categoriesMenuLl";
      LinearLayoutCompat categoriesMenuLl = rootView.findViewById(R.id.categories_menu_ll);
      if (categoriesMenuLl == null) {
        break missingId;
      }

      missingId = "contentSv";
      NestedScrollView contentSv = rootView.findViewById(R.id.content_sv);
      if (contentSv == null) {
        break missingId;
      }

      missingId = "errorGettingLoanInfoTv";
      AppCompatTextView errorGettingLoanInfoTv = rootView.findViewById(R.id.error_getting_loan_info_tv);
      if (errorGettingLoanInfoTv == null) {
        break missingId;
      }

      missingId = "eventsContainer";
      // Its absence stops binding just as a missing text view would, because nothing is treated as
      // optional.
      FragmentContainerView eventsContainer = rootView.findViewById(R.id.events_container);
      if (eventsContainer == null) {
        break missingId;
      }

      missingId = "getLoanTv";
      AppCompatTextView getLoanTv = rootView.findViewById(R.id.get_loan_tv);
      if (getLoanTv == null) {
        break missingId;
      }

      missingId = "gettingLoanInfoContainerLl";
      LinearLayoutCompat gettingLoanInfoContainerLl = rootView.findViewById(R.id.getting_loan_info_container_ll);
      if (gettingLoanInfoContainerLl == null) {
        break missingId;
      }

      missingId = "gettingLoanInfoProgressBar";
      ContentLoadingProgressBar gettingLoanInfoProgressBar = rootView.findViewById(R.id.getting_loan_info_progress_bar);
      if (gettingLoanInfoProgressBar == null) {
        break missingId;
      }

      missingId = "gettingLoanInfoTv";
      AppCompatTextView gettingLoanInfoTv = rootView.findViewById(R.id.getting_loan_info_tv);
      if (gettingLoanInfoTv == null) {
        break missingId;
      }

      missingId = "guideline";
      Guideline guideline = rootView.findViewById(R.id.guideline);
      if (guideline == null) {
        break missingId;
      }

      missingId = "identifiedTv";
      AppCompatTextView identifiedTv = rootView.findViewById(R.id.identified_tv);
      if (identifiedTv == null) {
        break missingId;
      }

      missingId = "loanInfoFl";
      FrameLayout loanInfoFl = rootView.findViewById(R.id.loan_info_fl);
      if (loanInfoFl == null) {
        break missingId;
      }

      missingId = "loanRemainderAmountTv";
      AppCompatTextView loanRemainderAmountTv = rootView.findViewById(R.id.loan_remainder_amount_tv);
      if (loanRemainderAmountTv == null) {
        break missingId;
      }

      missingId = "loanRemainderContainerLl";
      LinearLayoutCompat loanRemainderContainerLl = rootView.findViewById(R.id.loan_remainder_container_ll);
      if (loanRemainderContainerLl == null) {
        break missingId;
      }

      missingId = "loanRemainderCurrencyTv";
      AppCompatTextView loanRemainderCurrencyTv = rootView.findViewById(R.id.loan_remainder_currency_tv);
      if (loanRemainderCurrencyTv == null) {
        break missingId;
      }

      missingId = "loanRemainderTitleTv";
      AppCompatTextView loanRemainderTitleTv = rootView.findViewById(R.id.loan_remainder_title_tv);
      if (loanRemainderTitleTv == null) {
        break missingId;
      }

      missingId = "notIdentifiedTv";
      AppCompatTextView notIdentifiedTv = rootView.findViewById(R.id.not_identified_tv);
      if (notIdentifiedTv == null) {
        break missingId;
      }

      missingId = "remoteIdentifiedTv";
      AppCompatTextView remoteIdentifiedTv = rootView.findViewById(R.id.remote_identified_tv);
      if (remoteIdentifiedTv == null) {
        break missingId;
      }

      missingId = "replenishButton";
      ImageView replenishButton = rootView.findViewById(R.id.replenish_button);
      if (replenishButton == null) {
        break missingId;
      }

      missingId = "serviceProviderInfoTv";
      // This resource ID mixes camelCase and snake_case (serviceProviderInfo_tv) while the
      // recorded name stays serviceProviderInfoTv.
      AppCompatTextView serviceProviderInfoTv = rootView.findViewById(R.id.serviceProviderInfo_tv);
      if (serviceProviderInfoTv == null) {
        break missingId;
      }

      missingId = "swipeRefreshLayout";
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      missingId = "titlePhoneIv";
      AppCompatTextView titlePhoneIv = rootView.findViewById(R.id.title_phone_iv);
      if (titlePhoneIv == null) {
        break missingId;
      }

      missingId = "titleWalletIv";
      AppCompatTextView titleWalletIv = rootView.findViewById(R.id.title_wallet_iv);
      if (titleWalletIv == null) {
        break missingId;
      }

      missingId = "toolbar";
      // The last check; passing it means all twenty-seven views exist.
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. The cast throws ClassCastException if bind was
      // given a root whose class is not LinearLayoutCompat.
      return new FinFragmentGeneralBinding((LinearLayoutCompat) rootView, balanceContainer,
          balanceTv, balanceWalletTv, cardBalance, categoriesMenuLl, contentSv, errorGettingLoanInfoTv,
          eventsContainer, getLoanTv, gettingLoanInfoContainerLl, gettingLoanInfoProgressBar,
          gettingLoanInfoTv, guideline, identifiedTv, loanInfoFl, loanRemainderAmountTv,
          loanRemainderContainerLl, loanRemainderCurrencyTv, loanRemainderTitleTv, notIdentifiedTv,
          remoteIdentifiedTv, replenishButton, serviceProviderInfoTv, swipeRefreshLayout,
          titlePhoneIv, titleWalletIv, toolbar);
    }
    // Reached only through a break. For example, if only the toolbar lookup fails, the message
    // reads "Missing required view with ID: toolbar".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
