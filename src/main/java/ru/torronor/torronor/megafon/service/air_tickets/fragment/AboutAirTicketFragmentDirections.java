/*
 * Gives callers one navigation action, from the about-air-ticket screen to the book-air-ticket
 * screen, which carries only its action id and passes no arguments.
 */
package ru.torronor.torronor.megafon.service.air_tickets.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.torronor.torronor.megafon.R;

public class AboutAirTicketFragmentDirections {

    private AboutAirTicketFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionAboutAirTicketFragmentToBookAirTicketFragment() {

        return new ActionOnlyNavDirections(R.id.action_aboutAirTicketFragment_to_bookAirTicketFragment);
    }
}
