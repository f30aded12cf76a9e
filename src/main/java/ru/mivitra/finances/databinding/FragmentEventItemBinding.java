/*
 * Binds the fragment_event_item layout, a ConstraintLayout with a CardView and two ImageViews,
 * into a holder of typed fields. inflate creates the tree and, if asked, attaches it to a parent
 * before handing the root to bind; bind looks up eventCard, eventCardIv and eventNewIv in that
 * order and returns a holder only when all three exist.
 */
package ru.mivitra.finances.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.finances.R;

public final class FragmentEventItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView eventCard;

  @NonNull
  public final ImageView eventCardIv;

  @NonNull
  public final ImageView eventNewIv;

  private FragmentEventItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView eventCard,
      @NonNull ImageView eventCardIv, @NonNull ImageView eventNewIv) {
    this.rootView = rootView;
    this.eventCard = eventCard;
    this.eventCardIv = eventCardIv;
    this.eventNewIv = eventNewIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root comes back unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_event_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first missing view.
    String missingId;
    missingId: {
      missingId = "eventCard";
      // findViewById also matches the root itself and any nested view, returning the first view
      // found with this id.
      CardView eventCard = rootView.findViewById(R.id.event_card);
      if (eventCard == null) {
        break missingId;
      }

      missingId = "eventCardIv";
      ImageView eventCardIv = rootView.findViewById(R.id.event_card_iv);
      if (eventCardIv == null) {
        break missingId;
      }

      missingId = "eventNewIv";
      ImageView eventNewIv = rootView.findViewById(R.id.event_new_iv);
      if (eventNewIv == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type fails here with
      // ClassCastException even though all three children were found.
      return new FragmentEventItemBinding((ConstraintLayout) rootView, eventCard, eventCardIv,
          eventNewIv);
    }
    // For example, when only event_new_iv is missing, both earlier lookups pass and the message
    // ends in eventNewIv.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
