/*
 * Holds the root LinearLayout of R.layout.fragment_echipta_list_category with two parts: an
 * included toolbar, wrapped as a LayoutBaseToolbarBinding, and a RecyclerView. bind finds the
 * included view first and hands it to the toolbar binding, then finds the list. A missing id
 * throws with its resource name instead of returning a partial binding.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.torronor.torronor.megafon.R;

/** Holds typed references to the views of R.layout.fragment_echipta_list_category. */
public final class FragmentEchiptaListCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, so the toolbar's children are reached through it rather than as fields here.
   */
  @NonNull
  public final LayoutBaseToolbarBinding included;

  @NonNull
  public final RecyclerView eventList;

  private FragmentEchiptaListCategoryBinding(@NonNull LinearLayout rootView, @NonNull LayoutBaseToolbarBinding included, @NonNull RecyclerView eventList) {
    this.rootView = rootView;
    this.included = included;
    this.eventList = eventList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEchiptaListCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEchiptaListCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the root unattached. Attaching, if requested, needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_echipta_list_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEchiptaListCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up first, so an absent include is reported before event_list is even searched.
      id = R.id.included;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // Wraps the found view in the toolbar binding, whose bind resolves the toolbar's own
      // children.
      LayoutBaseToolbarBinding binding_included = LayoutBaseToolbarBinding.bind(included);

      id = R.id.event_list;
      RecyclerView eventList = ViewBindings.findChildViewById(rootView, id);
      if (eventList == null) {
        break missingId;
      }

      // Only reached when both lookups succeed. The cast requires a LinearLayout root.
      return new FragmentEchiptaListCategoryBinding((LinearLayout) rootView, binding_included, eventList);
    }
    // id is whichever lookup broke, for example R.id.event_list, giving a message ending in
    // id/event_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
