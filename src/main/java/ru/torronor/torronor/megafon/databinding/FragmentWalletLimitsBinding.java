/*
 * Gives typed, non-null fields for the views of the fragment_wallet_limits layout, whose top
 * element must be a LinearLayout. The two inflate methods create the tree and pass its root to
 * bind, which searches eleven ids in turn and calls the private constructor only if all are
 * present. Otherwise it throws a NullPointerException naming the first absent id. No other state
 * is kept, and getRoot returns the top view for the caller to show.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ru.torronor.torronor.megafon.R;

/**
 * Has no nested bindings: every field is a direct view reference found under the root.
 */
public final class FragmentWalletLimitsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final MaterialButton identificationButton;

  @NonNull
  public final MaterialCardView identificationStatusContainer;

  @NonNull
  public final TextView identificationStatusText;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final TextView limitsKeyword;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameter order must match the argument list in bind; several parameters share the TextView
   * type, so a swap would compile and bind the wrong view.
   */
  private FragmentWalletLimitsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backButton, @NonNull TextView description,
      @NonNull MaterialButton identificationButton,
      @NonNull MaterialCardView identificationStatusContainer,
      @NonNull TextView identificationStatusText, @NonNull LinearLayout infoContainer,
      @NonNull TextView limitsKeyword, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refresh, @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.description = description;
    this.identificationButton = identificationButton;
    this.identificationStatusContainer = identificationStatusContainer;
    this.identificationStatusText = identificationStatusText;
    this.infoContainer = infoContainer;
    this.limitsKeyword = limitsKeyword;
    this.recyclerView = recyclerView;
    this.refresh = refresh;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletLimitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletLimitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the layout's own LinearLayout root; parent,
    // when given, only supplies layout parameters. Attaching happens next if requested, and that
    // step needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_wallet_limits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletLimitsBinding bind(@NonNull View rootView) {
    int id;
    // Failures exit through this label with id left at the failing lookup. For example, if
    // back_button and description exist but identification_button does not, the message names
    // identification_button and the remaining eight ids are never searched.
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.identification_button;
      // MaterialButton comes from the Material Components library; a view with this id but another
      // class causes a ClassCastException at this assignment rather than the missing-view error.
      MaterialButton identificationButton = ViewBindings.findChildViewById(rootView, id);
      if (identificationButton == null) {
        break missingId;
      }

      id = R.id.identification_status_container;
      MaterialCardView identificationStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (identificationStatusContainer == null) {
        break missingId;
      }

      id = R.id.identification_status_text;
      TextView identificationStatusText = ViewBindings.findChildViewById(rootView, id);
      if (identificationStatusText == null) {
        break missingId;
      }

      id = R.id.info_container;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.limits_keyword;
      TextView limitsKeyword = ViewBindings.findChildViewById(rootView, id);
      if (limitsKeyword == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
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

      // The cast requires the inflated root to be a LinearLayout, matching the type of the
      // rootView field.
      return new FragmentWalletLimitsBinding((LinearLayout) rootView, backButton, description,
          identificationButton, identificationStatusContainer, identificationStatusText,
          infoContainer, limitsKeyword, recyclerView, refresh, title, toolbar);
    }
    // Reachable only after a break, so the reported name is that of the first absent view, not a
    // list of all of them.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
