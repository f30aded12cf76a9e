/*
 * Builds the navigation actions that the category products screen can trigger, using androidx
 * Navigation NavDirections. There are three: a product-detail action that carries an int
 * productId, an argument-free action to the basket, and the shared PIN action of
 * SalomatNavGraphDirections. A caller hands the returned NavDirections to a NavController. The
 * NavController reads getActionId to find the destination and getArguments to get the Bundle that
 * the next screen receives.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.category_products;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.SalomatNavGraphDirections;
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType;

public class SalomatCategoryProductsFragmentDirections {
    /**
     * The constructor is private because the class only offers static factory methods and is never
     * instantiated.
     */
    private SalomatCategoryProductsFragmentDirections() {
    }

    @NonNull
    public static ActionSalomatAllItemMainCategoryFragmentToAboutProductsSalomatFragment actionSalomatAllItemMainCategoryFragmentToAboutProductsSalomatFragment(int productId) {
        // Each call builds a new action object whose productId is already set, so the navigation
        // argument is never missing.
        return new ActionSalomatAllItemMainCategoryFragmentToAboutProductsSalomatFragment(productId);
    }

    @NonNull
    public static NavDirections actionSalomatAllItemMainCategoryFragmentToSalomatBasketFragment() {
        // The basket action takes no arguments, so an ActionOnlyNavDirections holding just the
        // action id is enough, and its Bundle stays empty.
        return new ActionOnlyNavDirections(R.id.action_salomatAllItemMainCategoryFragment_to_salomatBasketFragment);
    }

    @NonNull
    public static SalomatNavGraphDirections.ActionGlobalMainPinFragment actionGlobalMainPinFragment(
            @NonNull PinType pinType, boolean isPopFragment) {
        // Delegates to the graph-level global action, so this screen reaches the PIN screen
        // through the same action id and argument packing as the rest of
        // SalomatNavGraphDirections.
        return SalomatNavGraphDirections.actionGlobalMainPinFragment(pinType, isPopFragment);
    }

    public static class ActionSalomatAllItemMainCategoryFragmentToAboutProductsSalomatFragment implements NavDirections {
        /**
         * Raw map of the arguments keyed by their Bundle name. The constructor always puts
         * productId, so later reads of that key find a value.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionSalomatAllItemMainCategoryFragmentToAboutProductsSalomatFragment(int productId) {
            this.arguments.put("productId", productId);
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public ActionSalomatAllItemMainCategoryFragmentToAboutProductsSalomatFragment setProductId(
                int productId) {
            // Replaces the stored id and returns this, so calls can be chained before the action
            // is handed to the NavController.
            this.arguments.put("productId", productId);
            return this;
        }

        @SuppressWarnings("unchecked")
        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("productId")) {
                int productId = (int) arguments.get("productId");
                // Writes the id under the same "productId" key it is stored under, so productId 42
                // becomes the Bundle entry productId=42.
                __outBundle.putInt("productId", productId);
            }
            return __outBundle;
        }

        @SuppressWarnings("unchecked")
        public int getProductId() {
            return (int) arguments.get("productId");
        }

        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionSalomatAllItemMainCategoryFragmentToAboutProductsSalomatFragment that = (ActionSalomatAllItemMainCategoryFragmentToAboutProductsSalomatFragment) object;
            if (arguments.containsKey("productId") != that.arguments.containsKey("productId")) {
                return false;
            }
            // Equal only when both the product id and the action id match, so detail actions for
            // products 5 and 7 are not equal.
            if (getProductId() != that.getProductId()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Combines the same fields that equals compares. For productId 5 and action id A, the
            // result is 31*(31*1+5)+A = 1116+A.
            result = 31 * result + (getProductId());
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionSalomatAllItemMainCategoryFragmentToAboutProductsSalomatFragment(actionId=" + getActionId() + "){"
                    + "productId=" + getProductId()
                    + "}";
        }

        @Override
        public int getActionId() {
            // Fixed resource id that the NavController looks up in the navigation graph to reach
            // the product-detail destination.
            return R.id.action_salomatAllItemMainCategoryFragment_to_aboutProductsSalomatFragment;
        }
    }
}
