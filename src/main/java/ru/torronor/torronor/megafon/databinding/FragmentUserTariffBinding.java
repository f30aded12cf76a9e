/*
 * Wraps the fragment_user_tariff layout so callers reach its views through typed fields instead of
 * repeated id lookups. Callers either inflate the layout, which then hands the new view tree to
 * bind, or call bind directly on a tree they already hold. bind resolves every id the class
 * exposes, stops at the first one that is absent, and otherwise passes the root and all the found
 * views to the private constructor. That constructor is reached only from bind, so each public
 * field of a returned instance refers to a view that was found. All fields are final and never
 * change afterwards.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class FragmentUserTariffBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field holds the view that bind found under the id of matching name. The lookup
   * result is assigned straight to the field's declared type, so the widget class in the layout
   * must match ImageView, LinearLayout, TextView or Button.
   */
  @NonNull
  public final ImageView additionalIcon;

  @NonNull
  public final LinearLayout additionalInfoContainer;

  @NonNull
  public final TextView additionalMbVolume;

  @NonNull
  public final TextView additionalMbVolumeTitle;

  @NonNull
  public final Button button;

  @NonNull
  public final LinearLayout expirationContainer;

  @NonNull
  public final TextView expirationDate;

  @NonNull
  public final TextView freeServs;

  @NonNull
  public final TextView freeServsTitle;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout internetInfoContainer;

  @NonNull
  public final TextView mbVolume;

  @NonNull
  public final TextView mbVolumeTitle;

  @NonNull
  public final TextView minVolumeRt;

  @NonNull
  public final TextView minVolumeRtTitle;

  @NonNull
  public final TextView minVolumeWithin;

  @NonNull
  public final TextView minVolumeWithinTitle;

  @NonNull
  public final TextView price;

  @NonNull
  public final LinearLayout priceContainer;

  @NonNull
  public final LinearLayout smsInfoContainer;

  @NonNull
  public final TextView smsVolume;

  @NonNull
  public final TextView smsVolumeTitle;

  /**
   * Private, so only bind builds instances, and only after it has checked every argument for null.
   * It stores the references and does no lookups of its own.
   */
  private FragmentUserTariffBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView additionalIcon, @NonNull LinearLayout additionalInfoContainer,
      @NonNull TextView additionalMbVolume, @NonNull TextView additionalMbVolumeTitle,
      @NonNull Button button, @NonNull LinearLayout expirationContainer,
      @NonNull TextView expirationDate, @NonNull TextView freeServs,
      @NonNull TextView freeServsTitle, @NonNull ImageView image,
      @NonNull LinearLayout internetInfoContainer, @NonNull TextView mbVolume,
      @NonNull TextView mbVolumeTitle, @NonNull TextView minVolumeRt,
      @NonNull TextView minVolumeRtTitle, @NonNull TextView minVolumeWithin,
      @NonNull TextView minVolumeWithinTitle, @NonNull TextView price,
      @NonNull LinearLayout priceContainer, @NonNull LinearLayout smsInfoContainer,
      @NonNull TextView smsVolume, @NonNull TextView smsVolumeTitle) {
    this.rootView = rootView;
    this.additionalIcon = additionalIcon;
    this.additionalInfoContainer = additionalInfoContainer;
    this.additionalMbVolume = additionalMbVolume;
    this.additionalMbVolumeTitle = additionalMbVolumeTitle;
    this.button = button;
    this.expirationContainer = expirationContainer;
    this.expirationDate = expirationDate;
    this.freeServs = freeServs;
    this.freeServsTitle = freeServsTitle;
    this.image = image;
    this.internetInfoContainer = internetInfoContainer;
    this.mbVolume = mbVolume;
    this.mbVolumeTitle = mbVolumeTitle;
    this.minVolumeRt = minVolumeRt;
    this.minVolumeRtTitle = minVolumeRtTitle;
    this.minVolumeWithin = minVolumeWithin;
    this.minVolumeWithinTitle = minVolumeWithinTitle;
    this.price = price;
    this.priceContainer = priceContainer;
    this.smsInfoContainer = smsInfoContainer;
    this.smsVolume = smsVolume;
    this.smsVolumeTitle = smsVolumeTitle;
  }

  /**
   * Returns the same ConstraintLayout that was passed to bind, which is the view an owner adds to
   * a hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout parameters from a parent and stays detached; the
   * caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static FragmentUserTariffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserTariffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, so parent is used only to build layout parameters for the
    // root; any attaching happens in the next lines. If attachToParent is true, parent must not be
    // null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_user_tariff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a required view is missing, the root may already be a
    // child of parent when the exception escapes.
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a ConstraintLayout that holds all the ids below. A root of
   * another class makes the final cast throw ClassCastException, and only after all the lookups
   * have succeeded.
   */
  @NonNull
  public static FragmentUserTariffBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    // The labelled block lets any failed lookup jump past the return to the shared error path. id
    // is set before each lookup, so when the block is left, id still names the view that was not
    // found. For example, if additional_icon is found but additional_info_container is not, the
    // break leaves id equal to R.id.additional_info_container, and the lookups from
    // additional_mb_volume onward never run.
    missingId: {
      id = R.id.additional_icon;
      // The lookup result is generic, so assigning it to ImageView adds a cast at run time. A view
      // with this id but of another class throws ClassCastException instead of reaching the null
      // check.
      ImageView additionalIcon = ViewBindings.findChildViewById(rootView, id);
      if (additionalIcon == null) {
        break missingId;
      }

      id = R.id.additional_info_container;
      LinearLayout additionalInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoContainer == null) {
        break missingId;
      }

      id = R.id.additional_mb_volume;
      TextView additionalMbVolume = ViewBindings.findChildViewById(rootView, id);
      if (additionalMbVolume == null) {
        break missingId;
      }

      id = R.id.additional_mb_volume_title;
      TextView additionalMbVolumeTitle = ViewBindings.findChildViewById(rootView, id);
      if (additionalMbVolumeTitle == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.expiration_container;
      LinearLayout expirationContainer = ViewBindings.findChildViewById(rootView, id);
      if (expirationContainer == null) {
        break missingId;
      }

      id = R.id.expiration_date;
      TextView expirationDate = ViewBindings.findChildViewById(rootView, id);
      if (expirationDate == null) {
        break missingId;
      }

      id = R.id.free_servs;
      TextView freeServs = ViewBindings.findChildViewById(rootView, id);
      if (freeServs == null) {
        break missingId;
      }

      id = R.id.free_servs_title;
      TextView freeServsTitle = ViewBindings.findChildViewById(rootView, id);
      if (freeServsTitle == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.internet_info_container;
      LinearLayout internetInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (internetInfoContainer == null) {
        break missingId;
      }

      id = R.id.mb_volume;
      TextView mbVolume = ViewBindings.findChildViewById(rootView, id);
      if (mbVolume == null) {
        break missingId;
      }

      id = R.id.mb_volume_title;
      TextView mbVolumeTitle = ViewBindings.findChildViewById(rootView, id);
      if (mbVolumeTitle == null) {
        break missingId;
      }

      id = R.id.min_volume_rt;
      TextView minVolumeRt = ViewBindings.findChildViewById(rootView, id);
      if (minVolumeRt == null) {
        break missingId;
      }

      id = R.id.min_volume_rt_title;
      TextView minVolumeRtTitle = ViewBindings.findChildViewById(rootView, id);
      if (minVolumeRtTitle == null) {
        break missingId;
      }

      id = R.id.min_volume_within;
      TextView minVolumeWithin = ViewBindings.findChildViewById(rootView, id);
      if (minVolumeWithin == null) {
        break missingId;
      }

      id = R.id.min_volume_within_title;
      TextView minVolumeWithinTitle = ViewBindings.findChildViewById(rootView, id);
      if (minVolumeWithinTitle == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_container;
      LinearLayout priceContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceContainer == null) {
        break missingId;
      }

      id = R.id.sms_info_container;
      LinearLayout smsInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (smsInfoContainer == null) {
        break missingId;
      }

      id = R.id.sms_volume;
      TextView smsVolume = ViewBindings.findChildViewById(rootView, id);
      if (smsVolume == null) {
        break missingId;
      }

      id = R.id.sms_volume_title;
      TextView smsVolumeTitle = ViewBindings.findChildViewById(rootView, id);
      if (smsVolumeTitle == null) {
        break missingId;
      }

      // Reached only when all 22 lookups returned non-null views, so every constructor argument is
      // non-null.
      return new FragmentUserTariffBinding((ConstraintLayout) rootView, additionalIcon,
          additionalInfoContainer, additionalMbVolume, additionalMbVolumeTitle, button,
          expirationContainer, expirationDate, freeServs, freeServsTitle, image,
          internetInfoContainer, mbVolume, mbVolumeTitle, minVolumeRt, minVolumeRtTitle,
          minVolumeWithin, minVolumeWithinTitle, price, priceContainer, smsInfoContainer,
          smsVolume, smsVolumeTitle);
    }
    // Reached only through a break. getResourceName turns the int id into its full
    // package:type/entry resource name for the message, and it throws Resources.NotFoundException
    // if rootView's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, so a catch for that type sees it. concat
    // joins the fixed prefix and the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
