/*
 * Binds the country search layout, a LinearLayout root with a back ImageButton, a query EditText,
 * a close ImageView and a RecyclerView, to typed fields. Either inflate method produces the root
 * and passes it to bind. bind checks the four children in order and constructs the instance only
 * when all exist. Otherwise it throws with the name of the first missing id.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.torronor.torronor.megafon.R;

/** Holds typed references to the views of R.layout.fragment_search_country. */
public final class FragmentSearchCountryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as ImageButton, so the view with R.id.back_button in this layout has to be an
   * ImageButton.
   */
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final EditText searchQuery;

  @NonNull
  public final ImageView closeQuery;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Only bind calls this, after each of the four lookups returned a view, so no field is null.
   */
  private FragmentSearchCountryBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton, @NonNull EditText searchQuery, @NonNull ImageView closeQuery, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.searchQuery = searchQuery;
    this.closeQuery = closeQuery;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is inflated without parent layout
    // parameters and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root; the manual addView below needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchCountryBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id first; if search_query is found but close_query is not, the break leaves
    // id at R.id.close_query and recycler_view is skipped.
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.search_query;
      EditText searchQuery = ViewBindings.findChildViewById(rootView, id);
      if (searchQuery == null) {
        break missingId;
      }

      id = R.id.close_query;
      ImageView closeQuery = ViewBindings.findChildViewById(rootView, id);
      if (closeQuery == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another type throws ClassCastException despite all
      // children being found.
      return new FragmentSearchCountryBinding((LinearLayout) rootView, backButton, searchQuery, closeQuery, recyclerView);
    }
    // getResourceName converts the failed numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
