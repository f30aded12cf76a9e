/*
 * Gives callers one navigation action, from the add-passenger screen to the search-country screen,
 * which carries only its action id and passes no arguments.
 */
package ru.torronor.torronor.megafon.service.air_tickets.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.torronor.torronor.megafon.R;

public class AddPassengerFragmentDirections {

    private AddPassengerFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionAddPassengerFragmentToSearchCountryFragment() {

        return new ActionOnlyNavDirections(R.id.action_addPassengerFragment_to_searchCountryFragment);
    }
}
