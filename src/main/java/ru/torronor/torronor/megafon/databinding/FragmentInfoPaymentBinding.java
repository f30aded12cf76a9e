/*
 * Gives typed access to the thirty child views of the fragment_info_payment layout, rooted in a
 * LinearLayout: a toolbar with title and two image buttons, and a set of containers with key and
 * value text views. An instance comes only from bind, which both inflate overloads reach after
 * inflating the layout. bind resolves each view in a fixed order and throws on the first absent
 * one, so a built binding always holds a non-null reference for every field. Callers then fill the
 * text views and attach listeners through these fields.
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

public final class FragmentInfoPaymentBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which narrows the ViewBinding return type from View
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final, assigned once in the constructor and marked NonNull because bind
   * builds nothing unless every lookup succeeded.
   */
  @NonNull
  public final TextView amountCommissionKey;

  @NonNull
  public final LinearLayout amountContainer;

  @NonNull
  public final TextView amountKey;

  @NonNull
  public final TextView amountValue;

  @NonNull
  public final LinearLayout amountWithCommissionContainer;

  /**
   * No listener is set here; whoever holds the binding must attach click handling to this button
   * and to sharePdf.
   */
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final LinearLayout commissionContainer;

  @NonNull
  public final TextView commissionKey;

  @NonNull
  public final TextView commissionValue;

  @NonNull
  public final TextView dateAndTime;

  @NonNull
  public final LinearLayout dateTimeContainer;

  @NonNull
  public final TextView dateValue;

  @NonNull
  public final TextView humoLicenceText;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final LinearLayout paymentWayContainer;

  @NonNull
  public final TextView paymentWayKey;

  @NonNull
  public final TextView paymentWayValue;

  @NonNull
  public final LinearLayout receiverContainer;

  @NonNull
  public final TextView receiverKey;

  @NonNull
  public final TextView receiverValue;

  @NonNull
  public final ImageButton sharePdf;

  @NonNull
  public final TextView title;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar; the layout must use the
   * same class or the lookup's implicit cast fails.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView totalValue;

  @NonNull
  public final LinearLayout transactionContainer;

  @NonNull
  public final TextView transactionKey;

  @NonNull
  public final TextView transactionValue;

  @NonNull
  public final LinearLayout vendorContainer;

  @NonNull
  public final TextView vendorKey;

  @NonNull
  public final TextView vendorValue;

  /**
   * Private, so bind is the only caller; it stores the thirty-one references (root plus thirty
   * children) without checking them, relying on bind's null checks.
   */
  private FragmentInfoPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView amountCommissionKey, @NonNull LinearLayout amountContainer,
      @NonNull TextView amountKey, @NonNull TextView amountValue,
      @NonNull LinearLayout amountWithCommissionContainer, @NonNull ImageButton backButton,
      @NonNull LinearLayout commissionContainer, @NonNull TextView commissionKey,
      @NonNull TextView commissionValue, @NonNull TextView dateAndTime,
      @NonNull LinearLayout dateTimeContainer, @NonNull TextView dateValue,
      @NonNull TextView humoLicenceText, @NonNull LinearLayout linear,
      @NonNull LinearLayout paymentWayContainer, @NonNull TextView paymentWayKey,
      @NonNull TextView paymentWayValue, @NonNull LinearLayout receiverContainer,
      @NonNull TextView receiverKey, @NonNull TextView receiverValue, @NonNull ImageButton sharePdf,
      @NonNull TextView title, @NonNull Toolbar toolbar, @NonNull TextView totalValue,
      @NonNull LinearLayout transactionContainer, @NonNull TextView transactionKey,
      @NonNull TextView transactionValue, @NonNull LinearLayout vendorContainer,
      @NonNull TextView vendorKey, @NonNull TextView vendorValue) {
    this.rootView = rootView;
    this.amountCommissionKey = amountCommissionKey;
    this.amountContainer = amountContainer;
    this.amountKey = amountKey;
    this.amountValue = amountValue;
    this.amountWithCommissionContainer = amountWithCommissionContainer;
    this.backButton = backButton;
    this.commissionContainer = commissionContainer;
    this.commissionKey = commissionKey;
    this.commissionValue = commissionValue;
    this.dateAndTime = dateAndTime;
    this.dateTimeContainer = dateTimeContainer;
    this.dateValue = dateValue;
    this.humoLicenceText = humoLicenceText;
    this.linear = linear;
    this.paymentWayContainer = paymentWayContainer;
    this.paymentWayKey = paymentWayKey;
    this.paymentWayValue = paymentWayValue;
    this.receiverContainer = receiverContainer;
    this.receiverKey = receiverKey;
    this.receiverValue = receiverValue;
    this.sharePdf = sharePdf;
    this.title = title;
    this.toolbar = toolbar;
    this.totalValue = totalValue;
    this.transactionContainer = transactionContainer;
    this.transactionKey = transactionKey;
    this.transactionValue = transactionValue;
    this.vendorContainer = vendorContainer;
    this.vendorKey = vendorKey;
    this.vendorValue = vendorValue;
  }

  /**
   * Returns the same LinearLayout passed to bind, so its children are the views held in the
   * fields.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInfoPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from its layout_ attributes, so a
    // container that adds it later applies its own defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInfoPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params matching it; attachment
    // happens separately below, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_info_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfoPaymentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup follows the same pattern: set id, search the descendants of rootView, and break
    // out of this labelled block on null, skipping the constructor call and reaching the throw.
    missingId: {
      id = R.id.amount_commission_key;
      // The lookup returns a generic type, so the assignment casts implicitly; a view with this ID
      // but another class throws ClassCastException rather than reaching the null check.
      TextView amountCommissionKey = ViewBindings.findChildViewById(rootView, id);
      if (amountCommissionKey == null) {
        break missingId;
      }

      id = R.id.amount_container;
      LinearLayout amountContainer = ViewBindings.findChildViewById(rootView, id);
      if (amountContainer == null) {
        break missingId;
      }

      id = R.id.amount_key;
      TextView amountKey = ViewBindings.findChildViewById(rootView, id);
      if (amountKey == null) {
        break missingId;
      }

      id = R.id.amount_value;
      TextView amountValue = ViewBindings.findChildViewById(rootView, id);
      if (amountValue == null) {
        break missingId;
      }

      id = R.id.amount_with_commission_container;
      LinearLayout amountWithCommissionContainer = ViewBindings.findChildViewById(rootView, id);
      if (amountWithCommissionContainer == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.commission_container;
      LinearLayout commissionContainer = ViewBindings.findChildViewById(rootView, id);
      if (commissionContainer == null) {
        break missingId;
      }

      id = R.id.commission_key;
      TextView commissionKey = ViewBindings.findChildViewById(rootView, id);
      if (commissionKey == null) {
        break missingId;
      }

      id = R.id.commission_value;
      TextView commissionValue = ViewBindings.findChildViewById(rootView, id);
      if (commissionValue == null) {
        break missingId;
      }

      id = R.id.date_and_time;
      TextView dateAndTime = ViewBindings.findChildViewById(rootView, id);
      if (dateAndTime == null) {
        break missingId;
      }

      id = R.id.date_time_container;
      LinearLayout dateTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeContainer == null) {
        break missingId;
      }

      id = R.id.date_value;
      TextView dateValue = ViewBindings.findChildViewById(rootView, id);
      if (dateValue == null) {
        break missingId;
      }

      id = R.id.humo_licence_text;
      TextView humoLicenceText = ViewBindings.findChildViewById(rootView, id);
      if (humoLicenceText == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.payment_way_container;
      LinearLayout paymentWayContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentWayContainer == null) {
        break missingId;
      }

      id = R.id.payment_way_key;
      TextView paymentWayKey = ViewBindings.findChildViewById(rootView, id);
      if (paymentWayKey == null) {
        break missingId;
      }

      id = R.id.payment_way_value;
      TextView paymentWayValue = ViewBindings.findChildViewById(rootView, id);
      if (paymentWayValue == null) {
        break missingId;
      }

      id = R.id.receiver_container;
      LinearLayout receiverContainer = ViewBindings.findChildViewById(rootView, id);
      if (receiverContainer == null) {
        break missingId;
      }

      id = R.id.receiver_key;
      TextView receiverKey = ViewBindings.findChildViewById(rootView, id);
      if (receiverKey == null) {
        break missingId;
      }

      id = R.id.receiver_value;
      TextView receiverValue = ViewBindings.findChildViewById(rootView, id);
      if (receiverValue == null) {
        break missingId;
      }

      id = R.id.share_pdf;
      ImageButton sharePdf = ViewBindings.findChildViewById(rootView, id);
      if (sharePdf == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // A layout that swaps this view for android.widget.Toolbar fails here with
      // ClassCastException rather than with the missing-view message.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.total_value;
      TextView totalValue = ViewBindings.findChildViewById(rootView, id);
      if (totalValue == null) {
        break missingId;
      }

      id = R.id.transaction_container;
      LinearLayout transactionContainer = ViewBindings.findChildViewById(rootView, id);
      if (transactionContainer == null) {
        break missingId;
      }

      id = R.id.transaction_key;
      TextView transactionKey = ViewBindings.findChildViewById(rootView, id);
      if (transactionKey == null) {
        break missingId;
      }

      id = R.id.transaction_value;
      TextView transactionValue = ViewBindings.findChildViewById(rootView, id);
      if (transactionValue == null) {
        break missingId;
      }

      id = R.id.vendor_container;
      LinearLayout vendorContainer = ViewBindings.findChildViewById(rootView, id);
      if (vendorContainer == null) {
        break missingId;
      }

      id = R.id.vendor_key;
      TextView vendorKey = ViewBindings.findChildViewById(rootView, id);
      if (vendorKey == null) {
        break missingId;
      }

      id = R.id.vendor_value;
      TextView vendorValue = ViewBindings.findChildViewById(rootView, id);
      if (vendorValue == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout; any other root type throws ClassCastException even
      // when all thirty children were found.
      return new FragmentInfoPaymentBinding((LinearLayout) rootView, amountCommissionKey,
          amountContainer, amountKey, amountValue, amountWithCommissionContainer, backButton,
          commissionContainer, commissionKey, commissionValue, dateAndTime, dateTimeContainer,
          dateValue, humoLicenceText, linear, paymentWayContainer, paymentWayKey, paymentWayValue,
          receiverContainer, receiverKey, receiverValue, sharePdf, title, toolbar, totalValue,
          transactionContainer, transactionKey, transactionValue, vendorContainer, vendorKey,
          vendorValue);
    }
    // id keeps the identifier of the lookup that just failed, so only the first missing view is
    // reported: if the twenty-nine earlier views are found but vendor_value is absent, id equals
    // R.id.vendor_value and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown on purpose, carrying the resource name resolved above
    // rather than a bare numeric ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
