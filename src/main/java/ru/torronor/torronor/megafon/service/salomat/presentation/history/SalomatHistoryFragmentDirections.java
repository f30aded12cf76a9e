/*
 * Builds the navigation actions that the history screen can trigger. Two local actions open order
 * details, carrying a GetOrderResponse, and recipe details, carrying a SalomatRecipeResponseModel.
 * Three more forward to global actions in SalomatHistoryNavGraphDirections for the basket, product
 * details by productId, and the PIN screen. Each local action rejects a null argument, keeps the
 * object in a map, and only turns it into a Bundle entry when getArguments is called. At that
 * point the object is stored as Parcelable or Serializable, depending on which interface its type
 * implements.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.history;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.SalomatHistoryNavGraphDirections;
import ru.torronor.torronor.megafon.SalomatNavGraphDirections;
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType;
import ru.torronor.torronor.megafon.service.salomat.data.remote.response.order.GetOrderResponse;
import ru.torronor.torronor.megafon.service.salomat.data.remote.response.recipe.SalomatRecipeResponseModel;

public class SalomatHistoryFragmentDirections {
    /**
     * The constructor is private because only the static factories are meant to be used.
     */
    private SalomatHistoryFragmentDirections() {
    }

    @NonNull
    public static ActionSalomatHistoryFragmentToSalomatAboutOrderFragment actionSalomatHistoryFragmentToSalomatAboutOrderFragment(
            @NonNull GetOrderResponse GetOrderResponse) {
        // The constructor checks for null, so a null order fails here with
        // IllegalArgumentException rather than later during navigation.
        return new ActionSalomatHistoryFragmentToSalomatAboutOrderFragment(GetOrderResponse);
    }

    @NonNull
    public static ActionSalomatHistoryFragmentToSalomatAboutRecipeFragment actionSalomatHistoryFragmentToSalomatAboutRecipeFragment(
            @NonNull SalomatRecipeResponseModel recipe) {
        // Fails immediately with IllegalArgumentException for a null recipe, through the
        // constructor's check.
        return new ActionSalomatHistoryFragmentToSalomatAboutRecipeFragment(recipe);
    }

    @NonNull
    public static NavDirections actionGlobalSalomatBasketFragment() {
        // The basket action is defined at graph level, so this screen reuses it instead of
        // declaring its own.
        return SalomatHistoryNavGraphDirections.actionGlobalSalomatBasketFragment();
    }

    @NonNull
    public static SalomatHistoryNavGraphDirections.ActionGlobalAboutProductsSalomatFragment actionGlobalAboutProductsSalomatFragment(
            int productId) {
        // Forwards productId unchanged to the graph's global product-detail action.
        return SalomatHistoryNavGraphDirections.actionGlobalAboutProductsSalomatFragment(productId);
    }

    @NonNull
    public static SalomatNavGraphDirections.ActionGlobalMainPinFragment actionGlobalMainPinFragment(
            @NonNull PinType pinType, boolean isPopFragment) {
        // Built through SalomatHistoryNavGraphDirections but typed as the
        // SalomatNavGraphDirections action, so callers receive the same class the other Salomat
        // screens use.
        return SalomatHistoryNavGraphDirections.actionGlobalMainPinFragment(pinType, isPopFragment);
    }

    public static class ActionSalomatHistoryFragmentToSalomatAboutOrderFragment implements NavDirections {
        /**
         * Holds the order object under the key "GetOrderResponse". The constructor always sets it,
         * and it is never null.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionSalomatHistoryFragmentToSalomatAboutOrderFragment(
                @NonNull GetOrderResponse GetOrderResponse) {
            // Checks for null at runtime because the @NonNull annotation alone does not stop a
            // null from being passed.
            if (GetOrderResponse == null) {
                throw new IllegalArgumentException("Argument \"GetOrderResponse\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("GetOrderResponse", GetOrderResponse);
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public ActionSalomatHistoryFragmentToSalomatAboutOrderFragment setGetOrderResponse(
                @NonNull GetOrderResponse GetOrderResponse) {
            if (GetOrderResponse == null) {
                throw new IllegalArgumentException("Argument \"GetOrderResponse\" is marked as non-null but was passed a null value.");
            }
            // Replaces the stored order after the same null check, and returns this for chaining.
            this.arguments.put("GetOrderResponse", GetOrderResponse);
            return this;
        }

        @SuppressWarnings("unchecked")
        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("GetOrderResponse")) {
                GetOrderResponse GetOrderResponse = (GetOrderResponse) arguments.get("GetOrderResponse");
                // The branch is chosen by the declared type: Parcelable types are written with
                // putParcelable, and the null test only covers a value that is never stored.
                if (Parcelable.class.isAssignableFrom(GetOrderResponse.class) || GetOrderResponse == null) {
                    __outBundle.putParcelable("GetOrderResponse", (Parcelable) Parcelable.class.cast(GetOrderResponse));
                } else if (Serializable.class.isAssignableFrom(GetOrderResponse.class)) {
                    // Reached only if GetOrderResponse is not Parcelable but is Serializable. The
                    // object is then written with putSerializable under the same key.
                    __outBundle.putSerializable("GetOrderResponse", (Serializable) Serializable.class.cast(GetOrderResponse));
                } else {
                    // Thrown only when the type implements neither interface, which shows up the
                    // first time the NavController asks for the arguments.
                    throw new UnsupportedOperationException(GetOrderResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __outBundle;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public GetOrderResponse getGetOrderResponse() {
            // Returns the stored reference itself, not a copy.
            return (GetOrderResponse) arguments.get("GetOrderResponse");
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
            ActionSalomatHistoryFragmentToSalomatAboutOrderFragment that = (ActionSalomatHistoryFragmentToSalomatAboutOrderFragment) object;
            if (arguments.containsKey("GetOrderResponse") != that.arguments.containsKey("GetOrderResponse")) {
                return false;
            }
            // Delegates to GetOrderResponse.equals, so two actions holding equal orders compare
            // equal even if they are different objects.
            if (getGetOrderResponse() != null ? !getGetOrderResponse().equals(that.getGetOrderResponse()) : that.getGetOrderResponse() != null) {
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
            // Uses the order's own hashCode, keeping it consistent with the equals check above. A
            // null would contribute 0.
            result = 31 * result + (getGetOrderResponse() != null ? getGetOrderResponse().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionSalomatHistoryFragmentToSalomatAboutOrderFragment(actionId=" + getActionId() + "){"
                    + "GetOrderResponse=" + getGetOrderResponse()
                    + "}";
        }

        @Override
        public int getActionId() {
            // Resource id of the history-to-order-details action in the navigation graph.
            return R.id.action_salomatHistoryFragment_to_salomatAboutOrderFragment;
        }
    }

    public static class ActionSalomatHistoryFragmentToSalomatAboutRecipeFragment implements NavDirections {
        /**
         * Holds the recipe under the key "recipe". The constructor guarantees that it is present
         * and non-null.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionSalomatHistoryFragmentToSalomatAboutRecipeFragment(
                @NonNull SalomatRecipeResponseModel recipe) {
            // Runtime null check matching the @NonNull contract of the parameter.
            if (recipe == null) {
                throw new IllegalArgumentException("Argument \"recipe\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("recipe", recipe);
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public ActionSalomatHistoryFragmentToSalomatAboutRecipeFragment setRecipe(
                @NonNull SalomatRecipeResponseModel recipe) {
            if (recipe == null) {
                throw new IllegalArgumentException("Argument \"recipe\" is marked as non-null but was passed a null value.");
            }
            // Overwrites the stored recipe and returns this, so a caller can swap the recipe
            // before navigating.
            this.arguments.put("recipe", recipe);
            return this;
        }

        @SuppressWarnings("unchecked")
        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("recipe")) {
                SalomatRecipeResponseModel recipe = (SalomatRecipeResponseModel) arguments.get("recipe");
                // Chooses putParcelable when SalomatRecipeResponseModel implements Parcelable. The
                // decision depends on the class, not on the particular instance.
                if (Parcelable.class.isAssignableFrom(SalomatRecipeResponseModel.class) || recipe == null) {
                    __outBundle.putParcelable("recipe", (Parcelable) Parcelable.class.cast(recipe));
                } else if (Serializable.class.isAssignableFrom(SalomatRecipeResponseModel.class)) {
                    // Fallback for a Serializable recipe type, stored under the same "recipe" key.
                    __outBundle.putSerializable("recipe", (Serializable) Serializable.class.cast(recipe));
                } else {
                    // Raised at argument-packing time if the recipe type can go into a Bundle
                    // neither way.
                    throw new UnsupportedOperationException(SalomatRecipeResponseModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __outBundle;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public SalomatRecipeResponseModel getRecipe() {
            return (SalomatRecipeResponseModel) arguments.get("recipe");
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
            ActionSalomatHistoryFragmentToSalomatAboutRecipeFragment that = (ActionSalomatHistoryFragmentToSalomatAboutRecipeFragment) object;
            if (arguments.containsKey("recipe") != that.arguments.containsKey("recipe")) {
                return false;
            }
            // Uses the recipe's equals, so equality depends on how SalomatRecipeResponseModel
            // defines it.
            if (getRecipe() != null ? !getRecipe().equals(that.getRecipe()) : that.getRecipe() != null) {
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
            // Combines the recipe's hash with the action id, following the same fields as equals.
            result = 31 * result + (getRecipe() != null ? getRecipe().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionSalomatHistoryFragmentToSalomatAboutRecipeFragment(actionId=" + getActionId() + "){"
                    + "recipe=" + getRecipe()
                    + "}";
        }

        @Override
        public int getActionId() {
            // Resource id of the history-to-recipe-details action in the navigation graph.
            return R.id.action_salomatHistoryFragment_to_salomatAboutRecipeFragment;
        }
    }
}
