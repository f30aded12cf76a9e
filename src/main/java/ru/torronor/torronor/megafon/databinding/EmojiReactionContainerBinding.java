/*
 * Binds the emoji_reaction_container layout to typed references: a LinearLayout root holding five
 * TextView slots and one ImageView slot. The inflate overloads create the view tree and pass its
 * root to bind, which resolves the six IDs in order and returns a binding only if all are present.
 * Otherwise it throws with the name of the first ID it could not find.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class EmojiReactionContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emoji1;

  @NonNull
  public final TextView emoji2;

  @NonNull
  public final TextView emoji3;

  @NonNull
  public final TextView emoji4;

  @NonNull
  public final TextView emoji5;

  /**
   * Unlike the five slots before it, this one is an ImageView, so it shows a drawable and has no
   * text to set.
   */
  @NonNull
  public final ImageView emoji6;

  private EmojiReactionContainerBinding(@NonNull LinearLayout rootView, @NonNull TextView emoji1,
      @NonNull TextView emoji2, @NonNull TextView emoji3, @NonNull TextView emoji4,
      @NonNull TextView emoji5, @NonNull ImageView emoji6) {
    this.rootView = rootView;
    this.emoji1 = emoji1;
    this.emoji2 = emoji2;
    this.emoji3 = emoji3;
    this.emoji4 = emoji4;
    this.emoji5 = emoji5;
    this.emoji6 = emoji6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiReactionContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the root is added through addView after inflation, so the parent must
   * be non-null in that case; with false it is only used for layout params.
   */
  @NonNull
  public static EmojiReactionContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.emoji_reaction_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiReactionContainerBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in order from emoji1 to emoji6, and id keeps the last one tried. If emoji1
    // through emoji3 are found but emoji4 is not, the exception message carries the resource name
    // for R.id.emoji4.
    missingId: {
      id = R.id.emoji1;
      TextView emoji1 = ViewBindings.findChildViewById(rootView, id);
      if (emoji1 == null) {
        break missingId;
      }

      id = R.id.emoji2;
      TextView emoji2 = ViewBindings.findChildViewById(rootView, id);
      if (emoji2 == null) {
        break missingId;
      }

      id = R.id.emoji3;
      TextView emoji3 = ViewBindings.findChildViewById(rootView, id);
      if (emoji3 == null) {
        break missingId;
      }

      id = R.id.emoji4;
      TextView emoji4 = ViewBindings.findChildViewById(rootView, id);
      if (emoji4 == null) {
        break missingId;
      }

      id = R.id.emoji5;
      TextView emoji5 = ViewBindings.findChildViewById(rootView, id);
      if (emoji5 == null) {
        break missingId;
      }

      id = R.id.emoji6;
      ImageView emoji6 = ViewBindings.findChildViewById(rootView, id);
      if (emoji6 == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout, or a ClassCastException is thrown
      // here.
      return new EmojiReactionContainerBinding((LinearLayout) rootView, emoji1, emoji2, emoji3,
          emoji4, emoji5, emoji6);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
