/*
 * Gives typed access to the payment-details layout, whose root is a SwipeRefreshLayout. inflate
 * builds the view tree without attaching it and then calls bind. bind looks up five views and one
 * included layout by id, stopping on the first that is missing. The included layout is wrapped in
 * its own FinPaymentDetailsSimpleBinding, so callers reach its views through
 * paymentDetailsSimpleInclude rather than through fields here. Every reference is final and set
 * once in the private constructor.
 */
package ru.mivitra.finances.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.finances.R;

public final class FinFragmentPaymentDetailsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @Nullable
  public final AppCompatTextView addToFavoritesBtnTv;

  @Nullable
  public final LinearLayoutCompat addToFavoritesInFlightLl;

  @Nullable
  public final LinearLayoutCompat additionalInfoContainerLl;

  @Nullable
  public final ScrollView contentSv;

  @Nullable
  public final FinPaymentDetailsSimpleBinding paymentDetailsSimpleInclude;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FinFragmentPaymentDetailsBinding(@NonNull SwipeRefreshLayout rootView,
      @Nullable AppCompatTextView addToFavoritesBtnTv,
      @Nullable LinearLayoutCompat addToFavoritesInFlightLl,
      @Nullable LinearLayoutCompat additionalInfoContainerLl, @Nullable ScrollView contentSv,
      @Nullable FinPaymentDetailsSimpleBinding paymentDetailsSimpleInclude,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.addToFavoritesBtnTv = addToFavoritesBtnTv;
    this.addToFavoritesInFlightLl = addToFavoritesInFlightLl;
    this.additionalInfoContainerLl = additionalInfoContainerLl;
    this.contentSv = contentSv;
    this.paymentDetailsSimpleInclude = paymentDetailsSimpleInclude;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FinFragmentPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinFragmentPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. When attachToParent is true, the view is added to parent
    // explicitly, which then must be non-null, and bind still receives the layout's own root.
    View root = inflater.inflate(R.layout.fin_fragment_payment_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinFragmentPaymentDetailsBinding bind(@NonNull View rootView) {
    // Field name of the first required view that is not found
    String missingId;
    // missingId is assigned before each lookup, so a break reports the first absent view. For
    // example, if add_to_favorites_btn_tv is found but add_to_favorites_in_flight_ll is not, the
    // message ends in "addToFavoritesInFlightLl".
    missingId: {
      missingId = "addToFavoritesBtnTv";
      AppCompatTextView addToFavoritesBtnTv = rootView.findViewById(R.id.add_to_favorites_btn_tv);
      if (addToFavoritesBtnTv == null) {
        break missingId;
      }

      missingId = "addToFavoritesInFlightLl";
      LinearLayoutCompat addToFavoritesInFlightLl = rootView.findViewById(R.id.add_to_favorites_in_flight_ll);
      if (addToFavoritesInFlightLl == null) {
        break missingId;
      }

      missingId = "additionalInfoContainerLl";
      LinearLayoutCompat additionalInfoContainerLl = rootView.findViewById(R.id.additional_info_container_ll);
      if (additionalInfoContainerLl == null) {
        break missingId;
      }

      missingId = "contentSv";
      ScrollView contentSv = rootView.findViewById(R.id.content_sv);
      if (contentSv == null) {
        break missingId;
      }

      missingId = "paymentDetailsSimpleInclude";
      // The include is looked up as a plain View first, and its nested binding is created only
      // once the view is known to exist.
      View paymentDetailsSimpleInclude = rootView.findViewById(R.id.payment_details_simple_include);
      FinPaymentDetailsSimpleBinding binding_paymentDetailsSimpleInclude;
      if (paymentDetailsSimpleInclude == null) {
        break missingId;
      }
      // Because of the null check above, a missing include fails here with
      // "paymentDetailsSimpleInclude" instead of inside the nested bind call.
      binding_paymentDetailsSimpleInclude = FinPaymentDetailsSimpleBinding.bind(paymentDetailsSimpleInclude);

      missingId = "swipeRefreshLayout";
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // rootView must be a SwipeRefreshLayout, otherwise the cast throws ClassCastException.
      return new FinFragmentPaymentDetailsBinding((SwipeRefreshLayout) rootView,
          addToFavoritesBtnTv, addToFavoritesInFlightLl, additionalInfoContainerLl, contentSv,
          binding_paymentDetailsSimpleInclude, swipeRefreshLayout);
    }
    // This is reached only after a break, so missingId always holds the name of the view that was
    // not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
