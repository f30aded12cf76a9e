/*
 * Binds the fragment_cashback_categories layout, a LinearLayout root that holds a back button, a
 * RecyclerView, an appcompat SearchView, a title and a Toolbar. Both inflate overloads lead into
 * bind, which resolves the five child ids in turn and returns a holder only when all of them
 * exist; otherwise it throws, naming the first id it could not find.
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
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class FragmentCashbackCategoriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final RecyclerView categoriesRecyclerview;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so a complete lookup in bind is the only way to obtain an instance.
   */
  private FragmentCashbackCategoriesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backButton, @NonNull RecyclerView categoriesRecyclerview,
      @NonNull SearchView searchView, @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.categoriesRecyclerview = categoriesRecyclerview;
    this.searchView = searchView;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCashbackCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCashbackCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself. The addView below then
    // attaches it, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_cashback_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCashbackCategoriesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so after a break it holds the id of the missing view. For
    // example, if back_button and categories_recyclerview resolve but search_view does not, the
    // message names search_view.
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.categories_recyclerview;
      RecyclerView categoriesRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (categoriesRecyclerview == null) {
        break missingId;
      }

      id = R.id.search_view;
      // The field type is the appcompat SearchView, so a framework android.widget.SearchView under
      // this id would fail the assignment from the generic lookup with ClassCastException.
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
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

      // The root cast requires the layout's root to be a LinearLayout.
      return new FragmentCashbackCategoriesBinding((LinearLayout) rootView, backButton,
          categoriesRecyclerview, searchView, title, toolbar);
    }
    // Converts the int id into its full resource name, so the exception message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
