/*
 * Binds the language selection screen, whose RelativeLayout root contains a background image, a
 * logo image, a next button, a ViewPager with a TabLayout, a slider container, a button container
 * and six RelativeLayout fields named as language buttons. bind looks each view up by ID and
 * stores it in a public final field, so callers reach every view directly after a single inflate
 * or bind call. Lookup stops at the first absent ID and throws, so an instance exists only when
 * all thirteen views were found.
 */
package ru.mivitra.torronor.languageselector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import ru.mivitra.torronor.languageselector.R;

public final class FragmentLanguageSelectorBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot. It is typed RelativeLayout because bind casts
   * the bound view to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final RelativeLayout enLangButton;

  @NonNull
  public final RelativeLayout kgLangButton;

  @NonNull
  public final RelativeLayout kzLangButton;

  @NonNull
  public final LinearLayout langButtonContainer;

  @NonNull
  public final ImageView lifeLogo2;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final RelativeLayout ruLangButton;

  @NonNull
  public final RelativeLayout sliderScreen;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RelativeLayout tgLangButton;

  @NonNull
  public final RelativeLayout tkLangButton;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. The constructor
   * stores the references and does no checks of its own.
   */
  private FragmentLanguageSelectorBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView background, @NonNull RelativeLayout enLangButton,
      @NonNull RelativeLayout kgLangButton, @NonNull RelativeLayout kzLangButton,
      @NonNull LinearLayout langButtonContainer, @NonNull ImageView lifeLogo2,
      @NonNull Button nextButton, @NonNull RelativeLayout ruLangButton,
      @NonNull RelativeLayout sliderScreen, @NonNull TabLayout tabLayout,
      @NonNull RelativeLayout tgLangButton, @NonNull RelativeLayout tkLangButton,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.background = background;
    this.enLangButton = enLangButton;
    this.kgLangButton = kgLangButton;
    this.kzLangButton = kzLangButton;
    this.langButtonContainer = langButtonContainer;
    this.lifeLogo2 = lifeLogo2;
    this.nextButton = nextButton;
    this.ruLangButton = ruLangButton;
    this.sliderScreen = sliderScreen;
    this.tabLayout = tabLayout;
    this.tgLangButton = tgLangButton;
    this.tkLangButton = tkLangButton;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanguageSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanguageSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so the call returns the inflated root and not the parent.
    // attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_language_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanguageSelectorBinding bind(@NonNull View rootView) {
    // id is updated before each lookup alongside missingId, but only missingId reaches the
    // exception message.
    int id;
    String missingId;
    // Lookups run in field order, and each one sets missingId before calling findViewById, which
    // searches rootView and its descendants. A null result breaks out of the block to the throw,
    // so when both kg_lang_button and tab_layout are absent, the message names only kgLangButton,
    // the earlier of the two.
    missingId: {
      id = R.id.background;
      missingId = "background";
      ImageView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.en_lang_button;
      missingId = "enLangButton";
      RelativeLayout enLangButton = rootView.findViewById(id);
      if (enLangButton == null) {
        break missingId;
      }

      id = R.id.kg_lang_button;
      missingId = "kgLangButton";
      RelativeLayout kgLangButton = rootView.findViewById(id);
      if (kgLangButton == null) {
        break missingId;
      }

      id = R.id.kz_lang_button;
      missingId = "kzLangButton";
      RelativeLayout kzLangButton = rootView.findViewById(id);
      if (kzLangButton == null) {
        break missingId;
      }

      // Resource ID spelling is mixed. The snake_case IDs map to camelCase fields, while this ID
      // and several later ones already match their field names. Renaming the ID on either side
      // without the other makes this lookup fail.
      id = R.id.langButtonContainer;
      missingId = "langButtonContainer";
      LinearLayout langButtonContainer = rootView.findViewById(id);
      if (langButtonContainer == null) {
        break missingId;
      }

      id = R.id.lifeLogo2;
      missingId = "lifeLogo2";
      ImageView lifeLogo2 = rootView.findViewById(id);
      if (lifeLogo2 == null) {
        break missingId;
      }

      id = R.id.nextButton;
      missingId = "nextButton";
      Button nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.ru_lang_button;
      missingId = "ruLangButton";
      RelativeLayout ruLangButton = rootView.findViewById(id);
      if (ruLangButton == null) {
        break missingId;
      }

      id = R.id.slider_screen;
      missingId = "sliderScreen";
      RelativeLayout sliderScreen = rootView.findViewById(id);
      if (sliderScreen == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      missingId = "tabLayout";
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tg_lang_button;
      missingId = "tgLangButton";
      RelativeLayout tgLangButton = rootView.findViewById(id);
      if (tgLangButton == null) {
        break missingId;
      }

      id = R.id.tk_lang_button;
      missingId = "tkLangButton";
      RelativeLayout tkLangButton = rootView.findViewById(id);
      if (tkLangButton == null) {
        break missingId;
      }

      id = R.id.viewPager;
      missingId = "viewPager";
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // All thirteen lookups returned non-null views at this point. The root must be a
      // RelativeLayout, or the cast throws ClassCastException.
      return new FragmentLanguageSelectorBinding((RelativeLayout) rootView, background,
          enLangButton, kgLangButton, kzLangButton, langButtonContainer, lifeLogo2, nextButton,
          ruLangButton, sliderScreen, tabLayout, tgLangButton, tkLangButton, viewPager);
    }
    // Failing with an unchecked NullPointerException surfaces a broken layout at bind or inflate
    // time, not later through a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
