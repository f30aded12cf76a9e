/*
 * Gives typed access to the four views of the fragment_income_call_answer layout: a Lottie
 * animation view and a frame layout, each with a text label. Both inflate overloads end in bind,
 * which looks up every view once and refuses to build the object if any is absent. Callers then
 * read the public fields and getRoot instead of searching the hierarchy again.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import ru.torronor.torronor.megafon.R;

public final class FragmentIncomeCallAnswerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView acceptCall;

  @NonNull
  public final TextView acceptTitle;

  @NonNull
  public final FrameLayout rejectCall;

  @NonNull
  public final TextView rejectTitle;

  private FragmentIncomeCallAnswerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView acceptCall, @NonNull TextView acceptTitle,
      @NonNull FrameLayout rejectCall, @NonNull TextView rejectTitle) {
    this.rootView = rootView;
    this.acceptCall = acceptCall;
    this.acceptTitle = acceptTitle;
    this.rejectCall = rejectCall;
    this.rejectTitle = rejectTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIncomeCallAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIncomeCallAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params; attaching is
    // left to the next step, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_income_call_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIncomeCallAnswerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.accept_call;
      LottieAnimationView acceptCall = ViewBindings.findChildViewById(rootView, id);
      if (acceptCall == null) {
        break missingId;
      }

      id = R.id.accept_title;
      TextView acceptTitle = ViewBindings.findChildViewById(rootView, id);
      if (acceptTitle == null) {
        break missingId;
      }

      id = R.id.reject_call;
      FrameLayout rejectCall = ViewBindings.findChildViewById(rootView, id);
      if (rejectCall == null) {
        break missingId;
      }

      id = R.id.reject_title;
      TextView rejectTitle = ViewBindings.findChildViewById(rootView, id);
      if (rejectTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a root of another type throws
      // ClassCastException here even when every child was found.
      return new FragmentIncomeCallAnswerBinding((ConstraintLayout) rootView, acceptCall,
          acceptTitle, rejectCall, rejectTitle);
    }
    // id still holds the identifier whose lookup just failed, so the message names the first
    // missing view: with accept_call and accept_title found but reject_call absent, it ends with
    // reject_call's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
