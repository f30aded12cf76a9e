/*
 * Gives typed access to the views of the fragment_air_searching_result layout, so calling code
 * reaches each view through a field instead of searching by id. Either inflate overload builds the
 * layout and hands its root to bind, which looks up twenty-five required child views in a fixed
 * order and creates the binding only once every one is found. A missing view stops the lookup at
 * that point and raises a NullPointerException naming its resource id, so no half-filled binding
 * is ever returned. The fields are final and set once in the private constructor, and the binding
 * holds no other state.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.torronor.torronor.megafon.R;

/**
 * Instances come only from bind, reached directly or through inflate, and each one pairs a single
 * RelativeLayout root with references to views found under it.
 */
public final class FragmentAirSearchingResultBinding implements ViewBinding {
  /**
   * Declared as RelativeLayout, so bind casts its root to that type and a layout whose root is any
   * other view class fails the cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * findChildViewById returns a generic View subtype, so the cast to ImageButton happens at this
   * assignment in bind, and a view of another class under this id throws ClassCastException there.
   */
  @NonNull
  public final ImageButton backButton;

  /**
   * Typed as TextView, so callers get only TextView methods on this view without a cast of their
   * own.
   */
  @NonNull
  public final TextView buttonClearFilter;

  @NonNull
  public final CardView buttonGraphPrice;

  @NonNull
  public final ImageView clearFilterAirline;

  @NonNull
  public final ImageView clearFilterAirport;

  @NonNull
  public final ImageView clearFilterPrice;

  @NonNull
  public final ImageView clearFilterTransit;

  @NonNull
  public final HorizontalScrollView containerFilter;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout filterAirline;

  @NonNull
  public final LinearLayout filterAirport;

  @NonNull
  public final LinearLayout filterPrice;

  @NonNull
  public final LinearLayout filterTickets;

  @NonNull
  public final LinearLayout filterTransit;

  @NonNull
  public final ImageView imageFilter;

  @NonNull
  public final LinearLayout linearEmptyResultFilter;

  @NonNull
  public final LinearLayout linearNoTicket;

  @NonNull
  public final TextView loadingDescription;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvTickets;

  /**
   * A view class from the com.facebook.shimmer library, so the layout must declare this exact
   * class for the lookup's cast to succeed.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView textEmptyFilter;

  @NonNull
  public final TextView title;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar, and a layout using the
   * framework class under this id would fail the cast in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  private FragmentAirSearchingResultBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backButton, @NonNull TextView buttonClearFilter,
      @NonNull CardView buttonGraphPrice, @NonNull ImageView clearFilterAirline,
      @NonNull ImageView clearFilterAirport, @NonNull ImageView clearFilterPrice,
      @NonNull ImageView clearFilterTransit, @NonNull HorizontalScrollView containerFilter,
      @NonNull TextView description, @NonNull LinearLayout filterAirline,
      @NonNull LinearLayout filterAirport, @NonNull LinearLayout filterPrice,
      @NonNull LinearLayout filterTickets, @NonNull LinearLayout filterTransit,
      @NonNull ImageView imageFilter, @NonNull LinearLayout linearEmptyResultFilter,
      @NonNull LinearLayout linearNoTicket, @NonNull TextView loadingDescription,
      @NonNull ProgressBar progressBar, @NonNull SwipeRefreshLayout refresh,
      @NonNull RecyclerView rvTickets, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull TextView textEmptyFilter, @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.buttonClearFilter = buttonClearFilter;
    this.buttonGraphPrice = buttonGraphPrice;
    this.clearFilterAirline = clearFilterAirline;
    this.clearFilterAirport = clearFilterAirport;
    this.clearFilterPrice = clearFilterPrice;
    this.clearFilterTransit = clearFilterTransit;
    this.containerFilter = containerFilter;
    this.description = description;
    this.filterAirline = filterAirline;
    this.filterAirport = filterAirport;
    this.filterPrice = filterPrice;
    this.filterTickets = filterTickets;
    this.filterTransit = filterTransit;
    this.imageFilter = imageFilter;
    this.linearEmptyResultFilter = linearEmptyResultFilter;
    this.linearNoTicket = linearNoTicket;
    this.loadingDescription = loadingDescription;
    this.progressBar = progressBar;
    this.refresh = refresh;
    this.rvTickets = rvTickets;
    this.shimmerLayout = shimmerLayout;
    this.textEmptyFilter = textEmptyFilter;
    this.title = title;
    this.toolbar = toolbar;
  }

  /**
   * Returns the RelativeLayout that bind received, which is the top view of the inflated layout
   * and the one to attach or display.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout parameters from a parent
   * container.
   */
  @NonNull
  public static FragmentAirSearchingResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAirSearchingResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here while still handing over parent lets the inflater read layout parameters
    // from parent without attaching, so attaching stays under this method's control.
    View root = inflater.inflate(R.layout.fragment_air_searching_result, parent, false);
    // When attachToParent is true, parent must be non-null, because parent.addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound whether or not it was attached, so both paths yield the same lookups and
    // the same failure on a missing view.
    return bind(root);
  }

  @NonNull
  public static FragmentAirSearchingResultBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Falling off the end of this block is impossible because it ends in a return, so reaching the
    // code after it means some lookup broke out.
    missingId: {
      // id is reassigned before each lookup so that, on a break, it still holds the id of the view
      // that was not found.
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.button_clear_filter;
      TextView buttonClearFilter = ViewBindings.findChildViewById(rootView, id);
      if (buttonClearFilter == null) {
        break missingId;
      }

      id = R.id.button_graph_price;
      CardView buttonGraphPrice = ViewBindings.findChildViewById(rootView, id);
      if (buttonGraphPrice == null) {
        break missingId;
      }

      id = R.id.clear_filter_airline;
      ImageView clearFilterAirline = ViewBindings.findChildViewById(rootView, id);
      if (clearFilterAirline == null) {
        break missingId;
      }

      id = R.id.clear_filter_airport;
      ImageView clearFilterAirport = ViewBindings.findChildViewById(rootView, id);
      if (clearFilterAirport == null) {
        break missingId;
      }

      id = R.id.clear_filter_price;
      ImageView clearFilterPrice = ViewBindings.findChildViewById(rootView, id);
      if (clearFilterPrice == null) {
        break missingId;
      }

      id = R.id.clear_filter_transit;
      ImageView clearFilterTransit = ViewBindings.findChildViewById(rootView, id);
      if (clearFilterTransit == null) {
        break missingId;
      }

      id = R.id.container_filter;
      HorizontalScrollView containerFilter = ViewBindings.findChildViewById(rootView, id);
      if (containerFilter == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.filter_airline;
      LinearLayout filterAirline = ViewBindings.findChildViewById(rootView, id);
      if (filterAirline == null) {
        break missingId;
      }

      id = R.id.filter_airport;
      LinearLayout filterAirport = ViewBindings.findChildViewById(rootView, id);
      if (filterAirport == null) {
        break missingId;
      }

      id = R.id.filter_price;
      LinearLayout filterPrice = ViewBindings.findChildViewById(rootView, id);
      if (filterPrice == null) {
        break missingId;
      }

      id = R.id.filter_tickets;
      LinearLayout filterTickets = ViewBindings.findChildViewById(rootView, id);
      if (filterTickets == null) {
        break missingId;
      }

      id = R.id.filter_transit;
      LinearLayout filterTransit = ViewBindings.findChildViewById(rootView, id);
      if (filterTransit == null) {
        break missingId;
      }

      id = R.id.image_filter;
      ImageView imageFilter = ViewBindings.findChildViewById(rootView, id);
      if (imageFilter == null) {
        break missingId;
      }

      id = R.id.linear_empty_result_filter;
      LinearLayout linearEmptyResultFilter = ViewBindings.findChildViewById(rootView, id);
      if (linearEmptyResultFilter == null) {
        break missingId;
      }

      id = R.id.linear_no_ticket;
      LinearLayout linearNoTicket = ViewBindings.findChildViewById(rootView, id);
      if (linearNoTicket == null) {
        break missingId;
      }

      id = R.id.loading_description;
      TextView loadingDescription = ViewBindings.findChildViewById(rootView, id);
      if (loadingDescription == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rv_tickets;
      RecyclerView rvTickets = ViewBindings.findChildViewById(rootView, id);
      if (rvTickets == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.text_empty_filter;
      TextView textEmptyFilter = ViewBindings.findChildViewById(rootView, id);
      if (textEmptyFilter == null) {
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

      // Cast happens only after all twenty-five lookups succeed, so a root that is not a
      // RelativeLayout fails with ClassCastException rather than the missing-view error.
      return new FragmentAirSearchingResultBinding((RelativeLayout) rootView, backButton,
          buttonClearFilter, buttonGraphPrice, clearFilterAirline, clearFilterAirport,
          clearFilterPrice, clearFilterTransit, containerFilter, description, filterAirline,
          filterAirport, filterPrice, filterTickets, filterTransit, imageFilter,
          linearEmptyResultFilter, linearNoTicket, loadingDescription, progressBar, refresh,
          rvTickets, shimmerLayout, textEmptyFilter, title, toolbar);
    }
    // getResourceName gives the full package:type/entry name, so if the title view were missing
    // the message would end in the app's package followed by :id/title.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported; if several are absent, the later
    // ones are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
