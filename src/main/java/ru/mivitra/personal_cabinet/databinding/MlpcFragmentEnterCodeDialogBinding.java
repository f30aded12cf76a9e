/*
 * View binding for a four-digit code-entry dialog. For each digit it holds an edit text, its
 * LinearLayoutCompat row and an underline view, all under a root FrameLayout. inflate always
 * inflates without attaching and then adds the root to the parent itself if asked. bind looks up
 * all twelve views by id and throws when one is absent. The only state is final view references,
 * so a returned binding is complete.
 */
package ru.mivitra.personal_cabinet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import ru.mivitra.personal_cabinet.R;

public final class MlpcFragmentEnterCodeDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The twelve public views are grouped per digit as edit text, row and underline, in the same
   * alphabetical order that bind uses for its lookups.
   */
  @NonNull
  public final AppCompatEditText firstDigitEt;

  @NonNull
  public final LinearLayoutCompat firstDigitLl;

  @NonNull
  public final View firstDigitUnderline;

  @NonNull
  public final AppCompatEditText fourthDigitEt;

  @NonNull
  public final LinearLayoutCompat fourthDigitLl;

  @NonNull
  public final View fourthDigitUnderline;

  @NonNull
  public final AppCompatEditText secondDigitEt;

  @NonNull
  public final LinearLayoutCompat secondDigitLl;

  @NonNull
  public final View secondDigitUnderline;

  @NonNull
  public final AppCompatEditText thirdDigitEt;

  @NonNull
  public final LinearLayoutCompat thirdDigitLl;

  @NonNull
  public final View thirdDigitUnderline;

  /**
   * Called only from bind, after every lookup succeeded, so every field is non-null.
   */
  private MlpcFragmentEnterCodeDialogBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatEditText firstDigitEt, @NonNull LinearLayoutCompat firstDigitLl,
      @NonNull View firstDigitUnderline, @NonNull AppCompatEditText fourthDigitEt,
      @NonNull LinearLayoutCompat fourthDigitLl, @NonNull View fourthDigitUnderline,
      @NonNull AppCompatEditText secondDigitEt, @NonNull LinearLayoutCompat secondDigitLl,
      @NonNull View secondDigitUnderline, @NonNull AppCompatEditText thirdDigitEt,
      @NonNull LinearLayoutCompat thirdDigitLl, @NonNull View thirdDigitUnderline) {
    this.rootView = rootView;
    this.firstDigitEt = firstDigitEt;
    this.firstDigitLl = firstDigitLl;
    this.firstDigitUnderline = firstDigitUnderline;
    this.fourthDigitEt = fourthDigitEt;
    this.fourthDigitLl = fourthDigitLl;
    this.fourthDigitUnderline = fourthDigitUnderline;
    this.secondDigitEt = secondDigitEt;
    this.secondDigitLl = secondDigitLl;
    this.secondDigitUnderline = secondDigitUnderline;
    this.thirdDigitEt = thirdDigitEt;
    this.thirdDigitLl = thirdDigitLl;
    this.thirdDigitUnderline = thirdDigitUnderline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MlpcFragmentEnterCodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MlpcFragmentEnterCodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself, which bind needs. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.mlpc_fragment_enter_code_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MlpcFragmentEnterCodeDialogBinding bind(@NonNull View rootView) {
    // The name of the first missing view is reported in the exception.
    String missingId;
    // Each lookup records its field name before searching, so a break leaves missingId naming the
    // failing view. For example, if third_digit_ll is absent, the exception ends with
    // "thirdDigitLl". Lookups run in the order first, fourth, second, third, so the view reported
    // is the first absent one in that order, not in digit order.
    missingId: {
      missingId = "firstDigitEt";
      AppCompatEditText firstDigitEt = (AppCompatEditText) rootView.findViewById(R.id.first_digit_et);
      if (firstDigitEt == null) {
        break missingId;
      }

      missingId = "firstDigitLl";
      LinearLayoutCompat firstDigitLl = (LinearLayoutCompat) rootView.findViewById(R.id.first_digit_ll);
      if (firstDigitLl == null) {
        break missingId;
      }

      missingId = "firstDigitUnderline";
      // Underlines are fetched as plain View, so no cast is needed.
      View firstDigitUnderline = rootView.findViewById(R.id.first_digit_underline);
      if (firstDigitUnderline == null) {
        break missingId;
      }

      missingId = "fourthDigitEt";
      AppCompatEditText fourthDigitEt = (AppCompatEditText) rootView.findViewById(R.id.fourth_digit_et);
      if (fourthDigitEt == null) {
        break missingId;
      }

      missingId = "fourthDigitLl";
      LinearLayoutCompat fourthDigitLl = (LinearLayoutCompat) rootView.findViewById(R.id.fourth_digit_ll);
      if (fourthDigitLl == null) {
        break missingId;
      }

      missingId = "fourthDigitUnderline";
      View fourthDigitUnderline = rootView.findViewById(R.id.fourth_digit_underline);
      if (fourthDigitUnderline == null) {
        break missingId;
      }

      missingId = "secondDigitEt";
      AppCompatEditText secondDigitEt = (AppCompatEditText) rootView.findViewById(R.id.second_digit_et);
      if (secondDigitEt == null) {
        break missingId;
      }

      missingId = "secondDigitLl";
      LinearLayoutCompat secondDigitLl = (LinearLayoutCompat) rootView.findViewById(R.id.second_digit_ll);
      if (secondDigitLl == null) {
        break missingId;
      }

      missingId = "secondDigitUnderline";
      View secondDigitUnderline = rootView.findViewById(R.id.second_digit_underline);
      if (secondDigitUnderline == null) {
        break missingId;
      }

      missingId = "thirdDigitEt";
      AppCompatEditText thirdDigitEt = (AppCompatEditText) rootView.findViewById(R.id.third_digit_et);
      if (thirdDigitEt == null) {
        break missingId;
      }

      missingId = "thirdDigitLl";
      LinearLayoutCompat thirdDigitLl = (LinearLayoutCompat) rootView.findViewById(R.id.third_digit_ll);
      if (thirdDigitLl == null) {
        break missingId;
      }

      missingId = "thirdDigitUnderline";
      View thirdDigitUnderline = rootView.findViewById(R.id.third_digit_underline);
      if (thirdDigitUnderline == null) {
        break missingId;
      }

      // The root must be a FrameLayout, otherwise this cast throws ClassCastException.
      return new MlpcFragmentEnterCodeDialogBinding((FrameLayout) rootView, firstDigitEt,
          firstDigitLl, firstDigitUnderline, fourthDigitEt, fourthDigitLl, fourthDigitUnderline,
          secondDigitEt, secondDigitLl, secondDigitUnderline, thirdDigitEt, thirdDigitLl,
          thirdDigitUnderline);
    }
    // Reached only through a break, that is, when some lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
