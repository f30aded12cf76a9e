/*
 * Holds typed references to the views of the sheet_history_description layout, whose root is a
 * NestedScrollView, so callers can reach 35 child views without doing their own id lookups. Both
 * inflate overloads build the view tree from the layout and hand its root to bind. bind looks up
 * each required id under that root, stops at the first one that is absent and throws, and
 * otherwise passes all the views to the private constructor. A binding therefore exists only when
 * all views were found, and getRoot returns the scroll view at the top of the tree.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

/**
 * Implements ViewBinding so that generic code can ask any binding for its root through getRoot
 * without knowing the concrete layout.
 */
public final class SheetHistoryDescriptionBinding implements ViewBinding {
   /**
    * Kept private and returned through getRoot, whose return type is narrowed to NestedScrollView
    * from the View that ViewBinding declares.
    */
   private final NestedScrollView rootView;
   /**
    * Public view fields are final and set once in the constructor. Because bind calls the
    * constructor only after a non-null check on each lookup, none of these fields is null.
    */
   public final LinearLayout addToFavorite;
   public final LinearLayout autoPayment;
   public final TextView categoryName;
   /**
    * Containers are bound separately from the key and value TextViews with matching names, so a
    * caller can act on a container view and on its text views independently.
    */
   public final LinearLayout commentContainer;
   public final TextView commentKey;
   public final TextView commentText;
   public final LinearLayout commissionContainer;
   public final TextView commissionKey;
   public final TextView commissionValue;
   public final ImageView copyReceiver;
   public final ImageView copyTransaction;
   public final LinearLayout correctPayment;
   public final LinearLayout dateContainer;
   public final TextView dateKey;
   public final TextView dateValue;
   public final LinearLayout dividePayment;
   public final RelativeLayout favorite;
   public final ImageView icon;
   public final ImageView imgStatusType;
   public final LinearLayout infoPayment;
   public final LinearLayout paymentWayContainer;
   public final TextView paymentWayKey;
   public final TextView paymentWayValue;
   public final LinearLayout receiverContainer;
   public final TextView receiverKey;
   public final TextView receiverValue;
   public final LinearLayout repeatPayment;
   public final LinearLayout statusContainer;
   public final TextView statusKey;
   public final TextView statusValue;
   public final TextView totalAmount;
   public final LinearLayout transactionContainer;
   public final TextView transactionKey;
   public final TextView transactionValue;
   public final TextView vendorName;

   /**
    * Private, so the only way to get an instance is through bind, either directly or via an
    * inflate overload; the arguments arrive in the same order that bind looks them up.
    */
   private SheetHistoryDescriptionBinding(NestedScrollView rootView, LinearLayout addToFavorite, LinearLayout autoPayment, TextView categoryName, LinearLayout commentContainer, TextView commentKey, TextView commentText, LinearLayout commissionContainer, TextView commissionKey, TextView commissionValue, ImageView copyReceiver, ImageView copyTransaction, LinearLayout correctPayment, LinearLayout dateContainer, TextView dateKey, TextView dateValue, LinearLayout dividePayment, RelativeLayout favorite, ImageView icon, ImageView imgStatusType, LinearLayout infoPayment, LinearLayout paymentWayContainer, TextView paymentWayKey, TextView paymentWayValue, LinearLayout receiverContainer, TextView receiverKey, TextView receiverValue, LinearLayout repeatPayment, LinearLayout statusContainer, TextView statusKey, TextView statusValue, TextView totalAmount, LinearLayout transactionContainer, TextView transactionKey, TextView transactionValue, TextView vendorName) {
      this.rootView = rootView;
      this.addToFavorite = addToFavorite;
      this.autoPayment = autoPayment;
      this.categoryName = categoryName;
      this.commentContainer = commentContainer;
      this.commentKey = commentKey;
      this.commentText = commentText;
      this.commissionContainer = commissionContainer;
      this.commissionKey = commissionKey;
      this.commissionValue = commissionValue;
      this.copyReceiver = copyReceiver;
      this.copyTransaction = copyTransaction;
      this.correctPayment = correctPayment;
      this.dateContainer = dateContainer;
      this.dateKey = dateKey;
      this.dateValue = dateValue;
      this.dividePayment = dividePayment;
      this.favorite = favorite;
      this.icon = icon;
      this.imgStatusType = imgStatusType;
      this.infoPayment = infoPayment;
      this.paymentWayContainer = paymentWayContainer;
      this.paymentWayKey = paymentWayKey;
      this.paymentWayValue = paymentWayValue;
      this.receiverContainer = receiverContainer;
      this.receiverKey = receiverKey;
      this.receiverValue = receiverValue;
      this.repeatPayment = repeatPayment;
      this.statusContainer = statusContainer;
      this.statusKey = statusKey;
      this.statusValue = statusValue;
      this.totalAmount = totalAmount;
      this.transactionContainer = transactionContainer;
      this.transactionKey = transactionKey;
      this.transactionValue = transactionValue;
      this.vendorName = vendorName;
   }

   @NonNull
   public static SheetHistoryDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflating with a null parent means the root's layout_ attributes from the XML are not
      // turned into LayoutParams. Use the three-argument overload when the sheet will live in a
      // known ViewGroup.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static SheetHistoryDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is passed as false even when attachToParent is true. The parent is used here
      // only to build matching LayoutParams, and the add happens below, so root stays the inflated
      // layout root instead of the parent that inflate would return on attach.
      View root = inflater.inflate(R.layout.sheet_history_description, parent, false);
      // When attachToParent is true, parent must not be null, since addView is called on it
      // directly.
      if (attachToParent) {
         parent.addView(root);
      }

      // Binding runs after any addView, so if a view is missing, the exception is thrown only
      // after the root has already been added to the parent.
      return bind(root);
   }

   /**
    * Can also be used on a view tree that already exists, such as one inflated elsewhere. It looks
    * up views only below rootView and throws NullPointerException naming the first required id it
    * cannot find.
    */
   @NonNull
   public static SheetHistoryDescriptionBinding bind(@NonNull View rootView) {
      // The first missing view breaks out with its id, which is reported below.
      int id;
      // Each step assigns id before searching, so when a break leaves the block, id holds the id
      // that failed and the code after the block can name it.
      missingId: {
         // Lookups follow the field order. For example, if both auto_payment and vendor_name are
         // missing, the exception names auto_payment and the later ids are never searched.
         id = R.id.add_to_favorite;
         // findChildViewById searches below rootView and returns null when no view there has the
         // id; its generic result is cast to the declared type on assignment.
         LinearLayout addToFavorite = ViewBindings.findChildViewById(rootView, id);
         if (addToFavorite == null) {
            break missingId;
         }

         id = R.id.auto_payment;
         LinearLayout autoPayment = ViewBindings.findChildViewById(rootView, id);
         if (autoPayment == null) {
            break missingId;
         }

         id = R.id.category_name;
         TextView categoryName = ViewBindings.findChildViewById(rootView, id);
         if (categoryName == null) {
            break missingId;
         }

         id = R.id.comment_container;
         LinearLayout commentContainer = ViewBindings.findChildViewById(rootView, id);
         if (commentContainer == null) {
            break missingId;
         }

         id = R.id.comment_key;
         TextView commentKey = ViewBindings.findChildViewById(rootView, id);
         if (commentKey == null) {
            break missingId;
         }

         id = R.id.comment_text;
         TextView commentText = ViewBindings.findChildViewById(rootView, id);
         if (commentText == null) {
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

         id = R.id.copy_receiver;
         ImageView copyReceiver = ViewBindings.findChildViewById(rootView, id);
         if (copyReceiver == null) {
            break missingId;
         }

         id = R.id.copy_transaction;
         ImageView copyTransaction = ViewBindings.findChildViewById(rootView, id);
         if (copyTransaction == null) {
            break missingId;
         }

         id = R.id.correct_payment;
         LinearLayout correctPayment = ViewBindings.findChildViewById(rootView, id);
         if (correctPayment == null) {
            break missingId;
         }

         id = R.id.date_container;
         LinearLayout dateContainer = ViewBindings.findChildViewById(rootView, id);
         if (dateContainer == null) {
            break missingId;
         }

         id = R.id.date_key;
         TextView dateKey = ViewBindings.findChildViewById(rootView, id);
         if (dateKey == null) {
            break missingId;
         }

         id = R.id.date_value;
         TextView dateValue = ViewBindings.findChildViewById(rootView, id);
         if (dateValue == null) {
            break missingId;
         }

         id = R.id.divide_payment;
         LinearLayout dividePayment = ViewBindings.findChildViewById(rootView, id);
         if (dividePayment == null) {
            break missingId;
         }

         // favorite is the only RelativeLayout here. If the layout gives this id to a view of
         // another type, the assignment fails with ClassCastException instead of taking the
         // missing-view path.
         id = R.id.favorite;
         RelativeLayout favorite = ViewBindings.findChildViewById(rootView, id);
         if (favorite == null) {
            break missingId;
         }

         id = R.id.icon;
         ImageView icon = ViewBindings.findChildViewById(rootView, id);
         if (icon == null) {
            break missingId;
         }

         id = R.id.img_status_type;
         ImageView imgStatusType = ViewBindings.findChildViewById(rootView, id);
         if (imgStatusType == null) {
            break missingId;
         }

         id = R.id.info_payment;
         LinearLayout infoPayment = ViewBindings.findChildViewById(rootView, id);
         if (infoPayment == null) {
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

         id = R.id.repeat_payment;
         LinearLayout repeatPayment = ViewBindings.findChildViewById(rootView, id);
         if (repeatPayment == null) {
            break missingId;
         }

         id = R.id.status_container;
         LinearLayout statusContainer = ViewBindings.findChildViewById(rootView, id);
         if (statusContainer == null) {
            break missingId;
         }

         id = R.id.status_key;
         TextView statusKey = ViewBindings.findChildViewById(rootView, id);
         if (statusKey == null) {
            break missingId;
         }

         id = R.id.status_value;
         TextView statusValue = ViewBindings.findChildViewById(rootView, id);
         if (statusValue == null) {
            break missingId;
         }

         id = R.id.total_amount;
         TextView totalAmount = ViewBindings.findChildViewById(rootView, id);
         if (totalAmount == null) {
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

         id = R.id.vendor_name;
         TextView vendorName = ViewBindings.findChildViewById(rootView, id);
         if (vendorName == null) {
            break missingId;
         }

         // rootView is cast to NestedScrollView only after every lookup has succeeded, so a root
         // of another type throws ClassCastException at this point.
         return new SheetHistoryDescriptionBinding((NestedScrollView) rootView, addToFavorite, autoPayment, categoryName, commentContainer, commentKey, commentText, commissionContainer, commissionKey, commissionValue, copyReceiver, copyTransaction, correctPayment, dateContainer, dateKey, dateValue, dividePayment, favorite, icon, imgStatusType, infoPayment, paymentWayContainer, paymentWayKey, paymentWayValue, receiverContainer, receiverKey, receiverValue, repeatPayment, statusContainer, statusKey, statusValue, totalAmount, transactionContainer, transactionKey, transactionValue, vendorName);
      }

      // getResourceName turns the int id into its full name in the form package:id/entry, for
      // example one ending in id/total_amount.
      String missingId = rootView.getResources().getResourceName(id);
      // The resource name is appended to the message, so the exception points at the id to look
      // for in the layout.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   /**
    * Returns the same NestedScrollView that was passed to bind. When the binding came from the
    * single-argument inflate, this is the view to add to a parent or window.
    */
   @NonNull
   public NestedScrollView getRoot() {
      return this.rootView;
   }
}
