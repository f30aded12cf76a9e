/*
 * Binds the fragment_language layout, a LinearLayout root with four locale rows and a progress
 * bar, to typed fields. Each row contributes three views, a LinearLayout button, an
 * AppCompatImageView and a TextView, for English, Russian, Tajik and Turkmen. inflate builds the
 * tree and passes its root to bind, which looks up the twelve row views and then the progress bar
 * in a fixed order and throws naming the first one missing, so no partially filled instance is
 * made.
 */
package ru.mivitra.settings.modules.language.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.settings.modules.base.databinding.ViewProgressBarBinding;
import ru.mivitra.settings.modules.language.R;

public final class FragmentLanguageBinding implements ViewBinding {
  /**
   * Root of the tree, cast to LinearLayout in bind; a root of another type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * English row container; its image view and text view are found by their own ids anywhere under
   * the root, so bind does not check that they sit inside this button.
   */
  @NonNull
  public final LinearLayout localeEnglishButton;

  @NonNull
  public final AppCompatImageView localeEnglishButtonIvSelect;

  @NonNull
  public final TextView localeEnglishButtonTv;

  /**
   * The Russian, Tajik and Turkmen rows repeat the English pattern, and the constructor and bind
   * fill their fields in that order.
   */
  @NonNull
  public final LinearLayout localeRussianButton;

  @NonNull
  public final AppCompatImageView localeRussianButtonIvSelect;

  @NonNull
  public final TextView localeRussianButtonTv;

  @NonNull
  public final LinearLayout localeTajikButton;

  @NonNull
  public final AppCompatImageView localeTajikButtonIvSelect;

  @NonNull
  public final TextView localeTajikButtonTv;

  @NonNull
  public final LinearLayout localeTurkmenButton;

  @NonNull
  public final AppCompatImageView localeTurkmenButtonIvSelect;

  @NonNull
  public final TextView localeTurkmenButtonTv;

  /**
   * Nested binding for the included progress bar; its root is reached through
   * progressBar.getRoot().
   */
  @NonNull
  public final ViewProgressBarBinding progressBar;

  /**
   * The argument order must match the call at the end of bind, so a new field has to be added in
   * the same position in both places.
   */
  private FragmentLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout localeEnglishButton,
      @NonNull AppCompatImageView localeEnglishButtonIvSelect,
      @NonNull TextView localeEnglishButtonTv, @NonNull LinearLayout localeRussianButton,
      @NonNull AppCompatImageView localeRussianButtonIvSelect,
      @NonNull TextView localeRussianButtonTv, @NonNull LinearLayout localeTajikButton,
      @NonNull AppCompatImageView localeTajikButtonIvSelect, @NonNull TextView localeTajikButtonTv,
      @NonNull LinearLayout localeTurkmenButton,
      @NonNull AppCompatImageView localeTurkmenButtonIvSelect,
      @NonNull TextView localeTurkmenButtonTv, @NonNull ViewProgressBarBinding progressBar) {
    this.rootView = rootView;
    this.localeEnglishButton = localeEnglishButton;
    this.localeEnglishButtonIvSelect = localeEnglishButtonIvSelect;
    this.localeEnglishButtonTv = localeEnglishButtonTv;
    this.localeRussianButton = localeRussianButton;
    this.localeRussianButtonIvSelect = localeRussianButtonIvSelect;
    this.localeRussianButtonTv = localeRussianButtonTv;
    this.localeTajikButton = localeTajikButton;
    this.localeTajikButtonIvSelect = localeTajikButtonIvSelect;
    this.localeTajikButtonTv = localeTajikButtonTv;
    this.localeTurkmenButton = localeTurkmenButton;
    this.localeTurkmenButtonIvSelect = localeTurkmenButtonIvSelect;
    this.localeTurkmenButtonTv = localeTurkmenButtonTv;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no container-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when a parent is given, so the add below is the only
    // attach; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanguageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its field name set.
    String missingId;
    missingId: {
      // Lookups run top to bottom: the English, Russian, Tajik and Turkmen rows, then the progress
      // bar; missingId is set just before each lookup so it always names the view being checked.
      missingId = "localeEnglishButton";
      LinearLayout localeEnglishButton = (LinearLayout) rootView.findViewById(R.id.locale_english_button);
      if (localeEnglishButton == null) {
        break missingId;
      }

      missingId = "localeEnglishButtonIvSelect";
      AppCompatImageView localeEnglishButtonIvSelect = (AppCompatImageView) rootView.findViewById(R.id.locale_english_button_iv_select);
      if (localeEnglishButtonIvSelect == null) {
        break missingId;
      }

      missingId = "localeEnglishButtonTv";
      TextView localeEnglishButtonTv = (TextView) rootView.findViewById(R.id.locale_english_button_tv);
      if (localeEnglishButtonTv == null) {
        break missingId;
      }

      missingId = "localeRussianButton";
      LinearLayout localeRussianButton = (LinearLayout) rootView.findViewById(R.id.locale_russian_button);
      if (localeRussianButton == null) {
        break missingId;
      }

      missingId = "localeRussianButtonIvSelect";
      AppCompatImageView localeRussianButtonIvSelect = (AppCompatImageView) rootView.findViewById(R.id.locale_russian_button_iv_select);
      if (localeRussianButtonIvSelect == null) {
        break missingId;
      }

      missingId = "localeRussianButtonTv";
      TextView localeRussianButtonTv = (TextView) rootView.findViewById(R.id.locale_russian_button_tv);
      if (localeRussianButtonTv == null) {
        break missingId;
      }

      // Example: with locale_tajik_button missing, the English and Russian views are found,
      // missingId becomes localeTajikButton, the break skips every later lookup, and the thrown
      // message is "Missing required view with ID: localeTajikButton".
      missingId = "localeTajikButton";
      LinearLayout localeTajikButton = (LinearLayout) rootView.findViewById(R.id.locale_tajik_button);
      if (localeTajikButton == null) {
        break missingId;
      }

      missingId = "localeTajikButtonIvSelect";
      AppCompatImageView localeTajikButtonIvSelect = (AppCompatImageView) rootView.findViewById(R.id.locale_tajik_button_iv_select);
      if (localeTajikButtonIvSelect == null) {
        break missingId;
      }

      missingId = "localeTajikButtonTv";
      TextView localeTajikButtonTv = (TextView) rootView.findViewById(R.id.locale_tajik_button_tv);
      if (localeTajikButtonTv == null) {
        break missingId;
      }

      missingId = "localeTurkmenButton";
      LinearLayout localeTurkmenButton = (LinearLayout) rootView.findViewById(R.id.locale_turkmen_button);
      if (localeTurkmenButton == null) {
        break missingId;
      }

      missingId = "localeTurkmenButtonIvSelect";
      AppCompatImageView localeTurkmenButtonIvSelect = (AppCompatImageView) rootView.findViewById(R.id.locale_turkmen_button_iv_select);
      if (localeTurkmenButtonIvSelect == null) {
        break missingId;
      }

      missingId = "localeTurkmenButtonTv";
      TextView localeTurkmenButtonTv = (TextView) rootView.findViewById(R.id.locale_turkmen_button_tv);
      if (localeTurkmenButtonTv == null) {
        break missingId;
      }

      missingId = "progressBar";
      // Found as a plain View because ViewProgressBarBinding.bind performs the FrameLayout cast,
      // which throws ClassCastException for any other type.
      View progressBar = rootView.findViewById(R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }
      ViewProgressBarBinding binding_progressBar = ViewProgressBarBinding.bind(progressBar);

      return new FragmentLanguageBinding((LinearLayout) rootView, localeEnglishButton,
          localeEnglishButtonIvSelect, localeEnglishButtonTv, localeRussianButton,
          localeRussianButtonIvSelect, localeRussianButtonTv, localeTajikButton,
          localeTajikButtonIvSelect, localeTajikButtonTv, localeTurkmenButton,
          localeTurkmenButtonIvSelect, localeTurkmenButtonTv, binding_progressBar);
    }
    // Reached only through a break; the message carries the field name held in missingId, not the
    // resource id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
