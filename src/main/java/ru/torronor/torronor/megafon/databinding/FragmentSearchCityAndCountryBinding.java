/*
 * Binds the city-and-country search layout to typed fields under a LinearLayout root. The children
 * are a back ImageButton, a title, a query EditText, a close ImageView, a LinearLayout named
 * hardAirlineContainer with a TextView named hardAirline, and a RecyclerView. Both inflate methods
 * end in bind, which resolves the seven children in order. Only when all are found does bind call
 * the private constructor; otherwise it throws naming the first missing id.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.torronor.torronor.megafon.R;

/** Holds typed references to the views of R.layout.fragment_search_city_and_country. */
public final class FragmentSearchCityAndCountryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ImageButton, unlike the ImageView back buttons of similar layouts; the view under
   * R.id.back_button must be an ImageButton.
   */
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final EditText searchQuery;

  @NonNull
  public final ImageView closeQuery;

  /**
   * hardAirlineContainer and hardAirline are two separate lookups; bind does not check that one
   * contains the other.
   */
  @NonNull
  public final LinearLayout hardAirlineContainer;

  @NonNull
  public final TextView hardAirline;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so every instance comes from bind with all seven views present.
   */
  private FragmentSearchCityAndCountryBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton, @NonNull TextView title, @NonNull EditText searchQuery, @NonNull ImageView closeQuery, @NonNull LinearLayout hardAirlineContainer, @NonNull TextView hardAirline, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.title = title;
    this.searchQuery = searchQuery;
    this.closeQuery = closeQuery;
    this.hardAirlineContainer = hardAirlineContainer;
    this.hardAirline = hardAirline;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchCityAndCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchCityAndCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind casts;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search_city_and_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchCityAndCountryBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is back_button, title, search_query, close_query, hard_airline_container,
    // hard_airline, recycler_view; a layout missing close_query reports close_query, and the later
    // four are never looked up.
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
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

      id = R.id.hard_airline_container;
      LinearLayout hardAirlineContainer = ViewBindings.findChildViewById(rootView, id);
      if (hardAirlineContainer == null) {
        break missingId;
      }

      id = R.id.hard_airline;
      TextView hardAirline = ViewBindings.findChildViewById(rootView, id);
      if (hardAirline == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root must be a LinearLayout or the cast
      // throws.
      return new FragmentSearchCityAndCountryBinding((LinearLayout) rootView, backButton, title, searchQuery, closeQuery, hardAirlineContainer, hardAirline, recyclerView);
    }
    // id still holds the id assigned just before the failed lookup, so the message names that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
