/*
 * Gives typed access to the views of fragment_orzu_identify, whose root is a FrameLayout. The
 * views are a back button and title, an image, a status card with layout, icon and text, a
 * date-time card and text, title and description texts, a list, an FAQ card, two buttons and a
 * progress bar. bind looks up sixteen ids in the order the fields are declared and returns a
 * binding only when all are present. inflate always goes through bind, so a layout edit that drops
 * or renames any of these ids fails at inflation time with that id's name.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.torronor.torronor.megafon.R;

/**
 * The root is a FrameLayout; getRoot and the cast in bind both depend on that.
 */
public final class FragmentOrzuIdentifyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CardView cardStatus;

  @NonNull
  public final LinearLayout linearStatus;

  @NonNull
  public final ImageView imageStatus;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final CardView cardDateTime;

  @NonNull
  public final TextView textDateTime;

  /**
   * Separate from title: titleText is looked up under title_text, title under title, and both must
   * exist.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  /**
   * bind only finds this RecyclerView; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CardView cardFaq;

  @NonNull
  public final Button button;

  @NonNull
  public final Button buttonGoToOrzu;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The constructor is private; bind calls it with seventeen non-null views, the FrameLayout root
   * first.
   */
  private FragmentOrzuIdentifyBinding(@NonNull FrameLayout rootView, @NonNull ImageView backButton, @NonNull TextView title, @NonNull ImageView imageView, @NonNull CardView cardStatus, @NonNull LinearLayout linearStatus, @NonNull ImageView imageStatus, @NonNull TextView textStatus, @NonNull CardView cardDateTime, @NonNull TextView textDateTime, @NonNull TextView titleText, @NonNull TextView descriptionText, @NonNull RecyclerView recyclerView, @NonNull CardView cardFaq, @NonNull Button button, @NonNull Button buttonGoToOrzu, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.title = title;
    this.imageView = imageView;
    this.cardStatus = cardStatus;
    this.linearStatus = linearStatus;
    this.imageStatus = imageStatus;
    this.textStatus = textStatus;
    this.cardDateTime = cardDateTime;
    this.textDateTime = textDateTime;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.recyclerView = recyclerView;
    this.cardFaq = cardFaq;
    this.button = button;
    this.buttonGoToOrzu = buttonGoToOrzu;
    this.progressBar = progressBar;
  }

  /**
   * Narrows the return type to FrameLayout so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attach, so the returned root is detached and carries no parent-derived layout
   * params.
   */
  @NonNull
  public static FragmentOrzuIdentifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrzuIdentifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so the value passed to bind is the inflated root itself, not the parent
    // that inflate returns when attaching.
    View root = inflater.inflate(R.layout.fragment_orzu_identify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrzuIdentifyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups follow the field declaration order; each null result skips the rest and goes to
      // the error path.
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.image_view;
      // ImageView is expected under image_view; another view class there throws ClassCastException
      // instead of reaching the missing-id path.
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.card_status;
      CardView cardStatus = ViewBindings.findChildViewById(rootView, id);
      if (cardStatus == null) {
        break missingId;
      }

      id = R.id.linear_status;
      LinearLayout linearStatus = ViewBindings.findChildViewById(rootView, id);
      if (linearStatus == null) {
        break missingId;
      }

      id = R.id.image_status;
      ImageView imageStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageStatus == null) {
        break missingId;
      }

      id = R.id.text_status;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.card_date_time;
      CardView cardDateTime = ViewBindings.findChildViewById(rootView, id);
      if (cardDateTime == null) {
        break missingId;
      }

      id = R.id.text_date_time;
      TextView textDateTime = ViewBindings.findChildViewById(rootView, id);
      if (textDateTime == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.card_faq;
      CardView cardFaq = ViewBindings.findChildViewById(rootView, id);
      if (cardFaq == null) {
        break missingId;
      }

      id = R.id.button;
      // The id button is still required; if it is absent, buttonGoToOrzu and progressBar are never
      // looked up.
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.button_go_to_orzu;
      Button buttonGoToOrzu = ViewBindings.findChildViewById(rootView, id);
      if (buttonGoToOrzu == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // Last of the sixteen lookups; passing it means every field of the binding will be non-null.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Casts the root to FrameLayout; a root of any other class throws ClassCastException.
      return new FragmentOrzuIdentifyBinding((FrameLayout) rootView, backButton, title, imageView, cardStatus, linearStatus, imageStatus, textStatus, cardDateTime, textDateTime, titleText, descriptionText, recyclerView, cardFaq, button, buttonGoToOrzu, progressBar);
    }
    // Example: if card_faq is missing, the first twelve lookups succeed and id is R.id.card_faq at
    // the break. The thrown NullPointerException message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
