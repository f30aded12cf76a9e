/*
 * Binds the sheet_countries_list layout to sixteen typed fields: four RelativeLayout rows whose
 * ids name kazakh, russia, tajikistan and uzbekistan, plus four icon images, four text views and
 * four checked images. inflate creates the tree and passes its root to bind. bind looks up all
 * sixteen children by id in a fixed order and builds the instance only when every one exists;
 * otherwise it throws, naming the first id not found. The fields are public and final, so callers
 * act on these views directly, but the references themselves never change.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class SheetCountriesListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * checked1 to checked4 are bound only by their numbered ids; nothing in this class links a
   * number to a particular country row.
   */
  @NonNull
  public final ImageView checked1;

  @NonNull
  public final ImageView checked2;

  @NonNull
  public final ImageView checked3;

  @NonNull
  public final ImageView checked4;

  @NonNull
  public final ImageView iconKz;

  @NonNull
  public final ImageView iconRu;

  @NonNull
  public final ImageView iconTj;

  @NonNull
  public final ImageView iconUz;

  /**
   * The four row containers are RelativeLayouts. bind assigns each lookup to that type, so a
   * different widget with one of these ids fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout kazakhCountry;

  @NonNull
  public final TextView kzText;

  @NonNull
  public final TextView ruText;

  @NonNull
  public final RelativeLayout russiaCountry;

  @NonNull
  public final RelativeLayout tajikistanCountry;

  @NonNull
  public final TextView tjText;

  @NonNull
  public final TextView uzText;

  @NonNull
  public final RelativeLayout uzbekistanCountry;

  private SheetCountriesListBinding(@NonNull LinearLayout rootView, @NonNull ImageView checked1,
      @NonNull ImageView checked2, @NonNull ImageView checked3, @NonNull ImageView checked4,
      @NonNull ImageView iconKz, @NonNull ImageView iconRu, @NonNull ImageView iconTj,
      @NonNull ImageView iconUz, @NonNull RelativeLayout kazakhCountry, @NonNull TextView kzText,
      @NonNull TextView ruText, @NonNull RelativeLayout russiaCountry,
      @NonNull RelativeLayout tajikistanCountry, @NonNull TextView tjText, @NonNull TextView uzText,
      @NonNull RelativeLayout uzbekistanCountry) {
    this.rootView = rootView;
    this.checked1 = checked1;
    this.checked2 = checked2;
    this.checked3 = checked3;
    this.checked4 = checked4;
    this.iconKz = iconKz;
    this.iconRu = iconRu;
    this.iconTj = iconTj;
    this.iconUz = iconUz;
    this.kazakhCountry = kazakhCountry;
    this.kzText = kzText;
    this.ruText = ruText;
    this.russiaCountry = russiaCountry;
    this.tajikistanCountry = tajikistanCountry;
    this.tjText = tjText;
    this.uzText = uzText;
    this.uzbekistanCountry = uzbekistanCountry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetCountriesListBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent form: the root is inflated detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetCountriesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching is left to the addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sheet_countries_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetCountriesListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in alphabetical id order and stop at the first miss, so if icon_ru and uz_text
      // are both absent, icon_ru is reported.
      id = R.id.checked1;
      ImageView checked1 = ViewBindings.findChildViewById(rootView, id);
      if (checked1 == null) {
        break missingId;
      }

      id = R.id.checked2;
      ImageView checked2 = ViewBindings.findChildViewById(rootView, id);
      if (checked2 == null) {
        break missingId;
      }

      id = R.id.checked3;
      ImageView checked3 = ViewBindings.findChildViewById(rootView, id);
      if (checked3 == null) {
        break missingId;
      }

      id = R.id.checked4;
      ImageView checked4 = ViewBindings.findChildViewById(rootView, id);
      if (checked4 == null) {
        break missingId;
      }

      id = R.id.icon_kz;
      ImageView iconKz = ViewBindings.findChildViewById(rootView, id);
      if (iconKz == null) {
        break missingId;
      }

      id = R.id.icon_ru;
      ImageView iconRu = ViewBindings.findChildViewById(rootView, id);
      if (iconRu == null) {
        break missingId;
      }

      id = R.id.icon_tj;
      ImageView iconTj = ViewBindings.findChildViewById(rootView, id);
      if (iconTj == null) {
        break missingId;
      }

      id = R.id.icon_uz;
      ImageView iconUz = ViewBindings.findChildViewById(rootView, id);
      if (iconUz == null) {
        break missingId;
      }

      id = R.id.kazakh_country;
      RelativeLayout kazakhCountry = ViewBindings.findChildViewById(rootView, id);
      if (kazakhCountry == null) {
        break missingId;
      }

      id = R.id.kz_text;
      TextView kzText = ViewBindings.findChildViewById(rootView, id);
      if (kzText == null) {
        break missingId;
      }

      id = R.id.ru_text;
      TextView ruText = ViewBindings.findChildViewById(rootView, id);
      if (ruText == null) {
        break missingId;
      }

      id = R.id.russia_country;
      RelativeLayout russiaCountry = ViewBindings.findChildViewById(rootView, id);
      if (russiaCountry == null) {
        break missingId;
      }

      id = R.id.tajikistan_country;
      RelativeLayout tajikistanCountry = ViewBindings.findChildViewById(rootView, id);
      if (tajikistanCountry == null) {
        break missingId;
      }

      id = R.id.tj_text;
      TextView tjText = ViewBindings.findChildViewById(rootView, id);
      if (tjText == null) {
        break missingId;
      }

      id = R.id.uz_text;
      TextView uzText = ViewBindings.findChildViewById(rootView, id);
      if (uzText == null) {
        break missingId;
      }

      id = R.id.uzbekistan_country;
      RelativeLayout uzbekistanCountry = ViewBindings.findChildViewById(rootView, id);
      if (uzbekistanCountry == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout top-level view; the sixteen views are passed in the
      // constructor's parameter order, which mirrors the lookup order.
      return new SheetCountriesListBinding((LinearLayout) rootView, checked1, checked2, checked3,
          checked4, iconKz, iconRu, iconTj, iconUz, kazakhCountry, kzText, ruText, russiaCountry,
          tajikistanCountry, tjText, uzText, uzbekistanCountry);
    }
    // id holds the lookup that failed, since each step assigns it before searching;
    // getResourceName gives its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
