/*
 * Wraps the card context-menu layout, whose FrameLayout root holds two row views, itemRemoveLl and
 * itemSetAsDefaultLl. inflate builds the tree and hands its top view to bind. bind finds both rows
 * by ID in order and either keeps the references or throws with the name of the first row that is
 * missing.
 */
package ru.mivitra.finances.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.finances.R;

/**
 * A view binding class for the {@code fin_card_context_menu} layout resource.
 */
@SuppressWarnings("unused")
public final class FinCardContextMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayoutCompat itemRemoveLl;

  @NonNull
  public final LinearLayoutCompat itemSetAsDefaultLl;

  private FinCardContextMenuBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayoutCompat itemRemoveLl, @NonNull LinearLayoutCompat itemSetAsDefaultLl) {
    this.rootView = rootView;
    this.itemRemoveLl = itemRemoveLl;
    this.itemSetAsDefaultLl = itemSetAsDefaultLl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FinCardContextMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinCardContextMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that root is the layout's own FrameLayout. Attaching is done
    // afterwards with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fin_card_context_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinCardContextMenuBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // Lookups run in declaration order. If both rows are absent, the message names itemRemoveLl,
    // because it is checked first and the break stops the search.
    missingId: {
      id = R.id.item_remove_ll;
      missingName = "itemRemoveLl";
      LinearLayoutCompat itemRemoveLl = rootView.findViewById(id);
      if (itemRemoveLl == null) {
        break missingId;
      }

      id = R.id.item_set_as_default_ll;
      missingName = "itemSetAsDefaultLl";
      LinearLayoutCompat itemSetAsDefaultLl = rootView.findViewById(id);
      if (itemSetAsDefaultLl == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after both rows were
      // found.
      return new FinCardContextMenuBinding((FrameLayout) rootView, itemRemoveLl, itemSetAsDefaultLl);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
