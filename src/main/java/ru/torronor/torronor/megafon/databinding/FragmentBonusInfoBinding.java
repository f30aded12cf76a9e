/*
 * Binds the views of the fragment_bonus_info layout. inflate creates the layout and passes its
 * root to bind, which looks up seven required children by id in a fixed order. bind throws an
 * exception naming the first one absent, or otherwise builds the binding through the private
 * constructor. Callers then reach the views through final fields and the root LinearLayout through
 * getRoot.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class FragmentBonusInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageView faqImage;

  @NonNull
  public final RecyclerView listPointSystem;

  @NonNull
  public final TextView textHowItWork;

  @NonNull
  public final TextView textHowItWorkDescription;

  @NonNull
  public final TextView textPointSystem;

  /**
   * This toolbar is a LinearLayout, not a Toolbar widget; code written against the bonus history
   * binding's toolbar field would not compile against this one.
   */
  @NonNull
  public final LinearLayout toolbar;

  /**
   * Called only from bind after every lookup succeeded, so no public field is ever null.
   */
  private FragmentBonusInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton,
      @NonNull ImageView faqImage, @NonNull RecyclerView listPointSystem,
      @NonNull TextView textHowItWork, @NonNull TextView textHowItWorkDescription,
      @NonNull TextView textPointSystem, @NonNull LinearLayout toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.faqImage = faqImage;
    this.listPointSystem = listPointSystem;
    this.textHowItWork = textHowItWork;
    this.textHowItWorkDescription = textHowItWorkDescription;
    this.textPointSystem = textPointSystem;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBonusInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBonusInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bonus_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBonusInfoBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order; if both faq_image and toolbar are absent, only faq_image is
      // named.
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.faq_image;
      ImageView faqImage = ViewBindings.findChildViewById(rootView, id);
      if (faqImage == null) {
        break missingId;
      }

      id = R.id.list_point_system;
      RecyclerView listPointSystem = ViewBindings.findChildViewById(rootView, id);
      if (listPointSystem == null) {
        break missingId;
      }

      id = R.id.text_how_it_work;
      TextView textHowItWork = ViewBindings.findChildViewById(rootView, id);
      if (textHowItWork == null) {
        break missingId;
      }

      id = R.id.text_how_it_work_description;
      TextView textHowItWorkDescription = ViewBindings.findChildViewById(rootView, id);
      if (textHowItWorkDescription == null) {
        break missingId;
      }

      id = R.id.text_point_system;
      TextView textPointSystem = ViewBindings.findChildViewById(rootView, id);
      if (textPointSystem == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout and throws ClassCastException
      // otherwise.
      return new FragmentBonusInfoBinding((LinearLayout) rootView, backButton, faqImage,
          listPointSystem, textHowItWork, textHowItWorkDescription, textPointSystem, toolbar);
    }
    // Converts the failed id into its package:type/entry name; an absent list_point_system yields
    // a message ending in ":id/list_point_system".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
