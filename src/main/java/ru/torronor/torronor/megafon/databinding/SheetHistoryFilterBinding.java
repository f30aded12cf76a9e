/*
 * Binds the sheet_history_filter layout, whose root is a LinearLayout, to eight typed view fields.
 * Either inflate overload inflates the layout and passes the root to bind. bind looks up each id
 * under the root in turn and throws NullPointerException naming the first one missing. Only when
 * all eight are found does the private constructor store them, and getRoot returns the root.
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

public final class SheetHistoryFilterBinding implements ViewBinding {
   /**
    * Stored privately and exposed through getRoot as a LinearLayout instead of the plain View of
    * the ViewBinding interface.
    */
   private final LinearLayout rootView;
   /**
    * Set once in the private constructor, which bind reaches only after each lookup returned
    * non-null, so none of these fields is null.
    */
   public final ImageView allCheckboxTrue;
   public final ImageView incomeCheckboxTrue;
   public final LinearLayout linearAll;
   public final LinearLayout linearIncome;
   public final LinearLayout linearOutcome;
   public final ImageView outcomeCheckboxTrue;
   public final TextView totalIncome;
   public final TextView totalOutcome;

   private SheetHistoryFilterBinding(LinearLayout rootView, ImageView allCheckboxTrue, ImageView incomeCheckboxTrue, LinearLayout linearAll, LinearLayout linearIncome, LinearLayout linearOutcome, ImageView outcomeCheckboxTrue, TextView totalIncome, TextView totalOutcome) {
      this.rootView = rootView;
      this.allCheckboxTrue = allCheckboxTrue;
      this.incomeCheckboxTrue = incomeCheckboxTrue;
      this.linearAll = linearAll;
      this.linearIncome = linearIncome;
      this.linearOutcome = linearOutcome;
      this.outcomeCheckboxTrue = outcomeCheckboxTrue;
      this.totalIncome = totalIncome;
      this.totalOutcome = totalOutcome;
   }

   @NonNull
   public static SheetHistoryFilterBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static SheetHistoryFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflated with attachToRoot false so the result is the layout's own root. The parent only
      // supplies LayoutParams, and the add is done below.
      View root = inflater.inflate(R.layout.sheet_history_filter, parent, false);
      // Requires a non-null parent when attachToParent is true, because addView is called on it.
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static SheetHistoryFilterBinding bind(@NonNull View rootView) {
      // The first missing view breaks out with its id, which is reported below.
      int id;
      // id is assigned before each lookup, so on a break it still holds the id of the view that
      // was not found.
      missingId: {
         // Lookup order decides which id is reported when several are missing. If linear_all and
         // total_outcome are both absent, the message names linear_all.
         id = R.id.all_checkbox_true;
         ImageView allCheckboxTrue = ViewBindings.findChildViewById(rootView, id);
         if (allCheckboxTrue == null) {
            break missingId;
         }

         id = R.id.income_checkbox_true;
         ImageView incomeCheckboxTrue = ViewBindings.findChildViewById(rootView, id);
         if (incomeCheckboxTrue == null) {
            break missingId;
         }

         id = R.id.linear_all;
         LinearLayout linearAll = ViewBindings.findChildViewById(rootView, id);
         if (linearAll == null) {
            break missingId;
         }

         id = R.id.linear_income;
         LinearLayout linearIncome = ViewBindings.findChildViewById(rootView, id);
         if (linearIncome == null) {
            break missingId;
         }

         id = R.id.linear_outcome;
         LinearLayout linearOutcome = ViewBindings.findChildViewById(rootView, id);
         if (linearOutcome == null) {
            break missingId;
         }

         id = R.id.outcome_checkbox_true;
         ImageView outcomeCheckboxTrue = ViewBindings.findChildViewById(rootView, id);
         if (outcomeCheckboxTrue == null) {
            break missingId;
         }

         id = R.id.total_income;
         TextView totalIncome = ViewBindings.findChildViewById(rootView, id);
         if (totalIncome == null) {
            break missingId;
         }

         id = R.id.total_outcome;
         TextView totalOutcome = ViewBindings.findChildViewById(rootView, id);
         if (totalOutcome == null) {
            break missingId;
         }

         // rootView is cast to LinearLayout only here, after all lookups have succeeded; a root of
         // any other type throws ClassCastException.
         return new SheetHistoryFilterBinding((LinearLayout) rootView, allCheckboxTrue, incomeCheckboxTrue, linearAll, linearIncome, linearOutcome, outcomeCheckboxTrue, totalIncome, totalOutcome);
      }

      String missingId = rootView.getResources().getResourceName(id);
      // The message ends with the full resource name from getResourceName, for example one ending
      // in id/total_income.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }
}
