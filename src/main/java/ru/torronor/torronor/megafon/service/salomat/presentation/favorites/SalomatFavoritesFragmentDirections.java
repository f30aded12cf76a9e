/*
 * Builds the navigation actions that the favorites screen can trigger. The first opens product
 * details and carries an int productId. The second opens the basket with an empty Bundle. The
 * third forwards to the shared PIN action of SalomatNavGraphDirections. The product-detail action
 * stores its id in a map and turns it into a Bundle only when the NavController asks for
 * getArguments, using getActionId to choose the destination.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.favorites;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.SalomatNavGraphDirections;
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType;

public class SalomatFavoritesFragmentDirections {
    /**
     * The constructor is private because this class only exposes static factory methods.
     */
    private SalomatFavoritesFragmentDirections() {
    }

    @NonNull
    public static ActionSalomatFavoritesProductFragmentToAboutProductsSalomatFragment actionSalomatFavoritesProductFragmentToAboutProductsSalomatFragment(int productId) {
        // Returns a new action with productId already stored, so getProductId and getArguments
        // always have a value to read.
        return new ActionSalomatFavoritesProductFragmentToAboutProductsSalomatFragment(productId);
    }

    @NonNull
    public static NavDirections actionSalomatFavoritesProductFragmentToSalomatBasketFragment() {
        // The basket action carries no data, so the library's ActionOnlyNavDirections wraps just
        // the action id.
        return new ActionOnlyNavDirections(R.id.action_salomatFavoritesProductFragment_to_salomatBasketFragment);
    }

    @NonNull
    public static SalomatNavGraphDirections.ActionGlobalMainPinFragment actionGlobalMainPinFragment(
            @NonNull PinType pinType, boolean isPopFragment) {
        // Hands the call to the graph-level factory, so the PIN action built here is the same type
        // and carries the same arguments as anywhere else in that graph.
        return SalomatNavGraphDirections.actionGlobalMainPinFragment(pinType, isPopFragment);
    }

    public static class ActionSalomatFavoritesProductFragmentToAboutProductsSalomatFragment implements NavDirections {
        /**
         * Argument storage keyed by the Bundle name. The constructor fills productId, and
         * setProductId overwrites it.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionSalomatFavoritesProductFragmentToAboutProductsSalomatFragment(int productId) {
            this.arguments.put("productId", productId);
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public ActionSalomatFavoritesProductFragmentToAboutProductsSalomatFragment setProductId(int productId) {
            // Overwrites the id and returns this for chaining. For example, setProductId(9) after
            // construction with 3 leaves productId 9.
            this.arguments.put("productId", productId);
            return this;
        }

        @SuppressWarnings("unchecked")
        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("productId")) {
                // The value was stored from an int, so the cast unboxes it back before it is
                // written with putInt under the same key.
                int productId = (int) arguments.get("productId");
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
            ActionSalomatFavoritesProductFragmentToAboutProductsSalomatFragment that = (ActionSalomatFavoritesProductFragmentToAboutProductsSalomatFragment) object;
            if (arguments.containsKey("productId") != that.arguments.containsKey("productId")) {
                return false;
            }
            // Compares the product id before the action id. Both must match for two favorites
            // actions to count as equal.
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
            // The hash uses the same two fields as equals. For productId 3 and action id A, the
            // result is 31*(31+3)+A = 1054+A.
            result = 31 * result + (getProductId());
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionSalomatFavoritesProductFragmentToAboutProductsSalomatFragment(actionId=" + getActionId() + "){"
                    + "productId=" + getProductId()
                    + "}";
        }

        @Override
        public int getActionId() {
            // Resource id of the favorites-to-product-detail action in the navigation graph.
            return R.id.action_salomatFavoritesProductFragment_to_aboutProductsSalomatFragment;
        }
    }
}
