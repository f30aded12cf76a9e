/*
 * Binds the fragment_cashback_faq_detail layout, a LinearLayout root holding answer and question
 * TextViews, a back button and a Toolbar. Every route goes through bind, which resolves the four
 * ids in order and hands back a holder only when all are present; a missing one raises a
 * NullPointerException with its resource name.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class FragmentCashbackFaqDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView answer;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView question;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind constructs this, once each of the four views has been found.
   */
  private FragmentCashbackFaqDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView answer, @NonNull ImageButton backButton, @NonNull TextView question,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.answer = answer;
    this.backButton = backButton;
    this.question = question;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCashbackFaqDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCashbackFaqDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the root rather than the parent depends on passing false here; attaching, if
    // requested, is done by the addView below and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_cashback_faq_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCashbackFaqDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run answer, back_button, question, toolbar, and each writes id first. If answer is
    // present but back_button is missing, the break leaves id as R.id.back_button and the message
    // reports that name.
    missingId: {
      id = R.id.answer;
      // findChildViewById returns null when no view below rootView has this id, and that null
      // causes the break.
      TextView answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentCashbackFaqDetailBinding((LinearLayout) rootView, answer, backButton,
          question, toolbar);
    }
    // getResourceName maps the int id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
