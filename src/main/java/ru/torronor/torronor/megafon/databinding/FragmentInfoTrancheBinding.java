/*
 * Wraps the inflated fragment_info_tranche layout and holds typed references to nineteen of its
 * child views plus a nested toolbar binding, so callers reach views through fields instead of
 * repeated lookups. Callers get an instance from inflate, which creates the view tree and hands it
 * to bind, or call bind directly on a tree inflated elsewhere. bind looks up each required id in a
 * fixed order, stops at the first one it cannot find and throws with that id's resource name. An
 * instance therefore only exists when every field is non-null, and all fields are final and set
 * once in the private constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class FragmentInfoTrancheBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the view it receives to ConstraintLayout, so a root of
   * any other type fails with ClassCastException before an instance exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView commissionCredit;

  @NonNull
  public final ImageView copyIdClient;

  @NonNull
  public final ImageView copyIdCredit;

  @NonNull
  public final ImageView copyNumberTranche;

  @NonNull
  public final TextView creditTerm;

  @NonNull
  public final TextView creditTermDay;

  @NonNull
  public final TextView creditTermMonth;

  @NonNull
  public final TextView dateClose;

  @NonNull
  public final TextView dateReceiveCredit;

  @NonNull
  public final TextView expirationDate;

  @NonNull
  public final TextView idClient;

  @NonNull
  public final TextView idCredit;

  /**
   * Holds a binding for the included toolbar layout rather than the raw view; bind builds it from
   * the view found under included_toolbar.
   */
  @NonNull
  public final LayoutBaseToolbarBinding includedToolbar;

  @NonNull
  public final LinearLayout linearDateClose;

  @NonNull
  public final TextView numberDaysPast;

  @NonNull
  public final TextView numberTranche;

  @NonNull
  public final TextView penalty;

  @NonNull
  public final TextView service;

  @NonNull
  public final TextView summaCredit;

  @NonNull
  public final View viewDateClose;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * it only stores references and does no lookups of its own.
   */
  private FragmentInfoTrancheBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView commissionCredit, @NonNull ImageView copyIdClient,
      @NonNull ImageView copyIdCredit, @NonNull ImageView copyNumberTranche,
      @NonNull TextView creditTerm, @NonNull TextView creditTermDay,
      @NonNull TextView creditTermMonth, @NonNull TextView dateClose,
      @NonNull TextView dateReceiveCredit, @NonNull TextView expirationDate,
      @NonNull TextView idClient, @NonNull TextView idCredit,
      @NonNull LayoutBaseToolbarBinding includedToolbar, @NonNull LinearLayout linearDateClose,
      @NonNull TextView numberDaysPast, @NonNull TextView numberTranche, @NonNull TextView penalty,
      @NonNull TextView service, @NonNull TextView summaCredit, @NonNull View viewDateClose) {
    this.rootView = rootView;
    this.commissionCredit = commissionCredit;
    this.copyIdClient = copyIdClient;
    this.copyIdCredit = copyIdCredit;
    this.copyNumberTranche = copyNumberTranche;
    this.creditTerm = creditTerm;
    this.creditTermDay = creditTermDay;
    this.creditTermMonth = creditTermMonth;
    this.dateClose = dateClose;
    this.dateReceiveCredit = dateReceiveCredit;
    this.expirationDate = expirationDate;
    this.idClient = idClient;
    this.idCredit = idCredit;
    this.includedToolbar = includedToolbar;
    this.linearDateClose = linearDateClose;
    this.numberDaysPast = numberDaysPast;
    this.numberTranche = numberTranche;
    this.penalty = penalty;
    this.service = service;
    this.summaCredit = summaCredit;
    this.viewDateClose = viewDateClose;
  }

  /**
   * Returns the same ConstraintLayout passed to the constructor, which is the tree that bind
   * searched.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attach, so the root gets no layout
   * params from a parent and the caller must attach it.
   */
  @NonNull
  public static FragmentInfoTrancheBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach set to false, then adds the root itself when attachToParent is
   * true; a given parent still lets the inflater build layout params for the root. attachToParent
   * true with a null parent reaches parent.addView and throws NullPointerException, so a parent is
   * required whenever attaching is asked for.
   */
  @NonNull
  public static FragmentInfoTrancheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_info_tranche, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so when a view is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  /**
   * Looks up each required id in declaration order, and the first lookup that returns null breaks
   * out before construction. Example: if credit_term and penalty are both absent, the four earlier
   * lookups succeed, the block is left at credit_term, and penalty is never looked up, so only
   * credit_term is reported.
   */
  @NonNull
  public static FragmentInfoTrancheBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.commission_credit;
      TextView commissionCredit = ViewBindings.findChildViewById(rootView, id);
      if (commissionCredit == null) {
        break missingId;
      }

      id = R.id.copy_id_client;
      ImageView copyIdClient = ViewBindings.findChildViewById(rootView, id);
      if (copyIdClient == null) {
        break missingId;
      }

      id = R.id.copy_id_credit;
      ImageView copyIdCredit = ViewBindings.findChildViewById(rootView, id);
      if (copyIdCredit == null) {
        break missingId;
      }

      id = R.id.copy_number_tranche;
      ImageView copyNumberTranche = ViewBindings.findChildViewById(rootView, id);
      if (copyNumberTranche == null) {
        break missingId;
      }

      id = R.id.credit_term;
      TextView creditTerm = ViewBindings.findChildViewById(rootView, id);
      if (creditTerm == null) {
        break missingId;
      }

      id = R.id.credit_term_day;
      TextView creditTermDay = ViewBindings.findChildViewById(rootView, id);
      if (creditTermDay == null) {
        break missingId;
      }

      id = R.id.credit_term_month;
      TextView creditTermMonth = ViewBindings.findChildViewById(rootView, id);
      if (creditTermMonth == null) {
        break missingId;
      }

      id = R.id.date_close;
      TextView dateClose = ViewBindings.findChildViewById(rootView, id);
      if (dateClose == null) {
        break missingId;
      }

      id = R.id.date_receive_credit;
      TextView dateReceiveCredit = ViewBindings.findChildViewById(rootView, id);
      if (dateReceiveCredit == null) {
        break missingId;
      }

      id = R.id.expiration_date;
      TextView expirationDate = ViewBindings.findChildViewById(rootView, id);
      if (expirationDate == null) {
        break missingId;
      }

      id = R.id.id_client;
      TextView idClient = ViewBindings.findChildViewById(rootView, id);
      if (idClient == null) {
        break missingId;
      }

      id = R.id.id_credit;
      TextView idCredit = ViewBindings.findChildViewById(rootView, id);
      if (idCredit == null) {
        break missingId;
      }

      // The included layout is found as a plain View and then wrapped by
      // LayoutBaseToolbarBinding.bind before the remaining lookups continue.
      id = R.id.included_toolbar;
      View includedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includedToolbar == null) {
        break missingId;
      }
      LayoutBaseToolbarBinding binding_includedToolbar = LayoutBaseToolbarBinding.bind(includedToolbar);

      id = R.id.linear_date_close;
      LinearLayout linearDateClose = ViewBindings.findChildViewById(rootView, id);
      if (linearDateClose == null) {
        break missingId;
      }

      id = R.id.number_days_past;
      TextView numberDaysPast = ViewBindings.findChildViewById(rootView, id);
      if (numberDaysPast == null) {
        break missingId;
      }

      id = R.id.number_tranche;
      TextView numberTranche = ViewBindings.findChildViewById(rootView, id);
      if (numberTranche == null) {
        break missingId;
      }

      id = R.id.penalty;
      TextView penalty = ViewBindings.findChildViewById(rootView, id);
      if (penalty == null) {
        break missingId;
      }

      id = R.id.service;
      TextView service = ViewBindings.findChildViewById(rootView, id);
      if (service == null) {
        break missingId;
      }

      id = R.id.summa_credit;
      TextView summaCredit = ViewBindings.findChildViewById(rootView, id);
      if (summaCredit == null) {
        break missingId;
      }

      id = R.id.view_date_close;
      View viewDateClose = ViewBindings.findChildViewById(rootView, id);
      if (viewDateClose == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; the cast of rootView to ConstraintLayout also
      // happens here, after all lookups.
      return new FragmentInfoTrancheBinding((ConstraintLayout) rootView, commissionCredit,
          copyIdClient, copyIdCredit, copyNumberTranche, creditTerm, creditTermDay,
          creditTermMonth, dateClose, dateReceiveCredit, expirationDate, idClient, idCredit,
          binding_includedToolbar, linearDateClose, numberDaysPast, numberTranche, penalty,
          service, summaCredit, viewDateClose);
    }
    // Only reached through a break, so id holds the failing id. getResourceName returns it in
    // package:type/entry form, so the message ends in something like id/summa_credit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
