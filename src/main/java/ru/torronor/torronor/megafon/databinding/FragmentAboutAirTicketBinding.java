/*
 * Gives typed access to the views of the fragment_about_air_ticket layout, whose root is a
 * LinearLayout. inflate builds the layout without attaching it, adds it to the parent on request,
 * and passes the root to bind. bind looks up all thirteen views and only then calls the private
 * constructor, so a returned binding never has a missing view.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.torronor.torronor.megafon.R;

/**
 * Holds only final references set once in the constructor and keeps no other state.
 */
public final class FragmentAboutAirTicketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final LinearLayout linearInfo;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvAboutAirTicket;

  @NonNull
  public final RecyclerView rvTariff;

  @NonNull
  public final ImageButton shareTicket;

  /**
   * Typed as the shimmer library's ShimmerFrameLayout, so callers can use its shimmer methods
   * directly without casting.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView textInfo;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar, which matters when it is
   * handed to AppCompat's setSupportActionBar.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView totalPrice;

  @NonNull
  public final TextView viewMargin;

  /**
   * Assigns fields in parameter order. bind must pass arguments in exactly this order, since
   * several parameters share a type: two ImageButton, two RecyclerView and four TextView slots
   * would swap silently.
   */
  private FragmentAboutAirTicketBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backButton, @NonNull Button button, @NonNull TextView descriptionText,
      @NonNull LinearLayout linearInfo, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvAboutAirTicket, @NonNull RecyclerView rvTariff,
      @NonNull ImageButton shareTicket, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull TextView textInfo, @NonNull Toolbar toolbar, @NonNull TextView totalPrice,
      @NonNull TextView viewMargin) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.button = button;
    this.descriptionText = descriptionText;
    this.linearInfo = linearInfo;
    this.progressBar = progressBar;
    this.rvAboutAirTicket = rvAboutAirTicket;
    this.rvTariff = rvTariff;
    this.shareTicket = shareTicket;
    this.shimmerLayout = shimmerLayout;
    this.textInfo = textInfo;
    this.toolbar = toolbar;
    this.totalPrice = totalPrice;
    this.viewMargin = viewMargin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for a detached inflate: the root has no parent layout parameters and is attached
   * nowhere.
   */
  @NonNull
  public static FragmentAboutAirTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutAirTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root itself; attaching
    // at this step would make inflate return the parent instead.
    View root = inflater.inflate(R.layout.fragment_about_air_ticket, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view from either inflate or an existing fragment view. It must be a LinearLayout for
   * the final cast to succeed.
   */
  @NonNull
  public static FragmentAboutAirTicketBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the block and is reported.
    int id;
    // The label lets every failed lookup jump to the single error path after the block, with id
    // still holding the id that failed.
    missingId: {
      // Lookups follow the alphabetical order of the id names. If both button and toolbar are
      // missing, the error names button because it is checked first.
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.linear_info;
      LinearLayout linearInfo = ViewBindings.findChildViewById(rootView, id);
      if (linearInfo == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_about_air_ticket;
      RecyclerView rvAboutAirTicket = ViewBindings.findChildViewById(rootView, id);
      if (rvAboutAirTicket == null) {
        break missingId;
      }

      id = R.id.rv_tariff;
      RecyclerView rvTariff = ViewBindings.findChildViewById(rootView, id);
      if (rvTariff == null) {
        break missingId;
      }

      id = R.id.share_ticket;
      ImageButton shareTicket = ViewBindings.findChildViewById(rootView, id);
      if (shareTicket == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.text_info;
      TextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.total_price;
      TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      id = R.id.view_margin;
      TextView viewMargin = ViewBindings.findChildViewById(rootView, id);
      if (viewMargin == null) {
        break missingId;
      }

      return new FragmentAboutAirTicketBinding((LinearLayout) rootView, backButton, button,
          descriptionText, linearInfo, progressBar, rvAboutAirTicket, rvTariff, shareTicket,
          shimmerLayout, textInfo, toolbar, totalPrice, viewMargin);
    }
    // Only reached through a break; converts the last id tried into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
