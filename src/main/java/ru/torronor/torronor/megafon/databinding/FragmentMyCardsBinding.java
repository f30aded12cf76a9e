/*
 * Binds the fragment_my_cards layout to typed fields by the same path: inflate builds the tree,
 * and bind finds each required child by ID in turn, then either builds the binding or throws
 * naming the first missing ID. The toolbar area comes from an included layout and is wrapped in
 * its own LayoutBaseToolbarBinding.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.torronor.torronor.megafon.R;

public final class FragmentMyCardsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView cardsList;

  @NonNull
  public final FloatingActionButton fabAdd;

  /**
   * Holds the nested binding, not the included view; the view found under R.id.included is what
   * LayoutBaseToolbarBinding.bind received.
   */
  @NonNull
  public final LayoutBaseToolbarBinding included;

  @NonNull
  public final TextView notCard;

  @NonNull
  public final SwipeRefreshLayout refresh;

  private FragmentMyCardsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView cardsList, @NonNull FloatingActionButton fabAdd,
      @NonNull LayoutBaseToolbarBinding included, @NonNull TextView notCard,
      @NonNull SwipeRefreshLayout refresh) {
    this.rootView = rootView;
    this.cardsList = cardsList;
    this.fabAdd = fabAdd;
    this.included = included;
    this.notCard = notCard;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the layout's own root comes back; when attachToParent is true the
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_my_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyCardsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.cards_list;
      RecyclerView cardsList = ViewBindings.findChildViewById(rootView, id);
      if (cardsList == null) {
        break missingId;
      }

      id = R.id.fab_add;
      FloatingActionButton fabAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      id = R.id.included;
      // Only presence is checked here, as a plain View; the typed wrapping happens right after,
      // before not_card and refresh are searched.
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      LayoutBaseToolbarBinding binding_included = LayoutBaseToolbarBinding.bind(included);

      id = R.id.not_card;
      TextView notCard = ViewBindings.findChildViewById(rootView, id);
      if (notCard == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens last, after all five lookups pass, so a root of
      // another type throws ClassCastException only when nothing is missing.
      return new FragmentMyCardsBinding((ConstraintLayout) rootView, cardsList, fabAdd,
          binding_included, notCard, refresh);
    }
    // The message names whichever of the five IDs came first in lookup order and was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
