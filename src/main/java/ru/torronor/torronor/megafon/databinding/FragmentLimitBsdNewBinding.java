/*
 * Wraps the views of the fragment_limit_bsd_new layout in one object, with a final field for each
 * required child, so callers reach them without their own lookups. Either inflate method inflates
 * the layout and ends in bind, and bind can also take a root inflated elsewhere. bind resolves
 * fourteen child IDs in a fixed order and builds the object only when all of them are found.
 * Otherwise it throws, naming the first ID that was missing. Because the fields are final, a
 * binding keeps pointing at the same views for its whole life.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class FragmentLimitBsdNewBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is the same view that was passed to bind,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * button and refreshButton share a type but are looked up under different IDs (R.id.button and
   * R.id.refresh_button), so each holds its own view.
   */
  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView identificationStatus;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final TextView limitTitle;

  @NonNull
  public final TextView limitsKeyword;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView noTransferTitle;

  @NonNull
  public final CardView paymentAmountLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatButton refreshButton;

  @NonNull
  public final LinearLayout title;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every argument
   * after finding each one under its ID.
   */
  private FragmentLimitBsdNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton button, @NonNull ImageView closeButton,
      @NonNull LinearLayout errorContainer, @NonNull TextView errorMessage,
      @NonNull TextView identificationStatus, @NonNull LinearLayout infoContainer,
      @NonNull TextView limitTitle, @NonNull TextView limitsKeyword, @NonNull ListView listView,
      @NonNull TextView noTransferTitle, @NonNull CardView paymentAmountLayout,
      @NonNull ProgressBar progressBar, @NonNull AppCompatButton refreshButton,
      @NonNull LinearLayout title) {
    this.rootView = rootView;
    this.button = button;
    this.closeButton = closeButton;
    this.errorContainer = errorContainer;
    this.errorMessage = errorMessage;
    this.identificationStatus = identificationStatus;
    this.infoContainer = infoContainer;
    this.limitTitle = limitTitle;
    this.limitsKeyword = limitsKeyword;
    this.listView = listView;
    this.noTransferTitle = noTransferTitle;
    this.paymentAmountLayout = paymentAmountLayout;
    this.progressBar = progressBar;
    this.refreshButton = refreshButton;
    this.title = title;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers get the root without a
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attachment, so the root gets no
   * layout params from a container.
   */
  @NonNull
  public static FragmentLimitBsdNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates, optionally attaches, then binds; in both cases getRoot on the result is the layout's
   * own root, not parent.
   */
  @NonNull
  public static FragmentLimitBsdNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout's root rather than parent, which is what bind needs,
    // while parent still supplies layout params; attachment is done explicitly below.
    View root = inflater.inflate(R.layout.fragment_limit_bsd_new, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child of rootView by ID and stops at the first one absent; for example,
   * if close_button is missing, the lookups end there and the views after it are never searched.
   */
  @NonNull
  public static FragmentLimitBsdNewBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out of it, skips the constructor call and lands on
    // the throw below, with id still holding the ID that failed.
    missingId: {
      // id is set before every lookup so that after a break it names exactly the missing view, not
      // the last one found.
      id = R.id.button;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.error_container;
      LinearLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.identification_status;
      TextView identificationStatus = ViewBindings.findChildViewById(rootView, id);
      if (identificationStatus == null) {
        break missingId;
      }

      id = R.id.info_container;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.limit_title;
      TextView limitTitle = ViewBindings.findChildViewById(rootView, id);
      if (limitTitle == null) {
        break missingId;
      }

      id = R.id.limits_keyword;
      TextView limitsKeyword = ViewBindings.findChildViewById(rootView, id);
      if (limitsKeyword == null) {
        break missingId;
      }

      id = R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.no_transfer_title;
      TextView noTransferTitle = ViewBindings.findChildViewById(rootView, id);
      if (noTransferTitle == null) {
        break missingId;
      }

      id = R.id.payment_amount_layout;
      CardView paymentAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentAmountLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.refresh_button;
      AppCompatButton refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.title;
      LinearLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; if the root is not a ConstraintLayout,
      // this cast throws ClassCastException.
      return new FragmentLimitBsdNewBinding((ConstraintLayout) rootView, button, closeButton,
          errorContainer, errorMessage, identificationStatus, infoContainer, limitTitle,
          limitsKeyword, listView, noTransferTitle, paymentAmountLayout, progressBar,
          refreshButton, title);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/entry, so the
    // message shows, for example, id/list_view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown from bind, so a layout lacking a required view fails at bind time rather than when a
    // field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
