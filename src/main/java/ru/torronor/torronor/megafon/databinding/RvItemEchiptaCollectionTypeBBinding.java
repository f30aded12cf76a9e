/*
 * Binds a row layout with two header texts and a nested RecyclerView, giving callers typed handles
 * to all three and to the LinearLayout root. bind resolves them in a fixed order and refuses to
 * build the object if any is absent.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.torronor.torronor.megafon.R;

/** Holds typed references to the views of R.layout.rv_item_echipta_collection_type_b. */
public final class RvItemEchiptaCollectionTypeBBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textTypeName;

  @NonNull
  public final TextView textTitle;

  /**
   * bind attaches no adapter or layout manager to this list; both are left to the caller.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Only reachable through bind, so every field refers to a view that was found.
   */
  private RvItemEchiptaCollectionTypeBBinding(@NonNull LinearLayout rootView, @NonNull TextView textTypeName, @NonNull TextView textTitle, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.textTypeName = textTypeName;
    this.textTitle = textTitle;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemEchiptaCollectionTypeBBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemEchiptaCollectionTypeBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the returned view is the row rather than the parent; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_echipta_collection_type_b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemEchiptaCollectionTypeBBinding bind(@NonNull View rootView) {
    int id;
    // Three lookups in order; if text_title is absent after text_type_name succeeds, id equals
    // R.id.text_title and recycler_view is never searched.
    missingId: {
      id = R.id.text_type_name;
      TextView textTypeName = ViewBindings.findChildViewById(rootView, id);
      if (textTypeName == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Succeeds only with a LinearLayout root; any other type fails the cast.
      return new RvItemEchiptaCollectionTypeBBinding((LinearLayout) rootView, textTypeName, textTitle, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the failing int id into its package:type/entry form for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
