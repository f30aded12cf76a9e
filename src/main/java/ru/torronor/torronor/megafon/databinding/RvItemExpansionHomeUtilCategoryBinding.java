/*
 * Wraps one inflated layout holding a header title, an ExpansionLayout from the expansionpanel
 * library and a nested RecyclerView, and exposes all three as typed final fields. inflate builds
 * the tree from the layout resource and hands its root to bind. bind finds each child by id and
 * returns the binding only when all three exist, otherwise throwing with the missing id's resource
 * name.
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
import com.github.florent37.expansionpanel.ExpansionLayout;
import ru.torronor.torronor.megafon.R;

/**
 * Holds the views of rv_item_expansion_home_util_category that its screen reads, looked up by id.
 */
public final class RvItemExpansionHomeUtilCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpansionLayout expansionLayout;

  @NonNull
  public final TextView headerTitle;

  /**
   * A RecyclerView of its own inside this item. This class only holds the reference and sets
   * neither its adapter nor its layout manager.
   */
  @NonNull
  public final RecyclerView innerList;

  private RvItemExpansionHomeUtilCategoryBinding(@NonNull LinearLayout rootView, @NonNull ExpansionLayout expansionLayout, @NonNull TextView headerTitle, @NonNull RecyclerView innerList) {
    this.rootView = rootView;
    this.expansionLayout = expansionLayout;
    this.headerTitle = headerTitle;
    this.innerList = innerList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemExpansionHomeUtilCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemExpansionHomeUtilCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the item root rather than parent, so bind searches
    // the right tree. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_expansion_home_util_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemExpansionHomeUtilCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.expansion_layout;
      ExpansionLayout expansionLayout = ViewBindings.findChildViewById(rootView, id);
      if (expansionLayout == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.inner_list;
      RecyclerView innerList = ViewBindings.findChildViewById(rootView, id);
      if (innerList == null) {
        break missingId;
      }

      return new RvItemExpansionHomeUtilCategoryBinding((LinearLayout) rootView, expansionLayout, headerTitle, innerList);
    }
    // Converts the numeric id into its full resource name for the message. For example, a missing
    // inner_list is reported by that name rather than by its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
