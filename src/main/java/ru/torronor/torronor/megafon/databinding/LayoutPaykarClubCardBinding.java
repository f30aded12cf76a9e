/*
 * Gives typed access to the views of the club card layout, whose CardView root holds a title, a
 * description, a point value, a next icon and a message container with a shimmer layout. Both
 * inflate methods inflate the layout and hand its root to bind. bind looks up each child by id
 * inside that root and keeps the views in final public fields. If a child is absent, bind throws a
 * NullPointerException that names the first missing id, so a binding is only ever built with every
 * view present.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.torronor.torronor.megafon.R;

public final class LayoutPaykarClubCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is the same object as rootView, because bind passes the root CardView into both
   * parameters, so the container needs no id lookup of its own.
   */
  @NonNull
  public final CardView clubCardContainer;

  @NonNull
  public final TextView clubCardDescription;

  @NonNull
  public final RelativeLayout clubCardMessageContainer;

  @NonNull
  public final ShimmerFrameLayout clubCardMessageShimmerLayout;

  @NonNull
  public final ImageView clubCardNextIcon;

  @NonNull
  public final TextView clubCardPointValue;

  @NonNull
  public final TextView clubCardTitle;

  private LayoutPaykarClubCardBinding(@NonNull CardView rootView,
      @NonNull CardView clubCardContainer, @NonNull TextView clubCardDescription,
      @NonNull RelativeLayout clubCardMessageContainer,
      @NonNull ShimmerFrameLayout clubCardMessageShimmerLayout, @NonNull ImageView clubCardNextIcon,
      @NonNull TextView clubCardPointValue, @NonNull TextView clubCardTitle) {
    this.rootView = rootView;
    this.clubCardContainer = clubCardContainer;
    this.clubCardDescription = clubCardDescription;
    this.clubCardMessageContainer = clubCardMessageContainer;
    this.clubCardMessageShimmerLayout = clubCardMessageShimmerLayout;
    this.clubCardNextIcon = clubCardNextIcon;
    this.clubCardPointValue = clubCardPointValue;
    this.clubCardTitle = clubCardTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * detached for the caller to add.
   */
  @NonNull
  public static LayoutPaykarClubCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPaykarClubCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here and done by hand below, because inflating with attach true
    // would return the parent instead of the layout root that bind needs. The parent is still
    // passed so the root gets layout params that suit it.
    View root = inflater.inflate(R.layout.layout_paykar_club_card, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPaykarClubCardBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // The cast throws ClassCastException if the layout's root is not a CardView.
      CardView clubCardContainer = (CardView) rootView;

      // Each lookup stores its id before searching, so a break leaves id pointing at the missing
      // view. The checks run in this fixed order, so only the first missing view is reported.
      id = R.id.club_card_description;
      TextView clubCardDescription = ViewBindings.findChildViewById(rootView, id);
      if (clubCardDescription == null) {
        break missingId;
      }

      id = R.id.club_card_message_container;
      RelativeLayout clubCardMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (clubCardMessageContainer == null) {
        break missingId;
      }

      id = R.id.club_card_message_shimmer_layout;
      ShimmerFrameLayout clubCardMessageShimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (clubCardMessageShimmerLayout == null) {
        break missingId;
      }

      id = R.id.club_card_next_icon;
      ImageView clubCardNextIcon = ViewBindings.findChildViewById(rootView, id);
      if (clubCardNextIcon == null) {
        break missingId;
      }

      id = R.id.club_card_point_value;
      TextView clubCardPointValue = ViewBindings.findChildViewById(rootView, id);
      if (clubCardPointValue == null) {
        break missingId;
      }

      id = R.id.club_card_title;
      TextView clubCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (clubCardTitle == null) {
        break missingId;
      }

      return new LayoutPaykarClubCardBinding((CardView) rootView, clubCardContainer,
          clubCardDescription, clubCardMessageContainer, clubCardMessageShimmerLayout,
          clubCardNextIcon, clubCardPointValue, clubCardTitle);
    }
    // getResourceName turns the int id into its full name, for example
    // <package>:id/club_card_title, so the message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
