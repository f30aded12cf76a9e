/*
 * Gives typed access to a cashback banner card: a CardView root holding a cashback percentage
 * TextView, an ImageView and a title TextView. The inflate methods inflate
 * rv_item_banner_cashback_card and pass the root to bind. bind uses the root itself as cardView,
 * then looks up the three children and throws a NullPointerException naming the first missing one.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class RvItemBannerCashbackCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is the same object as rootView, set by bind from the root, so changes made through either
   * field affect the same card.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView cashbackPercentage;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView title;

  private RvItemBannerCashbackCardBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull TextView cashbackPercentage, @NonNull ImageView imageView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.cashbackPercentage = cashbackPercentage;
    this.imageView = imageView;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemBannerCashbackCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemBannerCashbackCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so that bind receives the card root and not the parent.
    View root = inflater.inflate(R.layout.rv_item_banner_cashback_card, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemBannerCashbackCardBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Casting the root first means a root that is not a CardView fails with ClassCastException
      // before any child lookup.
      CardView cardView = (CardView) rootView;

      // Each check assigns id first, so a break carries the failing id to the exception below.
      id = R.id.cashback_percentage;
      TextView cashbackPercentage = ViewBindings.findChildViewById(rootView, id);
      if (cashbackPercentage == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root and once as the public cardView.
      return new RvItemBannerCashbackCardBinding((CardView) rootView, cardView, cashbackPercentage,
          imageView, title);
    }
    // Builds a readable name such as <package>:id/image_view from the id held at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
