/*
 * Turns the fragment_manage_dtmf_keyboard layout into a set of eighteen direct view references:
 * the digit keys, asterix, hashTag, plus, the value text and the surrounding containers. Callers
 * obtain an instance from either inflate overload or from bind on an existing view. Inflation
 * flows into bind, which looks up each child under the root, stops at the first absent one with an
 * exception, and otherwise passes all of them to the private constructor. The root must be a
 * ConstraintLayout, and each child must be of the class its field declares.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class FragmentManageDtmfKeyboardBinding implements ViewBinding {
  /**
   * Only reachable through getRoot, whose ConstraintLayout return type spares callers a cast when
   * they add the keyboard to a container or hand it back from onCreateView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout asterix;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final FrameLayout eight;

  @NonNull
  public final FrameLayout endButton;

  @NonNull
  public final FrameLayout five;

  @NonNull
  public final FrameLayout four;

  @NonNull
  public final FrameLayout hashTag;

  @NonNull
  public final TextView hideKeyboard;

  @NonNull
  public final FrameLayout nine;

  @NonNull
  public final FrameLayout one;

  @NonNull
  public final TextView plus;

  @NonNull
  public final FrameLayout seven;

  @NonNull
  public final FrameLayout six;

  @NonNull
  public final FrameLayout three;

  @NonNull
  public final FrameLayout two;

  /**
   * The only key-area view besides plus, zero and hideKeyboard bound as a TextView; most digit
   * keys are FrameLayout, so code that sets text or listeners must use the type declared here.
   */
  @NonNull
  public final TextView value;

  @NonNull
  public final TextView zero;

  @NonNull
  public final ConstraintLayout zeroPlus;

  /**
   * Private on purpose: the null checks in bind run before this constructor, so no instance can
   * hold a null field.
   */
  private FragmentManageDtmfKeyboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout asterix, @NonNull LinearLayout buttonsContainer,
      @NonNull FrameLayout eight, @NonNull FrameLayout endButton, @NonNull FrameLayout five,
      @NonNull FrameLayout four, @NonNull FrameLayout hashTag, @NonNull TextView hideKeyboard,
      @NonNull FrameLayout nine, @NonNull FrameLayout one, @NonNull TextView plus,
      @NonNull FrameLayout seven, @NonNull FrameLayout six, @NonNull FrameLayout three,
      @NonNull FrameLayout two, @NonNull TextView value, @NonNull TextView zero,
      @NonNull ConstraintLayout zeroPlus) {
    this.rootView = rootView;
    this.asterix = asterix;
    this.buttonsContainer = buttonsContainer;
    this.eight = eight;
    this.endButton = endButton;
    this.five = five;
    this.four = four;
    this.hashTag = hashTag;
    this.hideKeyboard = hideKeyboard;
    this.nine = nine;
    this.one = one;
    this.plus = plus;
    this.seven = seven;
    this.six = six;
    this.three = three;
    this.two = two;
    this.value = value;
    this.zero = zero;
    this.zeroPlus = zeroPlus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageDtmfKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach; the returned root has no parent-derived
    // LayoutParams until something adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageDtmfKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches through the inflater, because that would return the parent instead
    // of the keyboard root and bind would search the wrong tree. The parent still goes in so the
    // root's layout_ attributes become LayoutParams of the parent's type. A true attachToParent
    // with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_manage_dtmf_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageDtmfKeyboardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by ID.
    int id;
    // The id variable is written before each lookup and read only after a break, so it always
    // names the lookup that failed. findChildViewById is generic, so a view whose class differs
    // from the declared local, for example a FrameLayout under R.id.zero, fails with
    // ClassCastException at that assignment rather than through this block. The checks run in
    // field order, so when both eight and value are missing, eight is reported.
    missingId: {
      id = R.id.asterix;
      FrameLayout asterix = ViewBindings.findChildViewById(rootView, id);
      if (asterix == null) {
        break missingId;
      }

      id = R.id.buttons_container;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.eight;
      FrameLayout eight = ViewBindings.findChildViewById(rootView, id);
      if (eight == null) {
        break missingId;
      }

      id = R.id.end_button;
      FrameLayout endButton = ViewBindings.findChildViewById(rootView, id);
      if (endButton == null) {
        break missingId;
      }

      id = R.id.five;
      FrameLayout five = ViewBindings.findChildViewById(rootView, id);
      if (five == null) {
        break missingId;
      }

      id = R.id.four;
      FrameLayout four = ViewBindings.findChildViewById(rootView, id);
      if (four == null) {
        break missingId;
      }

      id = R.id.hash_tag;
      FrameLayout hashTag = ViewBindings.findChildViewById(rootView, id);
      if (hashTag == null) {
        break missingId;
      }

      id = R.id.hide_keyboard;
      TextView hideKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (hideKeyboard == null) {
        break missingId;
      }

      id = R.id.nine;
      FrameLayout nine = ViewBindings.findChildViewById(rootView, id);
      if (nine == null) {
        break missingId;
      }

      id = R.id.one;
      FrameLayout one = ViewBindings.findChildViewById(rootView, id);
      if (one == null) {
        break missingId;
      }

      id = R.id.plus;
      TextView plus = ViewBindings.findChildViewById(rootView, id);
      if (plus == null) {
        break missingId;
      }

      id = R.id.seven;
      FrameLayout seven = ViewBindings.findChildViewById(rootView, id);
      if (seven == null) {
        break missingId;
      }

      id = R.id.six;
      FrameLayout six = ViewBindings.findChildViewById(rootView, id);
      if (six == null) {
        break missingId;
      }

      id = R.id.three;
      FrameLayout three = ViewBindings.findChildViewById(rootView, id);
      if (three == null) {
        break missingId;
      }

      id = R.id.two;
      FrameLayout two = ViewBindings.findChildViewById(rootView, id);
      if (two == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      id = R.id.zero;
      TextView zero = ViewBindings.findChildViewById(rootView, id);
      if (zero == null) {
        break missingId;
      }

      id = R.id.zero_plus;
      ConstraintLayout zeroPlus = ViewBindings.findChildViewById(rootView, id);
      if (zeroPlus == null) {
        break missingId;
      }

      // Reached only when all eighteen locals are non-null. The root cast throws
      // ClassCastException if the bound view is not a ConstraintLayout.
      return new FragmentManageDtmfKeyboardBinding((ConstraintLayout) rootView, asterix,
          buttonsContainer, eight, endButton, five, four, hashTag, hideKeyboard, nine, one, plus,
          seven, six, three, two, value, zero, zeroPlus);
    }
    // A readable resource name replaces the integer id so the failure message points straight at
    // the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
