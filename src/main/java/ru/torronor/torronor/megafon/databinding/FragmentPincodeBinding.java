/*
 * Binds twenty children of one inflated layout to typed final fields: ten TextViews named zero to
 * nine, two more TextViews, a backspace ImageButton, four plain Views, two LinearLayouts and a
 * progress bar. Both inflate overloads end in bind, which checks the ids in alphabetical order of
 * their names, not digit order. bind throws a NullPointerException naming the first id with no
 * view. Only when all twenty are found does the private constructor store them, so a returned
 * instance has no unset field.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class FragmentPincodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backspace;

  @NonNull
  public final TextView eight;

  @NonNull
  public final TextView five;

  @NonNull
  public final TextView four;

  @NonNull
  public final LinearLayout keyboard;

  @NonNull
  public final TextView nine;

  @NonNull
  public final TextView one;

  @NonNull
  public final LinearLayout pinCode;

  /**
   * Held as a plain View, so only View methods are available on it without a cast; the same holds
   * for point2, point3 and point4.
   */
  @NonNull
  public final View point1;

  @NonNull
  public final View point2;

  @NonNull
  public final View point3;

  @NonNull
  public final View point4;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView reset;

  @NonNull
  public final TextView seven;

  @NonNull
  public final TextView six;

  @NonNull
  public final TextView three;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView two;

  @NonNull
  public final TextView zero;

  /**
   * Only bind calls this, after every lookup succeeded, so no argument is null.
   */
  private FragmentPincodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backspace, @NonNull TextView eight, @NonNull TextView five,
      @NonNull TextView four, @NonNull LinearLayout keyboard, @NonNull TextView nine,
      @NonNull TextView one, @NonNull LinearLayout pinCode, @NonNull View point1,
      @NonNull View point2, @NonNull View point3, @NonNull View point4,
      @NonNull ProgressBar progressBar, @NonNull TextView reset, @NonNull TextView seven,
      @NonNull TextView six, @NonNull TextView three, @NonNull TextView title, @NonNull TextView two,
      @NonNull TextView zero) {
    this.rootView = rootView;
    this.backspace = backspace;
    this.eight = eight;
    this.five = five;
    this.four = four;
    this.keyboard = keyboard;
    this.nine = nine;
    this.one = one;
    this.pinCode = pinCode;
    this.point1 = point1;
    this.point2 = point2;
    this.point3 = point3;
    this.point4 = point4;
    this.progressBar = progressBar;
    this.reset = reset;
    this.seven = seven;
    this.six = six;
    this.three = three;
    this.title = title;
    this.two = two;
    this.zero = zero;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPincodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPincodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false during inflation; a non-null parent only shapes the root's layout
    // params, and attaching happens next if asked.
    View root = inflater.inflate(R.layout.fragment_pincode, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here; the root is added
      // before bind, so a bind failure leaves it attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPincodeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Checks stop at the first miss, in alphabetical order: if both nine and two were missing,
      // nine is reported, since it comes first by name even though two is the smaller digit.
      id = R.id.backspace;
      ImageButton backspace = ViewBindings.findChildViewById(rootView, id);
      if (backspace == null) {
        break missingId;
      }

      id = R.id.eight;
      TextView eight = ViewBindings.findChildViewById(rootView, id);
      if (eight == null) {
        break missingId;
      }

      id = R.id.five;
      TextView five = ViewBindings.findChildViewById(rootView, id);
      if (five == null) {
        break missingId;
      }

      id = R.id.four;
      TextView four = ViewBindings.findChildViewById(rootView, id);
      if (four == null) {
        break missingId;
      }

      id = R.id.keyboard;
      LinearLayout keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.nine;
      TextView nine = ViewBindings.findChildViewById(rootView, id);
      if (nine == null) {
        break missingId;
      }

      id = R.id.one;
      TextView one = ViewBindings.findChildViewById(rootView, id);
      if (one == null) {
        break missingId;
      }

      id = R.id.pin_code;
      LinearLayout pinCode = ViewBindings.findChildViewById(rootView, id);
      if (pinCode == null) {
        break missingId;
      }

      // The four point views are checked one after another, so a layout lacking only point3 fails
      // with point3 even though point1, point2 and point4 were found.
      id = R.id.point1;
      View point1 = ViewBindings.findChildViewById(rootView, id);
      if (point1 == null) {
        break missingId;
      }

      id = R.id.point2;
      View point2 = ViewBindings.findChildViewById(rootView, id);
      if (point2 == null) {
        break missingId;
      }

      id = R.id.point3;
      View point3 = ViewBindings.findChildViewById(rootView, id);
      if (point3 == null) {
        break missingId;
      }

      id = R.id.point4;
      View point4 = ViewBindings.findChildViewById(rootView, id);
      if (point4 == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reset;
      TextView reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.seven;
      TextView seven = ViewBindings.findChildViewById(rootView, id);
      if (seven == null) {
        break missingId;
      }

      id = R.id.six;
      TextView six = ViewBindings.findChildViewById(rootView, id);
      if (six == null) {
        break missingId;
      }

      id = R.id.three;
      TextView three = ViewBindings.findChildViewById(rootView, id);
      if (three == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.two;
      TextView two = ViewBindings.findChildViewById(rootView, id);
      if (two == null) {
        break missingId;
      }

      id = R.id.zero;
      TextView zero = ViewBindings.findChildViewById(rootView, id);
      if (zero == null) {
        break missingId;
      }

      // Arguments must match the constructor's positions exactly; with twelve TextView parameters,
      // swapping two of them would still compile and put the wrong view in a field.
      return new FragmentPincodeBinding((ConstraintLayout) rootView, backspace, eight, five, four,
          keyboard, nine, one, pinCode, point1, point2, point3, point4, progressBar, reset, seven,
          six, three, title, two, zero);
    }
    // Only a break reaches here; id holds the first missing id, and getResourceName turns it into
    // the full name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
