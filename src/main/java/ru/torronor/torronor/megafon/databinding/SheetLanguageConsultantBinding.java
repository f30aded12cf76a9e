/*
 * Binds the sheet_language_consultant layout, whose root is a LinearLayout, to two ImageViews and
 * two LinearLayouts. Inflating goes through bind, which looks up img_ru, img_tj, ru and tj in that
 * order under the root and throws a NullPointerException naming the first id it cannot find. With
 * all four present, bind stores them through the private constructor, and getRoot hands back the
 * root.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torronor.torronor.megafon.R;

public final class SheetLanguageConsultantBinding implements ViewBinding {
   private final LinearLayout rootView;
   /**
    * All four fields are set once by the constructor, which bind calls only after each lookup has
    * returned non-null.
    */
   public final ImageView imgRu;
   public final ImageView imgTj;
   public final LinearLayout ru;
   public final LinearLayout tj;

   private SheetLanguageConsultantBinding(LinearLayout rootView, ImageView imgRu, ImageView imgTj, LinearLayout ru, LinearLayout tj) {
      this.rootView = rootView;
      this.imgRu = imgRu;
      this.imgTj = imgTj;
      this.ru = ru;
      this.tj = tj;
   }

   @NonNull
   public static SheetLanguageConsultantBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static SheetLanguageConsultantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflated with attachToRoot false so the layout root is returned, not the parent. When
      // attachToParent is true, parent must be non-null because addView is called on it.
      View root = inflater.inflate(R.layout.sheet_language_consultant, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static SheetLanguageConsultantBinding bind(@NonNull View rootView) {
      // The first missing view breaks out with its id, which is reported below.
      int id;
      missingId: {
         id = R.id.img_ru;
         ImageView imgRu = ViewBindings.findChildViewById(rootView, id);
         if (imgRu == null) {
            break missingId;
         }

         id = R.id.img_tj;
         ImageView imgTj = ViewBindings.findChildViewById(rootView, id);
         if (imgTj == null) {
            break missingId;
         }

         // The LinearLayouts are looked up after both ImageViews, so if img_tj and ru are both
         // missing, the message names img_tj.
         id = R.id.ru;
         LinearLayout ru = ViewBindings.findChildViewById(rootView, id);
         if (ru == null) {
            break missingId;
         }

         id = R.id.tj;
         LinearLayout tj = ViewBindings.findChildViewById(rootView, id);
         if (tj == null) {
            break missingId;
         }

         // The root is cast only after all lookups pass; a root that is not a LinearLayout throws
         // ClassCastException here.
         return new SheetLanguageConsultantBinding((LinearLayout) rootView, imgRu, imgTj, ru, tj);
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }
}
