/*
 * Binds the sheet_info_amount_may_change_paykar layout, whose root is a LinearLayout, to one
 * Button and two TextViews. The inflate overloads create the view tree and pass it to bind, which
 * checks button, description and title in that order and throws on the first one that is absent.
 * Otherwise bind builds the binding through the private constructor, and getRoot returns the root.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class SheetInfoAmountMayChangePaykarBinding implements ViewBinding {
   private final LinearLayout rootView;
   public final Button button;
   public final TextView description;
   public final TextView title;

   private SheetInfoAmountMayChangePaykarBinding(LinearLayout rootView, Button button, TextView description, TextView title) {
      this.rootView = rootView;
      this.button = button;
      this.description = description;
      this.title = title;
   }

   @NonNull
   public static SheetInfoAmountMayChangePaykarBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static SheetInfoAmountMayChangePaykarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot stays false so the returned view is the layout root itself, with parent used
      // only for its LayoutParams. attachToParent then adds the root to the parent, which requires
      // parent to be non-null.
      View root = inflater.inflate(R.layout.sheet_info_amount_may_change_paykar, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static SheetInfoAmountMayChangePaykarBinding bind(@NonNull View rootView) {
      // The first missing view breaks out with its id, which is reported below.
      int id;
      missingId: {
         // Checked in declaration order, so if button and title are both missing, the exception
         // names button.
         id = R.id.button;
         Button button = ViewBindings.findChildViewById(rootView, id);
         if (button == null) {
            break missingId;
         }

         id = R.id.description;
         TextView description = ViewBindings.findChildViewById(rootView, id);
         if (description == null) {
            break missingId;
         }

         id = R.id.title;
         TextView title = ViewBindings.findChildViewById(rootView, id);
         if (title == null) {
            break missingId;
         }

         // Reached only when all three views were found. The cast throws ClassCastException if
         // rootView is not a LinearLayout.
         return new SheetInfoAmountMayChangePaykarBinding((LinearLayout) rootView, button, description, title);
      }

      String missingId = rootView.getResources().getResourceName(id);
      // The message carries the full resource name of the missing id, taken from the id left set
      // when the block was exited.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }
}
