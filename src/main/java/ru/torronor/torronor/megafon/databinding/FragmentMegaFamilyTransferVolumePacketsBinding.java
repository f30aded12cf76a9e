/*
 * Gives typed access to the 25 child views and the LinearLayout root of the
 * fragment_mega_family_transfer_volume_packets layout. The layout holds three parallel groups (mb,
 * minutes, sms), each with a container, an image, a slider, a unit label and current and total
 * volume texts, plus a toolbar, a title, a button and two progress bars. Inflation through either
 * inflate overload ends in bind, and bind can also be called on a root that is already inflated.
 * bind looks up every view in a fixed order and builds the binding only if all are present;
 * otherwise it throws, naming the first missing view.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;

import ru.torronor.torronor.megafon.R;

public final class FragmentMegaFamilyTransferVolumePacketsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and set only by the private constructor. Only bind calls that
   * constructor, after checking that each view exists, so no field is null once a binding is
   * returned.
   */
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final Button button;

  /**
   * The three current*Volume views pair with the total*Volume views declared further down, one
   * pair for each of mb, minutes and sms.
   */
  @NonNull
  public final TextView currentMbVolume;

  @NonNull
  public final TextView currentMinutesVolume;

  @NonNull
  public final TextView currentSmsVolume;

  /**
   * The unit label for the mb group is internetUnit, kept next to internetContainer, while the
   * minutes and sms groups use minutesUnit and smsUnit.
   */
  @NonNull
  public final LinearLayout internetContainer;

  @NonNull
  public final TextView internetUnit;

  @NonNull
  public final LinearLayout limitsContainer;

  @NonNull
  public final ImageView mbImage;

  @NonNull
  public final Slider mbSlider;

  @NonNull
  public final LinearLayout minutesContainer;

  @NonNull
  public final ImageView minutesImage;

  @NonNull
  public final Slider minutesSlider;

  @NonNull
  public final TextView minutesUnit;

  /**
   * The two ProgressBars, progressBar and progressBarButton, are separate views, and bind fails if
   * either is absent from the layout.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBarButton;

  @NonNull
  public final LinearLayout smsContainer;

  @NonNull
  public final ImageView smsImage;

  @NonNull
  public final Slider smsSlider;

  @NonNull
  public final TextView smsUnit;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView totalMbVolume;

  @NonNull
  public final TextView totalMinutesVolume;

  @NonNull
  public final TextView totalSmsVolume;

  /**
   * The constructor only stores its arguments. Many parameters share a type, such as TextView or
   * Slider, so the argument order in bind must match this list exactly; a swapped pair would still
   * compile but bind the wrong views.
   */
  private FragmentMegaFamilyTransferVolumePacketsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backButton, @NonNull Button button,
      @NonNull TextView currentMbVolume, @NonNull TextView currentMinutesVolume,
      @NonNull TextView currentSmsVolume, @NonNull LinearLayout internetContainer,
      @NonNull TextView internetUnit, @NonNull LinearLayout limitsContainer,
      @NonNull ImageView mbImage, @NonNull Slider mbSlider,
      @NonNull LinearLayout minutesContainer, @NonNull ImageView minutesImage,
      @NonNull Slider minutesSlider, @NonNull TextView minutesUnit, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar progressBarButton, @NonNull LinearLayout smsContainer,
      @NonNull ImageView smsImage, @NonNull Slider smsSlider, @NonNull TextView smsUnit,
      @NonNull TextView title, @NonNull Toolbar toolbar, @NonNull TextView totalMbVolume,
      @NonNull TextView totalMinutesVolume, @NonNull TextView totalSmsVolume) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.button = button;
    this.currentMbVolume = currentMbVolume;
    this.currentMinutesVolume = currentMinutesVolume;
    this.currentSmsVolume = currentSmsVolume;
    this.internetContainer = internetContainer;
    this.internetUnit = internetUnit;
    this.limitsContainer = limitsContainer;
    this.mbImage = mbImage;
    this.mbSlider = mbSlider;
    this.minutesContainer = minutesContainer;
    this.minutesImage = minutesImage;
    this.minutesSlider = minutesSlider;
    this.minutesUnit = minutesUnit;
    this.progressBar = progressBar;
    this.progressBarButton = progressBarButton;
    this.smsContainer = smsContainer;
    this.smsImage = smsImage;
    this.smsSlider = smsSlider;
    this.smsUnit = smsUnit;
    this.title = title;
    this.toolbar = toolbar;
    this.totalMbVolume = totalMbVolume;
    this.totalMinutesVolume = totalMinutesVolume;
    this.totalSmsVolume = totalSmsVolume;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that was passed to bind, typed more narrowly than the View
    // that ViewBinding declares.
    return rootView;
  }

  @NonNull
  public static FragmentMegaFamilyTransferVolumePacketsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMegaFamilyTransferVolumePacketsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true the inflater would return the parent instead of the layout's root.
    // bind would then search, and cast, the parent, so attaching is left to the step below.
    View root = inflater.inflate(R.layout.fragment_mega_family_transfer_volume_packets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMegaFamilyTransferVolumePacketsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order. When several views are missing, only the first one reached is
    // named in the exception; for example, back_button is reported before button.
    missingId: {
      id = R.id.back_button;
      // findChildViewById returns a generic View subtype, so the cast to ImageButton happens at
      // this assignment. A view with this id but of another class throws ClassCastException before
      // the null check is reached.
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // R.id.button and R.id.title are app-wide id constants, and the success-screen binding uses
      // R.id.button as well. The search covers only rootView's children and their descendants, so
      // only this layout's views can match.
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.current_mb_volume;
      TextView currentMbVolume = ViewBindings.findChildViewById(rootView, id);
      if (currentMbVolume == null) {
        break missingId;
      }

      id = R.id.current_minutes_volume;
      TextView currentMinutesVolume = ViewBindings.findChildViewById(rootView, id);
      if (currentMinutesVolume == null) {
        break missingId;
      }

      id = R.id.current_sms_volume;
      TextView currentSmsVolume = ViewBindings.findChildViewById(rootView, id);
      if (currentSmsVolume == null) {
        break missingId;
      }

      id = R.id.internet_container;
      LinearLayout internetContainer = ViewBindings.findChildViewById(rootView, id);
      if (internetContainer == null) {
        break missingId;
      }

      id = R.id.internet_unit;
      TextView internetUnit = ViewBindings.findChildViewById(rootView, id);
      if (internetUnit == null) {
        break missingId;
      }

      id = R.id.limits_container;
      LinearLayout limitsContainer = ViewBindings.findChildViewById(rootView, id);
      if (limitsContainer == null) {
        break missingId;
      }

      id = R.id.mb_image;
      ImageView mbImage = ViewBindings.findChildViewById(rootView, id);
      if (mbImage == null) {
        break missingId;
      }

      id = R.id.mb_slider;
      // Slider is the Material Components widget, so the view declared under mb_slider in the
      // layout must be that class or a subclass for this assignment to succeed.
      Slider mbSlider = ViewBindings.findChildViewById(rootView, id);
      if (mbSlider == null) {
        break missingId;
      }

      id = R.id.minutes_container;
      LinearLayout minutesContainer = ViewBindings.findChildViewById(rootView, id);
      if (minutesContainer == null) {
        break missingId;
      }

      id = R.id.minutes_image;
      ImageView minutesImage = ViewBindings.findChildViewById(rootView, id);
      if (minutesImage == null) {
        break missingId;
      }

      id = R.id.minutes_slider;
      Slider minutesSlider = ViewBindings.findChildViewById(rootView, id);
      if (minutesSlider == null) {
        break missingId;
      }

      id = R.id.minutes_unit;
      TextView minutesUnit = ViewBindings.findChildViewById(rootView, id);
      if (minutesUnit == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar_button;
      ProgressBar progressBarButton = ViewBindings.findChildViewById(rootView, id);
      if (progressBarButton == null) {
        break missingId;
      }

      id = R.id.sms_container;
      LinearLayout smsContainer = ViewBindings.findChildViewById(rootView, id);
      if (smsContainer == null) {
        break missingId;
      }

      id = R.id.sms_image;
      ImageView smsImage = ViewBindings.findChildViewById(rootView, id);
      if (smsImage == null) {
        break missingId;
      }

      id = R.id.sms_slider;
      Slider smsSlider = ViewBindings.findChildViewById(rootView, id);
      if (smsSlider == null) {
        break missingId;
      }

      id = R.id.sms_unit;
      TextView smsUnit = ViewBindings.findChildViewById(rootView, id);
      if (smsUnit == null) {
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

      id = R.id.total_mb_volume;
      TextView totalMbVolume = ViewBindings.findChildViewById(rootView, id);
      if (totalMbVolume == null) {
        break missingId;
      }

      id = R.id.total_minutes_volume;
      TextView totalMinutesVolume = ViewBindings.findChildViewById(rootView, id);
      if (totalMinutesVolume == null) {
        break missingId;
      }

      id = R.id.total_sms_volume;
      TextView totalSmsVolume = ViewBindings.findChildViewById(rootView, id);
      if (totalSmsVolume == null) {
        break missingId;
      }

      // Reached only when all 25 lookups found a view. The cast requires the layout's root element
      // to be a LinearLayout, matching the type that getRoot returns.
      return new FragmentMegaFamilyTransferVolumePacketsBinding((LinearLayout) rootView, backButton,
          button, currentMbVolume, currentMinutesVolume, currentSmsVolume, internetContainer,
          internetUnit, limitsContainer, mbImage, mbSlider, minutesContainer, minutesImage,
          minutesSlider, minutesUnit, progressBar, progressBarButton, smsContainer, smsImage,
          smsSlider, smsUnit, title, toolbar, totalMbVolume, totalMinutesVolume, totalSmsVolume);
    }
    // id still holds the value assigned just before the failed lookup. The message therefore names
    // that view, e.g. ending in id/total_sms_volume when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
