/*
 * Binds the vp_item_payment_way layout, whose root is a CardView holding a balance and unit text,
 * a logo inside its container, a relative layout, a title and an unbind-card text. In bind,
 * cardBackground is not searched by id but is the root itself cast to CardView, so the binding
 * exposes the same object through getRoot() and cardBackground. Every other child must be found by
 * id, and the first one missing ends bind with a NullPointerException naming it.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class VpItemPaymentWayBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView balance;

  /**
   * Holds the same object as rootView, not a separate child, so changes made through it apply to
   * the root card.
   */
  @NonNull
  public final CardView cardBackground;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final FrameLayout logoContainer;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView unbindCard;

  @NonNull
  public final TextView unit;

  private VpItemPaymentWayBinding(@NonNull CardView rootView, @NonNull TextView balance,
      @NonNull CardView cardBackground, @NonNull ImageView logo,
      @NonNull FrameLayout logoContainer, @NonNull RelativeLayout relativeLayout,
      @NonNull TextView title, @NonNull TextView unbindCard, @NonNull TextView unit) {
    this.rootView = rootView;
    this.balance = balance;
    this.cardBackground = cardBackground;
    this.logo = logo;
    this.logoContainer = logoContainer;
    this.relativeLayout = relativeLayout;
    this.title = title;
    this.unbindCard = unbindCard;
    this.unit = unit;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static VpItemPaymentWayBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is returned detached and the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VpItemPaymentWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The literal false keeps the inflater's return value as the CardView root, which bind then
    // casts. A true value there would return the parent instead.
    View root = inflater.inflate(R.layout.vp_item_payment_way, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VpItemPaymentWayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // balance is searched before anything else, so a layout lacking balance reports that id even
    // if the root is not a CardView.
    missingId: {
      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      // This cast runs after balance is found. A non-CardView root that has balance therefore
      // fails here with ClassCastException before logo is searched, and this step can never set id
      // or trigger a break.
      CardView cardBackground = (CardView) rootView;

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.logo_container;
      FrameLayout logoContainer = ViewBindings.findChildViewById(rootView, id);
      if (logoContainer == null) {
        break missingId;
      }

      id = R.id.relative_layout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.unbind_card;
      TextView unbindCard = ViewBindings.findChildViewById(rootView, id);
      if (unbindCard == null) {
        break missingId;
      }

      id = R.id.unit;
      TextView unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }

      // Casts the same root again, so rootView and cardBackground end up as one object.
      return new VpItemPaymentWayBinding((CardView) rootView, balance, cardBackground, logo,
          logoContainer, relativeLayout, title, unbindCard, unit);
    }
    // getResourceName gives the package:type/entry name of whichever id the break left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
