/*
 * Gives callers one navigation action, from the air-searching-result screen to the
 * about-air-ticket screen, which holds only its action id and passes no arguments to the
 * destination.
 */
package ru.torronor.torronor.megafon.service.air_tickets.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.torronor.torronor.megafon.R;

public class AirSearchingResultFragmentDirections {

    private AirSearchingResultFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionAirSearchingResultFragmentToAboutAirTicketFragment() {

        return new ActionOnlyNavDirections(R.id.action_airSearchingResultFragment_to_aboutAirTicketFragment);
    }
}
