/*
 * Gives typed, ready-made references to the views of the air ticket order list layout, so callers
 * avoid repeated id lookups. The constructor is private, so an instance comes only from bind,
 * either directly or after inflate has built the view tree and passed its root along. bind
 * resolves nine child views by id and either returns a fully populated instance or throws, naming
 * the first id it could not find. Every field is final and non-null once built, so an instance
 * stays a fixed snapshot of one view tree.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class FragmentAirTicketOrderListBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed to RelativeLayout
   * so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final Button buttonFindTickets;

  @NonNull
  public final TextView filterName;

  @NonNull
  public final ImageButton filterTickets;

  @NonNull
  public final LinearLayout linearNoOrder;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvOrderTickets;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Reached only from bind after all nine lookups have succeeded, so no argument can be a
   * partially found view.
   */
  private FragmentAirTicketOrderListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backButton, @NonNull Button buttonFindTickets,
      @NonNull TextView filterName, @NonNull ImageButton filterTickets,
      @NonNull LinearLayout linearNoOrder, @NonNull SwipeRefreshLayout refresh,
      @NonNull RecyclerView rvOrderTickets, @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.buttonFindTickets = buttonFindTickets;
    this.filterName = filterName;
    this.filterTickets = filterTickets;
    this.linearNoOrder = linearNoOrder;
    this.refresh = refresh;
    this.rvOrderTickets = rvOrderTickets;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAirTicketOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAirTicketOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params resolve against it, while the inflater is always
    // told not to attach; attaching happens in the next step instead, so passing true for
    // attachToParent requires a non-null parent to call addView on.
    View root = inflater.inflate(R.layout.fragment_air_ticket_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so the root is already in the parent's hierarchy by the time the
    // lookups start.
    return bind(root);
  }

  @NonNull
  public static FragmentAirTicketOrderListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Any failed lookup jumps straight to the error path below, with id still holding the id just
    // tried; reaching the return means all nine were found. For example, if back_button exists but
    // button_find_tickets does not, id equals R.id.button_find_tickets when the block exits.
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.button_find_tickets;
      Button buttonFindTickets = ViewBindings.findChildViewById(rootView, id);
      if (buttonFindTickets == null) {
        break missingId;
      }

      id = R.id.filter_name;
      TextView filterName = ViewBindings.findChildViewById(rootView, id);
      if (filterName == null) {
        break missingId;
      }

      id = R.id.filter_tickets;
      ImageButton filterTickets = ViewBindings.findChildViewById(rootView, id);
      if (filterTickets == null) {
        break missingId;
      }

      id = R.id.linear_no_order;
      LinearLayout linearNoOrder = ViewBindings.findChildViewById(rootView, id);
      if (linearNoOrder == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rv_order_tickets;
      RecyclerView rvOrderTickets = ViewBindings.findChildViewById(rootView, id);
      if (rvOrderTickets == null) {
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

      // The cast requires the layout root to be a RelativeLayout; any other root type fails here
      // with ClassCastException rather than with the missing-view error.
      return new FragmentAirTicketOrderListBinding((RelativeLayout) rootView, backButton,
          buttonFindTickets, filterName, filterTickets, linearNoOrder, refresh, rvOrderTickets,
          title, toolbar);
    }
    // Reached only through a break, so id is always assigned here; it is turned into its resource
    // name so the message shows the layout id instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
