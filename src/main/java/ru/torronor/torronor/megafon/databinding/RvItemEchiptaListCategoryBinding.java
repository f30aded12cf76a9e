/*
 * Binds the views of the rv_item_echipta_list_category layout: a LinearLayout root with two
 * TextViews and a nested RecyclerView, exposed as typed final fields. Both inflate overloads
 * inflate the layout and pass the root to bind. bind resolves each required child by id and only
 * then calls the private constructor, so a constructed binding never has a null field. A missing
 * child stops binding with a NullPointerException that names its id.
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

public final class RvItemEchiptaListCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView allEvent;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final RecyclerView listEvent;

  private RvItemEchiptaListCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView allEvent, @NonNull TextView categoryName,
      @NonNull RecyclerView listEvent) {
    this.rootView = rootView;
    this.allEvent = allEvent;
    this.categoryName = categoryName;
    this.listEvent = listEvent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemEchiptaListCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemEchiptaListCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attachToRoot
    // stays false so the inflater returns the item root rather than the parent, and bind needs
    // that root. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.rv_item_echipta_list_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemEchiptaListCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding the id being sought, and lookups run in
    // order; e.g. if all_event resolves but category_name does not, id is R.id.category_name and
    // list_event is never searched.
    missingId: {
      id = R.id.all_event;
      TextView allEvent = ViewBindings.findChildViewById(rootView, id);
      if (allEvent == null) {
        break missingId;
      }

      id = R.id.category_name;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.list_event;
      RecyclerView listEvent = ViewBindings.findChildViewById(rootView, id);
      if (listEvent == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new RvItemEchiptaListCategoryBinding((LinearLayout) rootView, allEvent, categoryName,
          listEvent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
