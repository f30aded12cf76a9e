/*
 * Gives typed access to the sheet_echipta_about_ticket layout. It holds seven text views, an
 * ImageView, a ViewPager2 and a WormDotsIndicator from the dots indicator library, under a
 * LinearLayout root. inflate builds the tree and passes the root to bind, which finds all ten
 * views by ID and either returns a filled holder or throws on the first missing one. The fields
 * only reference views, so setting text, images or pager pages is done by the code using the
 * holder.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import ru.torronor.torronor.megafon.R;

public final class SheetEchiptaAboutTicketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final TextView countTickets;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView locationName;

  @NonNull
  public final TextView mediaType;

  @NonNull
  public final TextView sessionDate;

  /**
   * The binding only locates the pager. Giving it an adapter and connecting it to
   * wormDotsIndicator are not done here and must be done after bind returns.
   */
  @NonNull
  public final ViewPager2 ticketViewPager;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView totalAmount;

  @NonNull
  public final WormDotsIndicator wormDotsIndicator;

  /**
   * The constructor is private, so each instance comes from bind with all ten views already
   * checked as non-null.
   */
  private SheetEchiptaAboutTicketBinding(@NonNull LinearLayout rootView,
      @NonNull TextView categoryName, @NonNull TextView countTickets, @NonNull ImageView imageView,
      @NonNull TextView locationName, @NonNull TextView mediaType, @NonNull TextView sessionDate,
      @NonNull ViewPager2 ticketViewPager, @NonNull TextView title, @NonNull TextView totalAmount,
      @NonNull WormDotsIndicator wormDotsIndicator) {
    this.rootView = rootView;
    this.categoryName = categoryName;
    this.countTickets = countTickets;
    this.imageView = imageView;
    this.locationName = locationName;
    this.mediaType = mediaType;
    this.sessionDate = sessionDate;
    this.ticketViewPager = ticketViewPager;
    this.title = title;
    this.totalAmount = totalAmount;
    this.wormDotsIndicator = wormDotsIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetEchiptaAboutTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent and no attaching. The returned root has no layout
    // parameters from a container until the caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetEchiptaAboutTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind sees the new root itself rather than the
    // parent. attachToParent true then needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.sheet_echipta_about_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetEchiptaAboutTicketBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups go in field order. If ticket_view_pager and total_amount are both missing, the
    // break happens at the seventh lookup with id equal to R.id.ticket_view_pager, so only that ID
    // appears in the message.
    missingId: {
      id = R.id.category_name;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.count_tickets;
      TextView countTickets = ViewBindings.findChildViewById(rootView, id);
      if (countTickets == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.location_name;
      TextView locationName = ViewBindings.findChildViewById(rootView, id);
      if (locationName == null) {
        break missingId;
      }

      id = R.id.media_type;
      TextView mediaType = ViewBindings.findChildViewById(rootView, id);
      if (mediaType == null) {
        break missingId;
      }

      id = R.id.session_date;
      TextView sessionDate = ViewBindings.findChildViewById(rootView, id);
      if (sessionDate == null) {
        break missingId;
      }

      id = R.id.ticket_view_pager;
      ViewPager2 ticketViewPager = ViewBindings.findChildViewById(rootView, id);
      if (ticketViewPager == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.total_amount;
      TextView totalAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalAmount == null) {
        break missingId;
      }

      id = R.id.worm_dots_indicator;
      WormDotsIndicator wormDotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (wormDotsIndicator == null) {
        break missingId;
      }

      return new SheetEchiptaAboutTicketBinding((LinearLayout) rootView, categoryName, countTickets,
          imageView, locationName, mediaType, sessionDate, ticketViewPager, title, totalAmount,
          wormDotsIndicator);
    }
    // id keeps whatever value it had at the failing break. The resource name in the message is
    // therefore always that of the first view not found, never a later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
