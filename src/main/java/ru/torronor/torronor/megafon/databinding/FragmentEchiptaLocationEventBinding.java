/*
 * Holds the root LinearLayout of R.layout.fragment_echipta_location_event and eight required
 * views: back and map buttons, a title, a search EditText, a month label, two RecyclerViews and a
 * SwipeRefreshLayout. The inflate overloads inflate the layout and pass it to bind. bind resolves
 * each id in a fixed order and fails on the first one it cannot find, so every field of a returned
 * binding is non-null.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.torronor.torronor.megafon.R;

/** Holds typed references to the views of R.layout.fragment_echipta_location_event. */
public final class FragmentEchiptaLocationEventBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, typed to match the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageButton mapButton;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final TextView sessionMonth;

  /**
   * A separate RecyclerView from recyclerView. The two are resolved by different ids and neither
   * depends on the other.
   */
  @NonNull
  public final RecyclerView listSessionDate;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Called only by bind after all eight views are found.
   */
  private FragmentEchiptaLocationEventBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton, @NonNull TextView title, @NonNull ImageButton mapButton, @NonNull EditText editSearch, @NonNull TextView sessionMonth, @NonNull RecyclerView listSessionDate, @NonNull SwipeRefreshLayout refresh, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.title = title;
    this.mapButton = mapButton;
    this.editSearch = editSearch;
    this.sessionMonth = sessionMonth;
    this.listSessionDate = listSessionDate;
    this.refresh = refresh;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEchiptaLocationEventBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEchiptaLocationEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the inflated root. The parent only informs layout params.
    View root = inflater.inflate(R.layout.fragment_echipta_location_event, parent, false);
    // Attaching requires parent to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEchiptaLocationEventBinding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id comes before its search, so a break always leaves id naming the view
    // that was missing.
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

      id = R.id.map_button;
      ImageButton mapButton = ViewBindings.findChildViewById(rootView, id);
      if (mapButton == null) {
        break missingId;
      }

      // edit_search must be an EditText in the XML. A view of another type fails the assignment
      // with a ClassCastException.
      id = R.id.edit_search;
      EditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.session_month;
      TextView sessionMonth = ViewBindings.findChildViewById(rootView, id);
      if (sessionMonth == null) {
        break missingId;
      }

      id = R.id.list_session_date;
      RecyclerView listSessionDate = ViewBindings.findChildViewById(rootView, id);
      if (listSessionDate == null) {
        break missingId;
      }

      // refresh is searched before recycler_view. When both are missing, only refresh is reported.
      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached with all eight views found. The root element has to be a LinearLayout.
      return new FragmentEchiptaLocationEventBinding((LinearLayout) rootView, backButton, title, mapButton, editSearch, sessionMonth, listSessionDate, refresh, recyclerView);
    }
    // For example, if session_month is missing, the first four lookups succeed, id is
    // R.id.session_month and the message ends in id/session_month.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
