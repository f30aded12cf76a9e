/*
 * Binds the recent-events layout: two filter chips in a chip group, a RecyclerView for the list,
 * and a placeholder block made of a layout, a text and two icons. inflate creates the tree, and
 * bind resolves all eight children by ID before constructing, so every field is non-null once an
 * object exists. This class only holds references; it sets no visibility, listener or adapter on
 * any view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import ru.torronor.torronor.megafon.R;

public final class LifeRecentEventsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both chips are exposed on their own as well as through recentEventsFilterChips; bind does not
   * check that they sit inside that group.
   */
  @NonNull
  public final Chip recentCallsEventsChip;

  @NonNull
  public final ChipGroup recentEventsFilterChips;

  @NonNull
  public final ImageView recentEventsPlaceholderIcPhone;

  @NonNull
  public final ImageView recentEventsPlaceholderIcWallet;

  @NonNull
  public final LinearLayout recentEventsPlaceholderLayout;

  @NonNull
  public final TextView recentEventsPlaceholderText;

  @NonNull
  public final RecyclerView recentEventsRecycler;

  @NonNull
  public final Chip recentPaymentsEventsChip;

  /**
   * Private; bind is the only caller, after all eight lookups succeed, and it passes the root cast
   * to LinearLayout.
   */
  private LifeRecentEventsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Chip recentCallsEventsChip, @NonNull ChipGroup recentEventsFilterChips,
      @NonNull ImageView recentEventsPlaceholderIcPhone,
      @NonNull ImageView recentEventsPlaceholderIcWallet,
      @NonNull LinearLayout recentEventsPlaceholderLayout,
      @NonNull TextView recentEventsPlaceholderText, @NonNull RecyclerView recentEventsRecycler,
      @NonNull Chip recentPaymentsEventsChip) {
    this.rootView = rootView;
    this.recentCallsEventsChip = recentCallsEventsChip;
    this.recentEventsFilterChips = recentEventsFilterChips;
    this.recentEventsPlaceholderIcPhone = recentEventsPlaceholderIcPhone;
    this.recentEventsPlaceholderIcWallet = recentEventsPlaceholderIcWallet;
    this.recentEventsPlaceholderLayout = recentEventsPlaceholderLayout;
    this.recentEventsPlaceholderText = recentEventsPlaceholderText;
    this.recentEventsRecycler = recentEventsRecycler;
    this.recentPaymentsEventsChip = recentPaymentsEventsChip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent with no attachment, so the root's layout_ attributes are not applied as
   * layout parameters.
   */
  @NonNull
  public static LifeRecentEventsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifeRecentEventsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true, the root is added by hand, which
    // needs a non-null parent, and bind runs after that addition.
    View root = inflater.inflate(R.layout.life_recent_events_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifeRecentEventsFragmentBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with the name of its field.
    String missingId;
    // Breaks out on the first null lookup, in declaration order, so a failure names at most one
    // missing view.
    missingId: {
      missingId = "recentCallsEventsChip";
      Chip recentCallsEventsChip = rootView.findViewById(R.id.recent_calls_events_chip);
      if (recentCallsEventsChip == null) {
        break missingId;
      }

      missingId = "recentEventsFilterChips";
      ChipGroup recentEventsFilterChips = rootView.findViewById(R.id.recent_events_filter_chips);
      if (recentEventsFilterChips == null) {
        break missingId;
      }

      missingId = "recentEventsPlaceholderIcPhone";
      // Both placeholder icons are required: a layout that drops either one fails bind even when
      // the recycler is present.
      ImageView recentEventsPlaceholderIcPhone = rootView.findViewById(R.id.recent_events_placeholder_ic_phone);
      if (recentEventsPlaceholderIcPhone == null) {
        break missingId;
      }

      missingId = "recentEventsPlaceholderIcWallet";
      ImageView recentEventsPlaceholderIcWallet = rootView.findViewById(R.id.recent_events_placeholder_ic_wallet);
      if (recentEventsPlaceholderIcWallet == null) {
        break missingId;
      }

      missingId = "recentEventsPlaceholderLayout";
      LinearLayout recentEventsPlaceholderLayout = rootView.findViewById(R.id.recent_events_placeholder_layout);
      if (recentEventsPlaceholderLayout == null) {
        break missingId;
      }

      missingId = "recentEventsPlaceholderText";
      TextView recentEventsPlaceholderText = rootView.findViewById(R.id.recent_events_placeholder_text);
      if (recentEventsPlaceholderText == null) {
        break missingId;
      }

      missingId = "recentEventsRecycler";
      RecyclerView recentEventsRecycler = rootView.findViewById(R.id.recent_events_recycler);
      if (recentEventsRecycler == null) {
        break missingId;
      }

      missingId = "recentPaymentsEventsChip";
      Chip recentPaymentsEventsChip = rootView.findViewById(R.id.recent_payments_events_chip);
      if (recentPaymentsEventsChip == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException, not with the
      // missing-view message.
      return new LifeRecentEventsFragmentBinding((LinearLayout) rootView, recentCallsEventsChip,
          recentEventsFilterChips, recentEventsPlaceholderIcPhone, recentEventsPlaceholderIcWallet,
          recentEventsPlaceholderLayout, recentEventsPlaceholderText, recentEventsRecycler,
          recentPaymentsEventsChip);
    }
    // For example, with recent_events_recycler absent, every earlier lookup succeeds, missingId is
    // recentEventsRecycler, and the exception reads "Missing required view with ID:
    // recentEventsRecycler".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
