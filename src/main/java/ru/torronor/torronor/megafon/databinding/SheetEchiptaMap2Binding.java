/*
 * Gives typed access to the sheet_echipta_map_2 layout, whose root is a CoordinatorLayout holding
 * two RecyclerViews, three text views and a logo ImageView. inflate builds the tree from the
 * layout resource and hands its root to bind. bind finds each child by ID and packs them into the
 * holder, or throws naming the first ID it cannot find.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class SheetEchiptaMap2Binding implements ViewBinding {
  /**
   * The root here is a CoordinatorLayout, unlike the LinearLayout roots of the other sheet
   * bindings, so getRoot returns that type and bind casts to it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * listSessionDate and recyclerView are two separate lists found by different IDs. A caller must
   * pick the right field for each adapter.
   */
  @NonNull
  public final RecyclerView listSessionDate;

  @NonNull
  public final TextView locationAddress;

  @NonNull
  public final TextView locationName;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView sessionMonth;

  private SheetEchiptaMap2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView listSessionDate, @NonNull TextView locationAddress,
      @NonNull TextView locationName, @NonNull ImageView logo, @NonNull RecyclerView recyclerView,
      @NonNull TextView sessionMonth) {
    this.rootView = rootView;
    this.listSessionDate = listSessionDate;
    this.locationAddress = locationAddress;
    this.locationName = locationName;
    this.logo = logo;
    this.recyclerView = recyclerView;
    this.sessionMonth = sessionMonth;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetEchiptaMap2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetEchiptaMap2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the parent's layout parameters while letting bind
    // work on the sheet's own root. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.sheet_echipta_map_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetEchiptaMap2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The six lookups run from list_session_date to session_month. With logo and session_month
      // both missing, id is R.id.logo at the break and only that ID is reported.
      id = R.id.list_session_date;
      RecyclerView listSessionDate = ViewBindings.findChildViewById(rootView, id);
      if (listSessionDate == null) {
        break missingId;
      }

      id = R.id.location_address;
      TextView locationAddress = ViewBindings.findChildViewById(rootView, id);
      if (locationAddress == null) {
        break missingId;
      }

      id = R.id.location_name;
      TextView locationName = ViewBindings.findChildViewById(rootView, id);
      if (locationName == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.session_month;
      TextView sessionMonth = ViewBindings.findChildViewById(rootView, id);
      if (sessionMonth == null) {
        break missingId;
      }

      // The cast requires the root to be a CoordinatorLayout. A root of another type throws
      // ClassCastException even when all six children were found.
      return new SheetEchiptaMap2Binding((CoordinatorLayout) rootView, listSessionDate,
          locationAddress, locationName, logo, recyclerView, sessionMonth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
